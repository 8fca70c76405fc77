/*
 * Renders CheckableEnabledItem entries in a RecyclerView as one delegate of an
 * AdapterDelegate-based list. isForViewType claims a position by instanceof, onCreateViewHolder
 * inflates the checkable row and hands the shared listener to each holder, and onBindViewHolder
 * casts the holder and item and calls bindItem. Each holder keeps the last bound item, so its
 * click handlers report that item's key: tapping the check icon of an OFF entry asks for it to be
 * checked, and tapping the row of a checked entry reports a click.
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

public class CheckableAdapter extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater inflater;
    private OnItemOperateListener listener;

    /**
     * The inflater is taken once from the context, and every holder this delegate creates shares
     * the same listener instance.
     */
    public CheckableAdapter(Context context, OnItemOperateListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return isCheckableItem(items, position);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new CheckableViewHolder(inflater.inflate(R.layout.camera_recycle_item_checkable_clickable, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindCheckableItem(items, position, holder, payloads);
    }

    /**
     * Claims the position only for CheckableEnabledItem; other PositionedItem subclasses, such as
     * CheckableItem, are not matched here.
     */
    protected boolean isCheckableItem(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof CheckableEnabledItem;
    }

    /**
     * The casts rely on isForViewType having matched this position and on the holder coming from
     * this delegate's onCreateViewHolder. Payloads are ignored, so every bind redraws the whole
     * row.
     */
    protected void bindCheckableItem(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((CheckableViewHolder) holder).bindItem((CheckableEnabledItem) items.get(position));
    }

    /**
     * Caches the row's child views once and records the bound item, which the click listeners read
     * when a click happens rather than at construction.
     */
    static class CheckableViewHolder extends RecyclerView.ViewHolder {
        View dividerStart;
        View dividerMid;
        View dividerEnd;
        ImageView checkedIcon;
        TextView title;
        TextView subTitle;

        private OnItemOperateListener listener;
        private CheckableEnabledItem item;

        public CheckableViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            this.listener = listener;
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            checkedIcon = (ImageView) itemView.findViewById(R.id.iv_checked);
            title = (TextView) itemView.findViewById(R.id.menu_list_title);
            subTitle = (TextView) itemView.findViewById(R.id.menu_list_sub_title);

            checkedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // only an unchecked entry reacts to a tap on its check mark
                    if (item != null && CheckableViewHolder.this.listener != null && item.getState() == CheckableEnabledItem.State.OFF) {
                        // Reports the key with checked set to true. The item's own state is not
                        // changed here, so the row changes only after the list is updated and
                        // rebound.
                        CheckableViewHolder.this.listener.onItemChecked(item.getKey(), true);
                    }
                }
            });

            // Row taps are forwarded only for a checked item; the row of an unchecked item ignores
            // taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null && item.isChecked()) {
                        if (CheckableViewHolder.this.listener != null)
                            CheckableViewHolder.this.listener.onItemClick(item.getKey());
                    }
                }
            });
        }

        /**
         * All dividers are hidden first because holders are recycled, and a divider left visible
         * by a previously bound item would otherwise remain.
         */
        public void bindItem(CheckableEnabledItem item) {
            this.item = item;
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);
            // START shows the start divider, MIDDLE the middle one, and END both the middle and
            // end dividers. SINGLE matches no case and leaves all three hidden.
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

            // The trailing arrow appears only when the item is both checked and enabled. The else
            // branch clears all drawables, which removes an arrow left on a recycled row.
            if (item.isChecked() && item.isEnabled())
                subTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, ServiceLocator.getAppContext().getResources().getDrawable(R.drawable.arrow_more), null);
            else
                subTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            // NONE hides the icon, while ON and OFF show it with its selected state set to true
            // and false respectively. OFF is also the only state in which the icon's click handler
            // reports a check.
            switch (item.getState()) {
                case NONE:
                    ViewUtils2.hide(checkedIcon);
                    break;
                case ON:
                    ViewUtils2.show(checkedIcon);
                    checkedIcon.setSelected(true);
                    break;
                case OFF:
                    ViewUtils2.show(checkedIcon);
                    checkedIcon.setSelected(false);
                    break;
            }
            title.setText(item.getTitle());
            subTitle.setText(item.getText());
        }
    }
}
