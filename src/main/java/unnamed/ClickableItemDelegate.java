/*
 * Shows CheckableItem rows with a title, subtitle text, a status label and position-dependent
 * dividers, and offers two separate tap targets. A tap on the status label asks the listener to
 * switch the item on, but only when its state is OFF. A tap on the row opens the item through
 * onItemClick, but only when the item is checked. Binding sets the dividers, a trailing arrow on
 * the subtitle when the item is both checked and enabled, and the status label's look from the
 * item's state. The holder keeps the item bound last, so both click handlers act on the row on
 * screen.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class ClickableItemDelegate extends AdapterDelegate {
    private LayoutInflater inflater;
    private OnItemOperateListener listener;

    public ClickableItemDelegate(Context context, OnItemOperateListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    static class ClickableViewHolder extends RecyclerView.ViewHolder {
        TextView statusView;
        TextView titleView;
        TextView subtitleView;
        View dividerStart;
        View dividerMid;
        View dividerEnd;
        private CheckableItem item;
        private OnItemOperateListener listener;

        public ClickableViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            this.listener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            statusView = (TextView) itemView.findViewById(R.id.menu_tv_status);
            titleView = (TextView) itemView.findViewById(R.id.menu_list_title);
            subtitleView = (TextView) itemView.findViewById(R.id.menu_list_sub_title);
            // The status label can only turn an item on. With state OFF it sends onItemCheck(key,
            // true), and taps in state ON or NONE do nothing.
            statusView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null || ClickableViewHolder.this.listener == null) {
                        return;
                    }

                    if (item.getState() == CheckableItem.State.OFF) {
                        ClickableViewHolder.this.listener.onItemCheck(item.getKey(), true);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Row taps are ignored until the item is checked, so an unchecked row cannot
                    // be opened.
                    if (item == null || !item.isChecked() || listener == null) {
                        return;
                    }

                    ClickableViewHolder.this.listener.onItemClick(item.getKey());
                }
            });
        }

        public void bind(CheckableItem item) {
            this.item = item;
            // The dividers are reset on every bind because holders are reused across positions.
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);
            // START shows the start divider, MIDDLE the middle one, and END both the middle and
            // end ones. Any other position leaves all three hidden.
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

            // The arrow shows only when the item is both checked and enabled, and otherwise it is
            // cleared explicitly so a recycled row does not keep it. The drawable is loaded from
            // the application's resources through ServiceLocator.
            if (item.isChecked() && item.isEnabled()) {
                Drawable drawable = ServiceLocator.getApplication().getResources().getDrawable(R.drawable.arrow_more);
                subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                subtitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // NONE hides the status label, ON shows it with the selected state set, and OFF passes
            // it to ViewUtils2.setInvisible.
            switch (item.getState()) {
                case NONE:
                    ViewUtils2.hide(statusView);
                    break;
                case ON:
                    ViewUtils2.show((View) statusView);
                    statusView.setSelected(true);
                    break;
                case OFF:
                    ViewUtils2.setInvisible(statusView);
                    break;
            }
            titleView.setText(item.getTitle());
            // The item's text goes to the subtitle, the same view that carries the arrow.
            subtitleView.setText(item.getText());
        }
    }

    @Override
    protected boolean isForViewType(@NonNull Object items, int position) {
        return isClickableItem((List<IDisplayableItem>) items, position);
    }

    protected boolean isClickableItem(@NonNull List<IDisplayableItem> items, int position) {
        // This delegate takes CheckableItem, while BooleanItem rows go to CheckableItemDelegate.
        return items.get(position) instanceof CheckableItem;
    }

    protected void bindClickableItem(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ClickableViewHolder) holder).bind((CheckableItem) items.get(position));
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each holder gets the shared listener at creation.
        return new ClickableViewHolder(inflater.inflate(R.layout.camera_recycle_item_message_clickable, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        bindClickableItem((List<IDisplayableItem>) items, position, holder, payloads);
    }
}
