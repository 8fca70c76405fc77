package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.tuya.smart.homepage.view.base.bean.HomeUIEmpty;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按条目类型把列表项交给各个 bey 显示的 RecyclerView 适配器；没有设备时显示一项空提示
 */
public class BaseDelegetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<BaseHomeUIAdapter> delegates = new ArrayList<>();
    protected final List<IHomeUIItem> items = new ArrayList<>();

    protected void addDelegate(BaseHomeUIAdapter delegate) {
        delegates.add(delegate);
    }

    public void setItems(List<? extends IHomeUIItem> data) {
        items.clear();
        if (data == null || data.isEmpty()) {
            items.add(new HomeUIEmpty());
        } else {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<IHomeUIItem> getItems() {
        return items;
    }

    @Override
    public int getItemViewType(int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(items, position)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        delegates.get(getItemViewType(position)).onBindViewHolder(items, position, holder, Collections.emptyList());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
