package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 按条目找到对应的 AdapterDelegate，view type 即其序号
 */
public class AdapterDelegatesManager<T> {

    private final List<AdapterDelegate<T>> delegates = new ArrayList<>();

    public AdapterDelegatesManager<T> addDelegate(AdapterDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public int getItemViewType(T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(items, position)) {
                return i;
            }
        }
        throw new IllegalStateException("No AdapterDelegate for item at position " + position);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {
        delegates.get(holder.getItemViewType()).onBindViewHolder(items, position, holder, payloads);
    }
}
