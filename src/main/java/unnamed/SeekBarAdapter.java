/*
 * Shows ProgressItem entries as a TouchSeekBar row within an AdapterDelegate list. Creating a
 * holder inflates the row and wires a progress listener, and binding records the item and sets the
 * bar's progress. Each change the bar reports is logged and then sent to the shared listener's
 * onItemValueChanged with the bound item's key and the new value.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.OnItemOperateListener;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.widget.TouchSeekBar;

import java.util.List;

public class SeekBarAdapter extends AdapterDelegate<List<IDisplayableItem>> {

    private LayoutInflater inflater;
    private OnItemOperateListener listener;

    public SeekBarAdapter(Context context, OnItemOperateListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    protected boolean isForViewType(@NonNull List<IDisplayableItem> items, int position) {
        return isSeekBarItem(items, position);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new SeekBarViewHolder(inflater.inflate(R.layout.camera_recycle_item_seek_bar, parent, false), listener);
    }

    @Override
    protected void onBindViewHolder(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        bindSeekBarItem(items, position, holder, payloads);
    }

    /**
     * Matches only ProgressItem, and the cast in bindSeekBarItem depends on this check.
     */
    protected boolean isSeekBarItem(@NonNull List<IDisplayableItem> items, int position) {
        return items.get(position) instanceof ProgressItem;
    }

    /**
     * Payloads are ignored, so every bind calls setProgress with the item's full value.
     */
    protected void bindSeekBarItem(@NonNull List<IDisplayableItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        ((SeekBarViewHolder) holder).bindItem((ProgressItem) items.get(position));
    }

    /**
     * The progress listener reads item when an event fires, so it reports the key of the
     * ProgressItem bound most recently.
     */
    static class SeekBarViewHolder extends RecyclerView.ViewHolder {
        TouchSeekBar seekBar;

        OnItemOperateListener listener;

        ProgressItem item;

        public SeekBarViewHolder(View itemView, OnItemOperateListener listener) {
            super(itemView);
            this.listener = listener;
            seekBar = (TouchSeekBar) itemView.findViewById(R.id.camera_ring_volume_seekBar);
            // Both the listener and the bound item are dereferenced here, so a holder must be
            // bound, and built with a listener, before its bar reports progress.
            seekBar.setOnProgressChangedListener(new TouchSeekBar.OnProgressChangedListener() {
                @Override
                public void onProgressChanged(View view, int progress) {
                    L.d("onProgressChanged", "progress " + progress);
                    SeekBarViewHolder.this.listener.onItemValueChanged(item.getKey(), progress);
                }
            });
        }

        /**
         * The item is stored before setProgress, so if that call raises a progress event, the
         * event is reported under the new item's key.
         */
        public void bindItem(ProgressItem item) {
            this.item = item;
            seekBar.setProgress(item.getProgress());
        }
    }
}
