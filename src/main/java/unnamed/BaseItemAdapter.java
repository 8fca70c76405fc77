package unnamed;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.homepage.view.bean.IHomeUIItem;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页按房间分页：每个房间一页，页里是该房间的设备列表
 */
public abstract class BaseItemAdapter<T extends IHomeUIItem> extends PagerAdapter {

    protected Activity context;
    protected Style style;
    protected final SparseArray<RecyclerView.Adapter> adapters = new SparseArray<>();
    private final List<RoomUIBean> rooms = new ArrayList<>();
    private final List<T> items = new ArrayList<>();
    private RecyclerView.OnScrollListener slideListener;

    public BaseItemAdapter(Activity context) {
        this.context = context;
    }

    /** 创建一页的列表适配器，position 是页所在的房间 id */
    public abstract RecyclerView.Adapter createViewHolder(int viewType, long position);

    /** 房间 type 里要显示的项 */
    public abstract List<T> filterItems(List<T> items, long type);

    /** 更新房间，返回房间是否有变化 */
    public boolean updateRooms(List<RoomUIBean> newRooms) {
        boolean changed = newRooms.size() != rooms.size();
        for (int i = 0; !changed && i < newRooms.size(); i++) {
            RoomUIBean a = newRooms.get(i);
            RoomUIBean b = rooms.get(i);
            changed = a.getId() != b.getId() || !String.valueOf(a.getName()).equals(String.valueOf(b.getName()));
        }
        if (changed) {
            rooms.clear();
            rooms.addAll(newRooms);
            adapters.clear();
        }
        return changed;
    }

    public void updateItems(List<T> newItems, Style newStyle) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        if (style != newStyle) {
            style = newStyle;
            adapters.clear();
            notifyDataSetChanged();
        }
    }

    /** 用当前数据刷新已显示的页 */
    public void refreshPages() {
        for (int i = 0; i < adapters.size(); i++) {
            int page = adapters.keyAt(i);
            if (page < rooms.size()) {
                ((BaseDelegetAdapter) adapters.valueAt(i)).setItems(filterItems(items, rooms.get(page).getId()));
            }
        }
    }

    public boolean isPageEmpty(int page) {
        return page >= rooms.size() || filterItems(items, rooms.get(page).getId()).isEmpty();
    }

    public void clearData() {
        rooms.clear();
        items.clear();
        adapters.clear();
    }

    public void setSlideListener(RecyclerView.OnScrollListener listener) {
        this.slideListener = listener;
    }

    public void onDestroy() {
        clearData();
        context = null;
    }

    @Override
    public int getCount() {
        return rooms.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return rooms.get(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerView = new RecyclerView(container.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(container.getContext()));
        RecyclerView.Adapter adapter = adapters.get(position);
        if (adapter == null) {
            adapter = createViewHolder(0, rooms.get(position).getId());
            adapters.put(position, adapter);
        }
        ((BaseDelegetAdapter) adapter).setItems(filterItems(items, rooms.get(position).getId()));
        recyclerView.setAdapter(adapter);
        if (slideListener != null) {
            recyclerView.addOnScrollListener(slideListener);
        }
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
