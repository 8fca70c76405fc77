/*
 * Supplies the device list adapters for a set of tabs and decides which devices each tab shows.
 * createAdapter builds a new PanelDeviceListAdapter for a tab with two template names and attaches
 * the item listener if one is set. It also keeps each adapter so that refreshAll can refresh every
 * adapter made so far. filterDevices keeps the whole list for tab id -1, and otherwise only
 * devices whose room list contains the tab id. An empty result gets one placeholder device whose
 * id is -1.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.panel.base.adapter.PanelDeviceListAdapter;
import com.tuya.smart.panel.base.bean.PanelDeviceBean;

import java.util.ArrayList;
import java.util.List;

public class RoomDeviceAdapterFactory extends TabPagerAdapter2<PanelDeviceBean> {
    private List<PanelDeviceListAdapter> adapters = new ArrayList<>();
    private PanelDeviceListAdapter currentAdapter;
    private PanelDeviceListAdapter.OnItemClickListener itemClickListener;
    private List<String> templateNames = new ArrayList<>();

    public RoomDeviceAdapterFactory(Activity activity) {
        super(activity);
        templateNames.add("panel_device_list.mist");
        templateNames.add("panel_device_empty.mist");
    }

    public void refreshAll() {
        if (adapters != null && adapters.size() > 0) {
            for (PanelDeviceListAdapter adapter : adapters) {
                adapter.refresh();
            }
        }
    }

    @Override
    public RecyclerView.Adapter<PanelDeviceListAdapter.DeviceViewHolder> createAdapter(int viewType, long tabId) {
        // The listener is applied only here, so setOnItemClickListener must be called before the
        // adapters are created if they are to receive it.
        currentAdapter = new PanelDeviceListAdapter(activity, templateNames, tabId);
        if (itemClickListener != null) {
            currentAdapter.setOnItemClickListener(itemClickListener);
        }

        adapters.add(currentAdapter);
        return currentAdapter;
    }

    public void setOnItemClickListener(PanelDeviceListAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public List<PanelDeviceBean> filterDevices(List<PanelDeviceBean> devList, long tabId) {
        // For tab -1 the passed list itself is returned, and when it is empty the placeholder is
        // added to that same list.
        if(tabId == -1) {
            if(devList.isEmpty()) {
                PanelDeviceBean invalidDevice =new PanelDeviceBean();
                invalidDevice.setDevId("-1");
                devList.add(invalidDevice);
            }
            return devList;
        }
        List<PanelDeviceBean> newdevList = new ArrayList<>();
        for (PanelDeviceBean bean : devList) {
            if(bean.getRoomBelongList().contains(tabId)) {
                newdevList.add(bean);
            }
        }
        if(newdevList.isEmpty()) {
            PanelDeviceBean invalidDevice =new PanelDeviceBean();
            invalidDevice.setDevId("-1");
            newdevList.add(invalidDevice);
        }
        return newdevList;
    }
}
