/*
 * Displays UpdatingItem entries as titled rows with a progress bar in an AdapterDelegate list. It
 * matches by type and inflates the updating layout without any listener. On bind it draws the
 * position dividers, sets the title and copies the item's progress into the ProgressBar. Rows here
 * produce no callbacks.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class UpdatingAdapter extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater inflater;

    public UpdatingAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return isUpdatingItem(items, position);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new UpdatingViewHolder(inflater.inflate(R.layout.camera_recycle_item_updating_btn, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindUpdatingItem(items, position, holder, payloads);
    }

    /**
     * Claims UpdatingItem only, and the cast in bindUpdatingItem relies on it.
     */
    protected boolean isUpdatingItem(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof UpdatingItem;
    }

    /**
     * Payloads are ignored, so each bind resets the dividers, the title and the progress.
     */
    protected void bindUpdatingItem(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((UpdatingViewHolder) holder).bindItem((UpdatingItem) items.get(position));
    }

    static class UpdatingViewHolder extends RecyclerView.ViewHolder {
        View dividerStart;
        View dividerMid;
        View dividerEnd;
        TextView title;

        ProgressBar progressBar;

        /**
         * Child views are looked up once here, so bindItem only assigns values.
         */
        public UpdatingViewHolder(View itemView) {
            super(itemView);
            dividerStart = itemView.findViewById(R.id.menu_list_divider_start);
            dividerMid = itemView.findViewById(R.id.menu_list_divider_mid);
            dividerEnd = itemView.findViewById(R.id.menu_list_divider_end);
            title = (TextView) itemView.findViewById(R.id.menu_list_title);

            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar1);
        }

        /**
         * Hiding every divider first keeps a recycled holder from showing a previous item's
         * divider.
         */
        public void bindItem(UpdatingItem item) {
            dividerStart.setVisibility(View.GONE);
            dividerMid.setVisibility(View.GONE);
            dividerEnd.setVisibility(View.GONE);

            // END shows two dividers, the middle and the end one; SINGLE matches no case and
            // leaves none visible.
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
            title.setText(item.getTitle());
            // The item's int goes straight to the ProgressBar, which clamps it to the bar's own
            // range. UpdatingItem's update never changes progress.
            progressBar.setProgress(item.getProgress());
        }
    }
}
