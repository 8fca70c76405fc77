/*
 * Adapter for the home-page item list. It builds one renderer per view type, chosen by the current
 * style, and passes the presenter to each renderer. filterItems narrows the items to one tab and
 * returns a new list, leaving the input untouched. The all-items and room-or-shared tabs sort by
 * client sort id, while a single-room tab sorts by room sort id. setItemListener covers renderers
 * that already exist, and createViewHolder covers those made later, so the listener reaches every
 * renderer whichever is called first.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.homepage.view.base.adapter.IHomeAdapter;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeItemAdapter extends BaseItemAdapter<HomeItemUIBean> {

    private HomePagePresenter itemListener;

    /**
     * Sorts in ascending client sort id. For example, ids 3 and 5 compare as -1, so 3 comes first,
     * and equal ids keep their relative order because Collections.sort is stable.
     */
    private Comparator clientSortComparator = new Comparator<HomeItemUIBean>() {
        @Override
        public int compare(HomeItemUIBean base, HomeItemUIBean data) {
            return compareClientSortId(base, data);
        }

        public int compareClientSortId(HomeItemUIBean homeItemBean, HomeItemUIBean compareHomeItemBean) {
            if (compareHomeItemBean.getClientSortId() > homeItemBean.getClientSortId()) {
                return -1;
            } else if (compareHomeItemBean.getClientSortId() == homeItemBean.getClientSortId()) {
                return 0;
            } else {
                return 1;
            }
        }
    };

    /**
     * Same ascending three-way compare as clientSortComparator, but on room sort id; used only for
     * single-room tabs.
     */
    private Comparator roomSortComparator = new Comparator<HomeItemUIBean>() {
        @Override
        public int compare(HomeItemUIBean base, HomeItemUIBean data) {
            return compareRoomSortId(base, data);
        }

        public int compareRoomSortId(HomeItemUIBean homeItemBean, HomeItemUIBean compareHomeItemBean) {
            if (compareHomeItemBean.getRoomSortId() > homeItemBean.getRoomSortId()) {
                return -1;
            } else if (compareHomeItemBean.getRoomSortId() == homeItemBean.getRoomSortId()) {
                return 0;
            } else {
                return 1;
            }
        }
    };


    public HomeItemAdapter(Activity context) {
        super(context);
    }

    /**
     * Adapters created before this call would otherwise never receive the presenter, so the
     * listener is pushed to each one already stored.
     */
    public void setItemListener(HomePagePresenter itemListener) {
        this.itemListener = itemListener;
        if (adapters.size() != 0) {
            for (int i = 0; i < adapters.size(); i++) {
                IHomeAdapter item = (IHomeAdapter) adapters.valueAt(i);
                item.setItemListener(itemListener);
            }
        }
    }

    @Override
    public RecyclerView.Adapter createViewHolder(int viewType, long position) {
        BaseDelegetAdapter adapter;
        if (style == Style.TYPE_MULTI) {
            adapter = new MultiStyleRenderer(context);
        } else {
            adapter = new SingleStyleRenderer(context);
        }
        if (itemListener != null) {
            ((IHomeAdapter) adapter).setItemListener(itemListener);
        }
        return adapter;
    }


    @Override
    public List<HomeItemUIBean> filterItems(List<HomeItemUIBean> items, long type) {
        List<HomeItemUIBean> newItems = new ArrayList<>();
        // -1: every item; -2: items that belong to a room or are shared; otherwise a room id
        if (-1L == type) {
            for (HomeItemUIBean homeItem : items) {
                newItems.add(homeItem);
            }
            if (newItems.size() >= 2)
                Collections.sort(newItems, clientSortComparator);
        } else if (-2L == type) {
            for (HomeItemUIBean homeItem : items) {
                // Items with a null or empty room list are kept only if shared; any item with at
                // least one room is kept.
                if (homeItem.getRoomBelongList() == null || homeItem.getRoomBelongList().isEmpty()) {
                    if (homeItem.isShared())
                        newItems.add(homeItem);
                } else {
                    newItems.add(homeItem);
                }
            }
            if (newItems.size() >= 2)
                Collections.sort(newItems, clientSortComparator);
        } else {
            for (HomeItemUIBean homeItem : items) {
                // type is boxed to a Long for the contains check, so the match relies on the room
                // list holding equal Long values.
                if (homeItem.getRoomBelongList() != null && homeItem.getRoomBelongList().contains(type)) {
                    newItems.add(homeItem);
                }
            }
            // Sorting is skipped for zero or one item, since there is nothing to reorder.
            if (newItems.size() >= 2)
                Collections.sort(newItems, roomSortComparator);
        }
        return newItems;
    }
}
