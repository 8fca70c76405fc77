/*
 * Shows BooleanItem rows as a title with a check mark and dividers that depend on the row's
 * position, and reports taps as a request to flip the check. The delegate claims BooleanItem
 * positions, inflates the checkable row layout, and binds each item into a holder that keeps it. A
 * tap does not change the item. It calls onItemCheck with the key and the inverted state, so the
 * listener must update the data and rebind for the check mark to change.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class CheckableItemDelegate extends AdapterDelegate {
    LayoutInflater inflater;
    private OnItemOperateListener listener;

    public CheckableItemDelegate(Context context, OnItemOperateListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    static class CheckableViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        ImageView checkIcon;
        View dividerStart;
        View dividerMid;
        View dividerEnd;
        OnItemOperateListener listener;
        BooleanItem item;


        public CheckableViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            this.listener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            titleView = (TextView) itemView.findViewById(R.id.menu_list_title);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_checked);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks before any bind, or with no listener, are ignored. The new state is
                    // worked out from the bound item, so it is only as current as the latest bind.
                    if (CheckableViewHolder.this.listener != null && item != null) {
                        CheckableViewHolder.this.listener.onItemCheck(item.getKey(), !item.isChecked());
                    }
                }
            });
        }

        public void bind(BooleanItem item) {
            this.item = item;
            // All three dividers are hidden first because holders are recycled, and otherwise a
            // row could keep dividers from an earlier item.
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);
            // START shows only the start divider, MIDDLE only the middle one, and END both the
            // middle and end ones. A position not listed leaves all three hidden.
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

            // Both branches set the check icon on every bind, so a recycled holder never keeps a
            // stale check mark.
            if (item.isChecked()) {
                ViewUtils2.show(checkIcon);
            } else {
                ViewUtils2.setInvisible(checkIcon);
            }
            titleView.setText(item.getTitle());
        }
    }

    @Override
    protected boolean isForViewType(@NonNull Object items, int position) {
        // The unchecked cast relies on the adapter passing its List<IDisplayableItem> data as the
        // items object.
        return isCheckableItem((List<IDisplayableItem>) items, position);
    }

    protected boolean isCheckableItem(@NonNull List<IDisplayableItem> items, int position) {
        // Claims a position only when the item there is a BooleanItem, the type bindCheckableItem
        // casts to.
        return items.get(position) instanceof BooleanItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The listener is given to each holder when it is created, not on each bind.
        return new CheckableViewHolder(inflater.inflate(R.layout.camera_recycle_item_checkable, parent, false), listener);
    }

    protected void bindCheckableItem(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((CheckableViewHolder) holder).bind((BooleanItem) items.get(position));
    }

    @Override
    protected void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        bindCheckableItem((List<IDisplayableItem>) items, position, holder, payloads);
    }
}
