/*
 * Shows ClickableTextItem entries as plain text rows in an AdapterDelegate list. The inflated row
 * is itself the TextView, binding writes the item's value into it, and a tap reports the bound
 * item's key to the shared listener's onItemClick.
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

public class TextAdapter2 extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater inflater;
    private OnItemOperateListener listener;

    public TextAdapter2(Context context, OnItemOperateListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return isTextItem(items, position);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TextViewHolder(inflater.inflate(R.layout.camera_recycle_item_text, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindTextItem(items, position, holder, payloads);
    }

    /**
     * Matches ClickableTextItem only; KeyValueItem, which has the same fields, is not claimed.
     */
    protected boolean isTextItem(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof ClickableTextItem;
    }

    /**
     * Payloads are ignored, so each bind rewrites the text.
     */
    protected void bindTextItem(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((TextViewHolder) holder).bindItem((ClickableTextItem) items.get(position));
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        OnItemOperateListener listener;
        ClickableTextItem item;

        /**
         * The layout's root must be a TextView, because itemView is cast directly rather than
         * searched with findViewById.
         */
        public TextViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            this.listener = listener;
            textView = (TextView) itemView;
            // The item is read when the click happens, so a tap reports the key of the last bound
            // entry; a holder must be bound before it is tapped.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextViewHolder.this.listener != null)
                        TextViewHolder.this.listener.onItemClick(item.getKey());
                }
            });
        }

        public void bindItem(ClickableTextItem item) {
            this.item = item;
            textView.setText(item.getValue());
        }
    }
}
