package unnamed;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按房间分页的列表：每个房间（tab）一页，页里的列表由子类创建，数据按 tab 过滤
 */
public abstract class TabPagerAdapter2<T> extends PagerAdapter {

    /** 页里的列表适配器接收过滤后的数据 */
    public interface TabDataAdapter<T> {
        void setData(List<T> data);
    }

    protected Activity activity;
    private List<RoomUIBean> tabs = new ArrayList<>();
    private List<T> devices = new ArrayList<>();
    private Map<Integer, RecyclerView.Adapter> pageAdapters = new HashMap<>();

    public TabPagerAdapter2(Activity activity) {
        this.activity = activity;
    }

    public abstract RecyclerView.Adapter<? extends RecyclerView.ViewHolder> createAdapter(int viewType, long tabId);

    public abstract List<T> filterDevices(List<T> devList, long tabId);

    public void setData(List<RoomUIBean> tabs, List<T> devices) {
        this.tabs = tabs;
        this.devices = devices;
        // 已建的页直接换数据
        for (Map.Entry<Integer, RecyclerView.Adapter> page : pageAdapters.entrySet()) {
            if (page.getKey() < tabs.size()) {
                bindPage(page.getValue(), getTabId(page.getKey()));
            }
        }
        notifyDataSetChanged();
    }

    public long getTabId(int position) {
        return tabs.get(position).getId();
    }

    @SuppressWarnings("unchecked")
    private void bindPage(RecyclerView.Adapter adapter, long tabId) {
        if (adapter instanceof TabDataAdapter) {
            ((TabDataAdapter<T>) adapter).setData(filterDevices(new ArrayList<>(devices), tabId));
        }
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        RecyclerView.Adapter adapter = pageAdapters.get(position);
        if (adapter == null) {
            adapter = createAdapter(0, getTabId(position));
            pageAdapters.put(position, adapter);
        }
        bindPage(adapter, getTabId(position));
        recyclerView.setAdapter(adapter);
        container.addView(recyclerView);
        return recyclerView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
