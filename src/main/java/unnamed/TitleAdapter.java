/*
 * Renders TitleItem2 entries as section headings in an AdapterDelegate list. Holders are created
 * without a listener, so headings take no input, and binding only copies the item's title into the
 * row.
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
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class TitleAdapter extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater inflater;

    public TitleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return isTitleItem(items, position);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TitleViewHolder(inflater.inflate(R.layout.camera_recycle_item_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindTitleItem(items, position, holder, payloads);
    }

    /**
     * Matches TitleItem2, which is separate from the PositionedItem subclasses that also carry
     * titles.
     */
    protected boolean isTitleItem(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof TitleItem2;
    }

    /**
     * Payloads are ignored, and each bind replaces the text.
     */
    protected void bindTitleItem(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((TitleViewHolder) holder).bindItem((TitleItem2) items.get(position));
    }


    static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        /**
         * The inflated root is cast straight to TextView, so the root of the title layout must be
         * one.
         */
        public TitleViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView;
        }

        /**
         * A null title clears the row, since TextView.setText treats null as empty text.
         */
        public void bindItem(TitleItem2 item) {
            textView.setText(item.getTitle());
        }
    }
}
