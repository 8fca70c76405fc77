/*
 * Shows each ColorItem as a single text button whose text color comes from the item's color, and
 * reports taps through onItemClick with the item's key. The delegate claims ColorItem positions,
 * inflates the update-button layout, and binds each item into a holder that keeps it for the click
 * handler.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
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

public class UpdateButtonDelegate extends AdapterDelegate {
    private LayoutInflater inflater;
    private OnItemOperateListener listener;


    public UpdateButtonDelegate(Context context, OnItemOperateListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }


    protected boolean isUpdateButtonItem(@NonNull List<IDisplayableItem> items, int position) {
        // Claims a position only when the item there is a ColorItem, the type bindUpdateButtonItem
        // casts to.
        return items.get(position) instanceof ColorItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new UpdateButtonViewHolder(inflater.inflate(R.layout.camera_recycle_item_btn_update, parent, false), listener);
    }

    protected void bindUpdateButtonItem(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((UpdateButtonViewHolder) holder).bind((ColorItem) items.get(position));
    }

    @Override
    protected boolean isForViewType(@NonNull Object items, int position) {
        // The unchecked cast relies on the adapter passing its List<IDisplayableItem> data as the
        // items object.
        return isUpdateButtonItem((List<IDisplayableItem>) items, position);
    }

    @Override
    protected void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        bindUpdateButtonItem((List<IDisplayableItem>) items, position, holder, payloads);
    }

    static class UpdateButtonViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        OnItemOperateListener listener;
        ColorItem item;


        public UpdateButtonViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            this.listener = listener;
            // The root of camera_recycle_item_btn_update is cast straight to TextView, so that
            // layout's root must be a TextView.
            this.textView = (TextView) itemView;
            this.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UpdateButtonViewHolder.this.listener != null) {
                        // The key comes from the item set by the latest bind, so a recycled holder
                        // reports the row it currently shows.
                        UpdateButtonViewHolder.this.listener.onItemClick(item.getKey());
                    }
                }
            });
        }

        public void bind(ColorItem item) {
            this.item = item;

            // BLUE sets the text color to rgb(0x68, 0x8c, 0xcc), which is 104, 140, 204 in
            // decimal, and BLACK sets pure black. Any other color value keeps whatever text color
            // the view already has.
            switch (item.getColor()) {
                case BLUE:
                    this.textView.setTextColor(Color.rgb(0x68, 0x8c, 0xcc));
                    break;
                case BLACK:
                    this.textView.setTextColor(Color.rgb(0x00, 0x00, 0x00));
                    break;
            }
            // The item's value is the button label, and its key is only sent on click.
            this.textView.setText(item.getValue());
        }
    }

}
