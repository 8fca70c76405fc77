/*
 * Supplies a fixed spacer row for SpaceItem2 entries in an AdapterDelegate list. The spacer layout
 * is inflated once per holder and binding does nothing, so every spacer looks the same whatever
 * its position or payloads.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.List;

public class SpaceAdapter extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater inflater;

    public SpaceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return isSpaceItem(items, position);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SpaceViewHolder(inflater.inflate(R.layout.camera_recycle_item_space, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindSpaceItem(items, position, holder, payloads);
    }

    /**
     * Matches by type alone; SpaceItem2 carries no data beyond its constant key.
     */
    protected boolean isSpaceItem(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof SpaceItem2;
    }

    /**
     * Nothing is bound, because the spacer holder keeps no child views and SpaceItem2 carries no
     * data.
     */
    protected void bindSpaceItem(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    }

    /**
     * Holds only the inflated view; no child views are looked up.
     */
    static class SpaceViewHolder extends RecyclerView.ViewHolder {

        public SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }
}
