/*
 * Displays SwitchItem2 entries as titled rows with a SwitchButton inside an AdapterDelegate list.
 * The delegate matches by type, inflates the switch row with the shared listener, and binds by
 * drawing the position dividers, the title and the checked state. User toggles reach the
 * listener's onSwitchChanged as the bound item's key plus the new state. Binding sets the state
 * through setCheckedNoEvent, and toggles never modify the item itself.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.uispecs.component.SwitchButton;

import java.util.List;

public class SwitchAdapter extends AdapterDelegate<List<IDisplayableItem>> {

    /**
     * Created once from the constructor's context and reused for every holder.
     */
    LayoutInflater inflater;

    private OnItemOperateListener listener;

    public SwitchAdapter(Context context, OnItemOperateListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return isSwitchItem(items, position);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SwitchViewHolder(inflater.inflate(R.layout.camera_recycle_item_switch, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindSwitchItem(items, position, holder, payloads);
    }

    /**
     * Only SwitchItem2 matches; BooleanItem, which has the same shape, is not claimed here.
     */
    protected boolean isSwitchItem(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof SwitchItem2;
    }

    /**
     * Payloads are ignored, so the full row is rebound every time.
     */
    protected void bindSwitchItem(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((SwitchViewHolder) holder).bindItem((SwitchItem2) items.get(position));
    }

    /**
     * Keeps the bound item so the checked-change callback can report its key when the switch is
     * toggled.
     */
    static class SwitchViewHolder extends RecyclerView.ViewHolder {
        View dividerStart;
        View dividerMid;
        View dividerEnd;
        TextView title;
        SwitchButton switchButton;

        OnItemOperateListener listener;
        SwitchItem2 item;

        public SwitchViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            this.listener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            title = (TextView) itemView.findViewById(R.id.menu_list_title);
            switchButton = (SwitchButton) itemView.findViewById(R.id.sb_switch);
            // The callback does nothing until both a listener and a bound item exist, so toggles
            // made before the first bind are dropped.
            switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (SwitchViewHolder.this.listener != null && item != null)
                        SwitchViewHolder.this.listener.onSwitchChanged(item.getKey(), isChecked);
                }
            });
        }

        /**
         * Dividers are reset before one is chosen, because a recycled holder may still show a
         * previous item's dividers; SINGLE leaves all of them hidden.
         */
        public void bindItem(SwitchItem2 item) {
            this.item = item;
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);
            switch (item.getPosition()) {
                case START:
                    dividerStart.setVisibility(View.VISIBLE);
                    break;
                case MIDDLE:
                    dividerMid.setVisibility(View.VISIBLE);
                    break;
                case END:
                    dividerMid.setVisibility(View.VISIBLE);
                    dividerEnd.setVisibility(View.VISIBLE);
                    break;
            }

            // Shows the model's checked value on the button. The item changes only through its own
            // update, never through toggles here.
            switchButton.setCheckedNoEvent(item.isChecked());
            title.setText(item.getTitle());
        }
    }
}
