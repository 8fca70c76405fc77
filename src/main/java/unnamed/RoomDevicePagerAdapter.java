/*
 * Shows one device list per room in a view pager, each page backed by its own list adapter.
 * setData creates or reuses an adapter per room id and fills it with that room's devices from
 * filterDevicesByRoom. instantiateItem builds a RecyclerView per position once, binds the adapter
 * of that position's room, caches the view and re-attaches it on later calls. The view itself is
 * the page key.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.adapter.SceneDeviceListAdapter;
import com.tuya.smart.scene.base.bean.SceneDeviceBean;
import com.tuyasmart.stencil.adapter.CatchLinearLayoutManager;
import com.tuyasmart.stencil.adapter.IDevListAdapter;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomDevicePagerAdapter extends BasePagerAdapter3 {
    /**
     * A weak reference does not keep the activity from being collected; after that, new layout
     * managers and list adapters get a null context.
     */
    private WeakReference<Activity> activityRef;
    private List<RoomUIBean> rooms;
    private List<SceneDeviceBean> devices;
    protected List<RecyclerView> pageViews;
    protected Map<Long, RecyclerView.Adapter> adaptersByRoomId;
    private SceneDeviceListAdapter.OnItemClickListener itemClickListener;
    private List<SceneDeviceListAdapter> adapters = new ArrayList<>();
    private final LayoutInflater inflater;
    private SceneDeviceListAdapter adapter;
    /**
     * Pages are cached by position, not room id, so the adapter bound when a position was first
     * built stays with that position.
     */
    private Map<Integer, RecyclerView> pageViewsByPosition;

    public RoomDevicePagerAdapter(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.inflater = LayoutInflater.from(this.activityRef.get());
        this.pageViews = new ArrayList<>();
        this.rooms = new ArrayList<>();
        this.adaptersByRoomId = new HashMap<>();
        this.devices = new ArrayList<>();
        this.pageViewsByPosition = new HashMap<>();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView pageView;
        if (this.pageViewsByPosition.containsKey(position)) {
            pageView = this.pageViewsByPosition.get(position);
        } else {
            pageView = (RecyclerView) this.inflater.inflate(R.layout.layout_family_home_dev_list, null);
            this.configureLayoutManager(pageView);
            pageView.setHasFixedSize(false);
            SimpleItemAnimator animator = (SimpleItemAnimator) pageView.getItemAnimator();
            animator.setSupportsChangeAnimations(false);
            // An adapter is bound only when the page is first created and its room's adapter
            // already exists. setData should therefore run before pages are instantiated; a cached
            // page keeps whatever it got.
            if (!this.rooms.isEmpty() && position < this.rooms.size() &&
                    this.adaptersByRoomId.containsKey(this.rooms.get(position).getId())) {
                pageView.setAdapter(this.adaptersByRoomId.get(this.rooms.get(position).getId()));
            }
            this.pageViewsByPosition.put(position, pageView);
        }
        // A cached view may still be attached to a container, so it is detached first, since a
        // view can have only one parent.
        if (pageView.getParent() != null) {
            ((ViewGroup) pageView.getParent()).removeView(pageView);
        }
        container.addView(pageView);
        return pageView;
    }

    /**
     * Nothing is removed here; instantiateItem detaches a reused view before adding it again.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

    private void configureLayoutManager(RecyclerView view) {
        RecyclerView.LayoutManager manager = new CatchLinearLayoutManager(this.activityRef.get());
        (view).setLayoutManager(manager);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return object == view;
    }

    /**
     * The listener is attached only if it was set before creation, so setOnItemClickListener must
     * precede setData to reach the adapters.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> createAdapter(int position, long roomId) {
        this.adapter = new SceneDeviceListAdapter(this.activityRef.get());
        if (this.itemClickListener != null) {
            this.adapter.setOnItemClickListener(this.itemClickListener);
        }
        this.adapters.add(this.adapter);
        return this.adapter;
    }

    public void setData(List<RoomUIBean> rooms, List<SceneDeviceBean> devices) {
        this.rooms.clear();
        this.rooms.addAll(rooms);
        for (int i = 0; i < this.rooms.size(); i++) {
            RecyclerView.Adapter adapter;
            long roomId = this.rooms.get(i).getId();
            // Adapters are reused by room id, so repeated setData calls only refresh their data.
            // Adapters of rooms no longer listed stay in the map.
            if (this.adaptersByRoomId.containsKey(roomId)) {
                adapter = this.adaptersByRoomId.get(roomId);
            } else {
                adapter = this.createAdapter(i, roomId);
                this.adaptersByRoomId.put(roomId, adapter);
            }
            // Only adapters implementing IDevListAdapter receive the filtered list.
            if (adapter instanceof IDevListAdapter) {
                (((IDevListAdapter) adapter)).setData(this.filterDevicesByRoom(devices, this.rooms.get(i).getId()));
            }
        }
    }

    public void setOnItemClickListener(SceneDeviceListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<SceneDeviceBean> filterDevicesByRoom(List<SceneDeviceBean> devices, long roomId) {
        // Room id -1 stands for "all devices"; an empty list gets a placeholder with dev id "-1"
        if ((roomId == -1L)) {
            // For the "all" id the caller's own list is returned, and the placeholder is appended
            // to it, not to a copy. Other rooms get a new list of entries whose room list contains
            // roomId; for example, an entry tagged [5] appears only on room 5's page.
            if (devices.isEmpty()) {
                SceneDeviceBean bean = new SceneDeviceBean();
                bean.setDevId("-1");
                devices.add(bean);
            }
            return devices;
        }
        List<SceneDeviceBean> result = new ArrayList<>();
        for (SceneDeviceBean deviceBean : devices) {
            if (deviceBean.getRoomBelongList().contains(roomId)) {
                result.add(deviceBean);
            }
        }
        if (result.isEmpty()) {
            SceneDeviceBean bean = new SceneDeviceBean();
            bean.setDevId("-1");
            result.add(bean);
        }
        return result;
    }

    @Override
    public int getCount() {
        return this.rooms.size();
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return this.rooms.get(position).getName();
    }
}
