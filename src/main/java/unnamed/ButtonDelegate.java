/*
 * Shows each KeyValueItem in the panel list as a tappable text button and reports taps to an
 * OnItemOperateListener. The adapter calls isForViewType to pick this delegate for a position,
 * onCreateViewHolder to inflate the button layout, and onBindViewHolder to pass the item at that
 * position to the holder. The holder keeps the item bound last, so its click handler sends that
 * item's key to onItemClick.
 */
package unnamed;

import android.content.Context;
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

public class ButtonDelegate extends AdapterDelegate {
    private LayoutInflater inflater;
    private OnItemOperateListener listener;

    /**
     * The holder's root view is the TextView itself, and the holder keeps the listener and the
     * item from the latest bind.
     */
    static class ButtonViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        OnItemOperateListener listener;
        KeyValueItem item;


        public ButtonViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            this.listener = listener;
            // The root view of the inflated button layout is cast straight to TextView, so that
            // layout's root must be a TextView or creating the holder throws.
            this.textView = (TextView) itemView;
            this.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key comes from the item set by the latest bind, so a recycled holder
                    // reports the row it currently shows.
                    if (ButtonViewHolder.this.listener != null) {
                        ButtonViewHolder.this.listener.onItemClick(item.getKey());
                    }
                }
            });
        }

        public void bind(KeyValueItem item) {
            this.item = item;
            // The item's value is the visible label, while its key is only what a click reports.
            this.textView.setText(item.getValue());
        }
    }

    public ButtonDelegate(Context context, OnItemOperateListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }


    /**
     * Claims a position only when the item there is a KeyValueItem, which is the type
     * bindActionItem later casts to.
     */
    protected boolean isActionItem(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof KeyValueItem;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ButtonViewHolder(inflater.inflate(R.layout.camera_recycle_item_button, parent, false), listener);
    }

    protected void bindActionItem(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((ButtonViewHolder) holder).bind((KeyValueItem) items.get(position));
    }

    @Override
    protected boolean isForViewType(@NonNull Object items, int position) {
        // The unchecked cast relies on the adapter passing its List<IDisplayableItem> data as the
        // items object.
        return isActionItem((List<IDisplayableItem>) items, position);
    }

    @Override
    protected void onBindViewHolder(@NonNull Object items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List payloads) {
        // Payloads are passed along but bind ignores them, so each bind redraws the whole row.
        bindActionItem((List<IDisplayableItem>) items, position, holder, payloads);
    }
}
