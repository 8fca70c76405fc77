/*
 * Builds the list of devices a user can pick when linking to a device, plus room filters. The
 * constructor reads the current home's rooms and makes one filter entry per room, after an
 * all-devices entry with id -1. loadDevices asks LinkageBusiness for the candidate devices in
 * server order and joins them with the SDK's cached home devices. It skips the device itself,
 * marks those in selectedDevIds, then swaps in room-tagged copies. The result goes to the handler
 * as code 1001 with a map holding "rooms" and "devices", or as 1002 on failure. setSelectedDevIds
 * must be called before a successful load is processed.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.R;
import com.tuya.smart.panel.base.bean.PanelDeviceBean;
import com.tuya.smart.panel.base.bean.PanelLinkageDeviceBean;
import com.tuya.smart.panel.base.model.IPanelDevicesChooseModel;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevicesChooseModel extends BaseModel implements IPanelDevicesChooseModel {
    private List<RoomBean> rooms = new ArrayList<>();
    private List<RoomUIBean> roomUIs = new ArrayList<>();
    private List<PanelDeviceBean> devices = new ArrayList<>();
    private LinkageBusiness model;
    private String devId;
    /**
     * Ids shown as already chosen; contains is called on this list for every matched device, so it
     * must be set before results arrive.
     */
    private ArrayList<String> selectedDevIds;

    public DevicesChooseModel(Context context, String devId, SafeHandler safeHandler) {
        super(context, safeHandler);
        mContext = context;
        this.devId = devId;
        model = new LinkageBusiness();
        // Rooms are read once here; later changes to the home are not seen by this instance.
        initRooms();
    }

    public void setSelectedDevIds(ArrayList<String> selectedDevIds) {
        this.selectedDevIds = selectedDevIds;
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
    }

    public void loadDevices() {
        model.queryDevices(FamilyHomeIds.getCurrentHomeId(),
                new Business.ResultListener<ArrayList<PanelLinkageDeviceBean>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<PanelLinkageDeviceBean> sortedDevices, String apiName) {
                        resultError(1002, bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<PanelLinkageDeviceBean> sortedDevices, String apiName) {
                        // The server list decides order and membership; the SDK cache supplies
                        // names, icons and times. If the cache has no list for the home, devices
                        // stays empty but success is still reported.
                        List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getHomeDeviceList(FamilyHomeIds.getCurrentHomeId());
                        // Clearing first stops repeated loads from adding duplicate entries.
                        devices.clear();

                        if (deviceBeans != null) {
                            buildDeviceList(deviceBeans, sortedDevices);
                        }

                        Map map = new HashMap();
                        map.put("rooms", roomUIs);
                        map.put("devices", devices);
                        resultSuccess(1001, map);
                    }

                });
    }

    private void buildDeviceList(List<DeviceBean> deviceBeans, List<PanelLinkageDeviceBean> sortedDevices) {
        // First pass: for each candidate in server order, add one entry per matching cached
        // device. Each entry has an empty room name and a room list holding -1, the same id as the
        // all-devices filter.
        for (PanelLinkageDeviceBean linkageDeviceBean : sortedDevices) {
            if (TextUtils.equals(linkageDeviceBean.getDevId(), devId)) {
                continue;
            }
            for (DeviceBean bean : deviceBeans) {
                if (!TextUtils.equals(linkageDeviceBean.getDevId(), bean.getDevId()))
                    continue;

                PanelDeviceBean panelDeviceBean = new PanelDeviceBean();
                panelDeviceBean.setDevId(bean.getDevId());
                panelDeviceBean.setIconUrl(bean.getIconUrl());
                panelDeviceBean.setName(bean.name);
                panelDeviceBean.setTime(bean.getTime());
                panelDeviceBean.setRule(selectedDevIds.contains(bean.getDevId()));
                panelDeviceBean.setRoomName("");
                panelDeviceBean.getRoomBelongList().add(-1L);
                panelDeviceBean.setGroup(false);

                devices.add(panelDeviceBean);
            }
        }
        // Second pass: each device found in a room is rebuilt with that room's name and id in its
        // room list (without -1). It then takes the place of the equal entry already in the list.
        // remove and indexOf use PanelDeviceBean.equals; if no equal entry exists, remove returns
        // false and nothing is added.
        for (RoomBean room : rooms) {
            List<DeviceBean> bizDeviceBeanList = room.getDeviceList();
            for (PanelLinkageDeviceBean linkageDeviceBean : sortedDevices) {
                for (DeviceBean bean : bizDeviceBeanList) {
                    if (!TextUtils.equals(linkageDeviceBean.getDevId(), bean.getDevId())) {
                        continue;
                    }
                    PanelDeviceBean panelDeviceBean = new PanelDeviceBean();
                    panelDeviceBean.setDevId(bean.getDevId());
                    panelDeviceBean.setIconUrl(bean.getIconUrl());
                    panelDeviceBean.setRule(selectedDevIds.contains(bean.getDevId()));
                    panelDeviceBean.setTime(bean.getTime());
                    panelDeviceBean.setName(bean.name);
                    panelDeviceBean.setRoomName(room.getName());
                    panelDeviceBean.getRoomBelongList().add(room.getRoomId());
                    panelDeviceBean.setGroup(false);
                    // The index is read before removal so the copy takes the old slot; for
                    // example, in [A, B, C] a room copy of B removes B at index 1 and is inserted
                    // back at 1.
                    int index = devices.indexOf(panelDeviceBean);
                    if (devices.remove(panelDeviceBean)) {
                        devices.add(index, panelDeviceBean);
                    }
                }
            }
        }
    }

    private void initRooms() {
        ITuyaHome mTuyaHome = TuyaHomeSdk.newHomeInstance(FamilyHomeIds.getCurrentHomeId());
        HomeBean homeDetailBean = mTuyaHome.getHomeBean();

        // If the home bean or its rooms are null, the empty list from the field initializer is
        // kept, leaving only the all-devices entry.
        if (homeDetailBean != null) {
            if (null != homeDetailBean.getRooms()) {
                rooms = homeDetailBean.getRooms();
            }
        }
        // The entry with id -1 comes first, followed by the rooms in the home's order.
        RoomUIBean roomUIBean = new RoomUIBean();
        roomUIBean.setId(-1);
        roomUIBean.setName(mContext.getString(R.string.ty_all_devices));
        roomUIs.add(roomUIBean);

        for (RoomBean bizRoomBean : rooms) {
            RoomUIBean roomUIBean1 = new RoomUIBean();
            roomUIBean1.setId(bizRoomBean.getRoomId());
            roomUIBean1.setName(bizRoomBean.getName());
            roomUIs.add(roomUIBean1);
        }
    }

}
