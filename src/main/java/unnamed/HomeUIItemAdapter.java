/*
 * Template for single-layout home list rows. Subclasses give the layout id and the item test, and
 * may replace holder creation or bindItemView to wire views. Binding goes through bindItemView,
 * whose default does nothing, so rows that need no data stay static.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

public abstract class HomeUIItemAdapter extends BaseHomeUIAdapter {

    @Override
    protected void onBindViewHolder(@NonNull List<IHomeUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {
        // All binding goes through bindItemView, so subclasses override that rather than this
        // method; payloads are passed through unchanged.
        bindItemView(items, position, holder, payloads);
    }

    public HomeUIItemAdapter(LayoutInflater inflater, Context context) {
        super(inflater, context);
    }

    @Override
    @NonNull
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, as the RecyclerView attaches the row itself.
        View itemView = inflater.inflate(getLayoutId(), parent, false);
        return new BaseViewHolder(itemView);
    }

    protected abstract int getLayoutId();

    protected void bindItemView(@NonNull List<IHomeUIItem> items, int position, @NonNull RecyclerView.ViewHolder holder, @NonNull List<Object> payloads) {

    }

    /**
     * Plain holder for rows whose views need no references.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

}
