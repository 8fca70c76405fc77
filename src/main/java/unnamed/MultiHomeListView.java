/*
 * Implements IHomeListView by passing every call on to a list of registered views, each tied to a
 * home id and an optional room filter. Registering an id that is already present is ignored, so
 * the first view for an id stays. Most calls reach every registered view. loadStart, both
 * showToast overloads, both showLoading overloads and hideLoading reach only views whose
 * isForeground is true. updateData gives each view its own filter's rooms and items when a filter
 * is set.
 */
package unnamed;

import com.tuya.smart.homepage.presenter.IRoomFilter;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiHomeListView implements IHomeListView {
    /**
     * Holds one registration: a home id, the view that receives calls and an optional filter for
     * that view's rooms and items.
     */
    static class RegisteredView {
        long homeId;
        IHomeListView listView;
        IRoomFilter roomFilter;

        public IHomeListView getView() {
            return this.listView;
        }

        public long getHomeId() {
            return this.homeId;
        }

        public void setHomeId(long id) {
            this.homeId = id;
        }

        public void setView(IHomeListView view) {
            this.listView = view;
        }

        public IRoomFilter getRoomFilter() {
            return this.roomFilter;
        }

        public void setRoomFilter(IRoomFilter filter) {
            this.roomFilter = filter;
        }
    }

    private List<RegisteredView> entries;

    public MultiHomeListView() {
        this.entries = new ArrayList<>();
    }

    /**
     * Linear scan that returns the first entry with a matching home id, or null when there is
     * none.
     */
    private RegisteredView findEntry(long homeId) {
        RegisteredView view = null;

        Iterator<RegisteredView> iterator = this.entries.iterator();
        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();
            if (homeId == entry.getHomeId()) {
                view = entry;
                break;
            }
        }

        return view;
    }

    public void register(long homeId, IHomeListView view, IRoomFilter filter) {
        // A second registration for the same home id is dropped without any signal.
        if (findEntry(homeId) == null) {
            RegisteredView view2 = new RegisteredView();
            view2.setHomeId(homeId);
            view2.setView(view);
            view2.setRoomFilter(filter);
            this.entries.add(view2);
        }
    }

    public void loadStart() {
        Iterator<RegisteredView> iterator = entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();

            // Only foreground views start loading, but loadFinish reaches every view, so a view
            // that went to the background during a load still has its loading stopped.
            if (entry.getView().isForeground()) {
                entry.getView().loadStart();
            }
        }
    }

    public void loadFinish() {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();
            entry.getView().loadFinish();
        }
    }

    public void showNetWorkTipView(int stringRes) {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();
            entry.getView().showNetWorkTipView(stringRes);
        }
    }

    public void hideNetWorkTipView() {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();
            entry.getView().hideNetWorkTipView();
        }
    }

    public void updateFamilyName(String name) {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();
            entry.getView().updateFamilyName(name);
        }
    }

    public void showUpdateBt(boolean b) {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();
            entry.getView().showUpdateBt(b);
        }
    }

    public void updateToolbar(boolean b) {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();
            entry.getView().updateToolbar(b);
        }
    }

    public void updateDashboard(boolean b) {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();
            entry.getView().updateDashboard(b);
        }
    }

    public void updateHeadPic() {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();
            entry.getView().updateHeadPic();
        }
    }

    public void onFamilyUpdated() {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();
            entry.getView().onFamilyUpdated();
        }
    }

    public void updateData(HomeProperty property, List<RoomUIBean> rooms, List<HomeItemUIBean> list) {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();

            // Rooms and items are filtered per view through that view's own filter. Views without
            // a filter get the lists exactly as passed.
            if (entry.getRoomFilter() != null) {
                entry.getView().updateData(property,
                        entry.getRoomFilter().filterRooms(rooms),
                        entry.getRoomFilter().filterItems(list));
            } else {
                entry.getView().updateData(property, rooms, list);
            }
        }
    }

    public void updateNoneDataByError() {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView entry = iterator.next();
            entry.getView().updateNoneDataByError();
        }
    }

    public void clearUICache() {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView view = iterator.next();
            view.getView().clearUICache();
        }
    }

    public void setIpcPreviewVisible(boolean visible) {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView view = iterator.next();
            view.getView().setIpcPreviewVisible(visible);
        }
    }

    public void finishActivity() {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView view = iterator.next();
            view.getView().finishActivity();
        }
    }

    public void showToast(String text) {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView view = iterator.next();

            // Toasts go only to foreground views, so a view in the background shows no message.
            if (view.getView().isForeground()) {
                view.getView().showToast(text);
            }
        }
    }

    public void showToast(int res) {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView view = iterator.next();

            if (view.getView().isForeground()) {
                view.getView().showToast(res);
            }
        }
    }

    public void showLoading() {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView view = iterator.next();

            if (view.getView().isForeground()) {
                view.getView().showLoading();
            }
        }
    }

    public void showLoading(int res) {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView view = iterator.next();

            if (view.getView().isForeground()) {
                view.getView().showLoading(res);
            }
        }
    }

    public void hideLoading() {
        Iterator<RegisteredView> iterator = this.entries.iterator();

        while (iterator.hasNext()) {
            RegisteredView view = iterator.next();

            if (view.getView().isForeground()) {
                view.getView().hideLoading();
            }
        }
    }

    @Deprecated
    @Override
    public boolean isForeground() {
        // Always reports foreground, so an outer dispatcher that checks this flag passes
        // foreground-only calls straight to this wrapper, which then checks each inner view.
        return true;
    }
}
