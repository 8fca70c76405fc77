/*
 * Builds the list of devices and groups a user can pick for a scene, tagged with the rooms of the
 * current family so a per-room pager can filter them. The constructor reads the home's rooms once
 * into roomBeans and roomUiBeans. Each load path then clears deviceBeans and fills it through
 * addDevices, plus addGroups on the default path. It hands a map with "rooms" and "devices" to
 * resultSuccess(0), or reports failure through resultError(1). searchDevice and getUiid work only
 * on what the last load stored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTaskGroupDevice;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.model.IDeviceChooseModel;
import com.tuya.smart.scene.base.bean.SceneDeviceBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceChooseModel extends BaseModel implements IDeviceChooseModel {

    private List<RoomBean> roomBeans = new ArrayList<>();
    private List<RoomUIBean> roomUiBeans = new ArrayList<>();
    private List<SceneDeviceBean> deviceBeans = new ArrayList<>();

    /**
     * Per-device extra data keyed by device id. Only the default load path replaces it, and only
     * when the server sends it; getUiid reads the "uiid" entry from it.
     */
    private Map<String, Map> extInfos = new HashMap<>();

    private SceneRequestBusiness helper;

    public DeviceChooseModel(Context context, SafeHandler handler) {
        super(context, handler);
        // Runs in the constructor, before any load, so roomBeans is filled by the time addDevices
        // and addGroups map entries to rooms.
        initRooms();
        helper = new SceneRequestBusiness();
    }

    @Override
    public void onDestroy() {
        if (helper != null) {
            helper.onDestroy();
        }
    }

    @Override
    public void loadDevices(int loadType) {
        // The load type picks the source. Types 1 and 11 ask the scene manager for condition
        // devices, 9 asks the request helper for device ids, and any other value loads task
        // devices together with groups.
        if (loadType == 1) {
            TuyaHomeSdk.getSceneManagerInstance().getConditionDevList(
                    SceneTextUtils.getFamilyId(), new ITuyaResultCallback<List<DeviceBean>>() {
                        @Override
                        public void onSuccess(List<DeviceBean> deviceBeans) {
                            DeviceChooseModel.this.deviceBeans.clear();
                            addDevices(deviceBeans);
                            Map map = new HashMap();
                            map.put("rooms", roomUiBeans);
                            // The map holds the live deviceBeans list itself, so a later load that
                            // clears and refills it also changes what this result refers to.
                            map.put("devices", DeviceChooseModel.this.deviceBeans);
                            resultSuccess(0, map);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            resultError(1, errorCode, errorMessage);
                        }
                    });
        } else if (loadType == 9) {
            helper.queryFaceDeviceList(new Business.ResultListener<ArrayList<String>>() {
                @Override
                public void onSuccess(BusinessResponse response, ArrayList<String> bean, String str) {
                    List<DeviceBean> devices = new ArrayList<>();
                    // The response gives only ids. Each id is resolved against the local device
                    // cache, and ids the cache does not know are skipped.
                    for (String devId : bean) {
                        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                        if (deviceBean != null) {
                            devices.add(deviceBean);
                        }
                    }

                    deviceBeans.clear();
                    addDevices(devices);
                    Map map = new HashMap();
                    map.put("rooms", roomUiBeans);
                    map.put("devices", deviceBeans);
                    resultSuccess(0, map);
                }

                @Override
                public void onFailure(BusinessResponse response, ArrayList<String> bean, String str) {
                    // Here the error code and message come from the response object, not from
                    // callback arguments as on the other paths.
                    resultError(1, response.getErrorCode(), response.getErrorMsg());
                }
            });
        } else if (loadType == 11) {
            TuyaHomeSdk.getSceneManagerInstance().getSceneConditionDevList(SceneTextUtils.getFamilyId(),
                    11, new ITuyaResultCallback<List<DeviceBean>>() {
                        @Override
                        public void onSuccess(List<DeviceBean> deviceBeans) {
                            DeviceChooseModel.this.deviceBeans.clear();
                            addDevices(deviceBeans);
                            Map map = new HashMap();
                            map.put("rooms", roomUiBeans);
                            map.put("devices", DeviceChooseModel.this.deviceBeans);
                            resultSuccess(0, map);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            resultError(1, errorCode, errorMessage);
                        }
                    });
        } else {
            TuyaHomeSdk.getSceneManagerInstance().getTaskDevAndGoupList(SceneTextUtils.getFamilyId(), new ITuyaResultCallback<SceneTaskGroupDevice>() {
                @Override
                public void onSuccess(SceneTaskGroupDevice result) {
                    List<DeviceBean> devices = result.getDevices();
                    List<GroupBean> groups = result.getGoups();
                    Map<String, Map> exts = result.getExts();
                    // A null exts keeps the earlier ext data, so getUiid still answers from the
                    // previous load.
                    if (exts != null) {
                        extInfos.clear();
                        extInfos.putAll(exts);
                    }
                    // Devices are added before groups, so in the combined list every device entry
                    // precedes every group entry.
                    deviceBeans.clear();
                    if (devices != null) {
                        addDevices(devices);
                    }
                    if (groups != null) {
                        addGroups(groups);
                    }
                    Map map = new HashMap();
                    map.put("rooms", roomUiBeans);
                    map.put("devices", deviceBeans);
                    resultSuccess(0, map);
                }

                @Override
                public void onError(String errorCode, String errorMessage) {
                    resultError(1, errorCode, errorMessage);
                }
            });
        }
    }

    @Override
    public void searchDevice(String keyword) {
        // 按名称筛选已加载的设备
        List<SceneDeviceBean> found = new ArrayList<>();
        for (SceneDeviceBean bean : deviceBeans) {
            String name = bean.isGroup() ? bean.getGroupName() : bean.getName();
            // A null or empty keyword matches everything. Otherwise the test is a case-sensitive
            // substring match on the group name for groups and the device name for the rest.
            // Matches go into a new list, leaving deviceBeans unchanged.
            if (TextUtils.isEmpty(keyword) || (name != null && name.contains(keyword))) {
                found.add(bean);
            }
        }
        Map map = new HashMap();
        map.put("rooms", roomUiBeans);
        map.put("devices", found);
        resultSuccess(0, map);
    }

    @Override
    public String getUiid(String devId) {
        String uiid = "";
        // Yields an empty string when there is no ext data, no entry for this id, or no "uiid" key
        // in it.
        if (extInfos != null && !extInfos.isEmpty()) {
            Map ext = extInfos.get(devId);
            if (ext != null && !ext.isEmpty()) {
                Object uiidObj = ext.get("uiid");
                uiid = uiidObj != null ? (String) uiidObj : "";
            }
        }
        return uiid;
    }

    @Override
    public void loadDevicesByMesh(final String meshId) {
        TuyaHomeSdk.getSceneManagerInstance().getTaskDevList(SceneTextUtils.getFamilyId(), new ITuyaResultCallback<List<DeviceBean>>() {
            @Override
            public void onSuccess(List<DeviceBean> result) {
                List<DeviceBean> filterDevice = new ArrayList<>();
                for (DeviceBean d : result) {
                    // A device is kept only if meshId is non-empty, its mesh id equals meshId, it
                    // is a ZigBee sub-device and the local cache knows it. An empty meshId
                    // therefore gives an empty device list that is still reported as success.
                    if (!TextUtils.isEmpty(meshId) && TextUtils.equals(d.getMeshId(), meshId) && d.isZigBeeSubDev()) {
                        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(d.getDevId());
                        if (bean != null) {
                            // The bean from the server result is added; the cached bean only
                            // serves as a presence check.
                            filterDevice.add(d);
                        }
                    }
                }
                deviceBeans.clear();
                addDevices(filterDevice);
                Map map = new HashMap();
                map.put("rooms", roomUiBeans);
                map.put("devices", deviceBeans);
                resultSuccess(0, map);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1, errorCode, errorMessage);
            }
        });
    }

    private void initRooms() {
        // With no home bean or no rooms, roomBeans stays empty and the only room is the "all
        // devices" entry.
        HomeBean bean = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
        if (bean != null && bean.getRooms() != null) {
            roomBeans = bean.getRooms();
        }
        RoomUIBean allUiBean = new RoomUIBean();
        // Id -1 marks the "all devices" page. addDevices and addGroups tag every first-pass entry
        // with -1, and the pager returns the whole list for that id.
        allUiBean.setId(-1L);
        allUiBean.setName(mContext.getString(R.string.ty_all_devices));
        roomUiBeans.add(allUiBean);
        for (RoomBean roomBean : roomBeans) {
            RoomUIBean roomUiBean = new RoomUIBean();
            roomUiBean.setId(roomBean.getRoomId());
            roomUiBean.setName(roomBean.getName());
            roomUiBeans.add(roomUiBean);
        }
    }

    private void addGroups(List<GroupBean> groups) {
        // Works in two passes. The first makes one entry per group tagged with room -1. The second
        // makes, for each room, a room-specific entry for each of its groups that the local cache
        // knows. The collected list is appended to deviceBeans after the devices.
        List<SceneDeviceBean> sceneDeviceBeans = new ArrayList<>();
        for (GroupBean group : groups) {
            SceneDeviceBean sceneDeviceBean = new SceneDeviceBean();
            sceneDeviceBean.setDefaultUrl("scene_mist_icon_qt");
            sceneDeviceBean.setGroupId(group.getId());
            sceneDeviceBean.setGroupName(group.getName());
            sceneDeviceBean.setGroup(true);
            sceneDeviceBean.setRoomName("");
            sceneDeviceBean.getRoomBelongList().add(-1L);
            sceneDeviceBean.setIconUrl(group.getIconUrl());
            sceneDeviceBean.setTime(group.getTime());
            if (group.getDeviceBeans() != null && group.getDeviceBeans().size() > 0) {
                // The first member device supplies the dev id and name, and supplies the icon url
                // only when the group has none.
                DeviceBean device = group.getDeviceBeans().get(0);
                sceneDeviceBean.setDevId(device.getDevId());
                if (device.getIconUrl() != null && TextUtils.isEmpty(sceneDeviceBean.getIconUrl())) {
                    sceneDeviceBean.setIconUrl(device.getIconUrl());
                }
                sceneDeviceBean.setName(device.name);
            }
            sceneDeviceBeans.add(sceneDeviceBean);
        }
        for (RoomBean roomBean : roomBeans) {
            for (GroupBean groupItem : roomBean.getGroupList()) {
                GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupItem.getId());
                if (group == null) {
                    continue;
                }
                SceneDeviceBean sceneDeviceBean = new SceneDeviceBean();
                sceneDeviceBean.setGroupId(group.getId());
                sceneDeviceBean.setGroupName(group.getName());
                sceneDeviceBean.setGroup(true);
                sceneDeviceBean.setRoomName(roomBean.getName());
                sceneDeviceBean.setIconUrl(group.getIconUrl());
                sceneDeviceBean.getRoomBelongList().add(roomBean.getRoomId());
                if (group.getDeviceBeans() != null && group.getDeviceBeans().size() > 0) {
                    DeviceBean device = group.getDeviceBeans().get(0);
                    sceneDeviceBean.setDevId(device.getDevId());
                    if (device.getIconUrl() != null && TextUtils.isEmpty(sceneDeviceBean.getIconUrl())) {
                        sceneDeviceBean.setIconUrl(device.getIconUrl());
                    }
                    // Unlike the first pass, which uses the group's time, the room-specific entry
                    // takes its time from the group's first device.
                    sceneDeviceBean.setTime(device.getTime());
                    sceneDeviceBean.setName(device.name);
                }

                // Replace a matching entry with the room-specific one at the same position
                int index = sceneDeviceBeans.indexOf(sceneDeviceBean);
                // Matching relies on SceneDeviceBean equality; with no equal entry, remove returns
                // false and the room entry is dropped. Example: a group at index 2 is tagged [-1],
                // and room 5 lists it, so index 2 now holds an entry tagged [5] with room 5's
                // name. A group listed in two rooms ends with the last room's entry.
                if (sceneDeviceBeans.remove(sceneDeviceBean)) {
                    sceneDeviceBeans.add(index, sceneDeviceBean);
                }
            }
        }
        deviceBeans.addAll(sceneDeviceBeans);
    }

    /**
     * Adds one entry per device tagged with room -1. It then walks every room's device list and
     * swaps an equal entry for one carrying that room's name and id. Room devices with no equal
     * entry are not added, so the passed list bounds the result. Entries are appended to
     * deviceBeans, so callers clear it first.
     */
    private void addDevices(List<DeviceBean> list) {
        for (DeviceBean deviceBean : list) {
            SceneDeviceBean sceneDeviceBean = new SceneDeviceBean();
            sceneDeviceBean.setDevId(deviceBean.getDevId());
            sceneDeviceBean.setIconUrl(deviceBean.getIconUrl());
            sceneDeviceBean.setName(deviceBean.name);
            sceneDeviceBean.setTime(deviceBean.getTime());
            sceneDeviceBean.setRoomName("");
            sceneDeviceBean.getRoomBelongList().add(-1L);
            sceneDeviceBean.setGroup(false);
            deviceBeans.add(sceneDeviceBean);
        }

        for (RoomBean roomBean : roomBeans) {
            for (DeviceBean deviceBean : roomBean.getDeviceList()) {

                SceneDeviceBean sceneDeviceBean = new SceneDeviceBean();
                sceneDeviceBean.setDevId(deviceBean.getDevId());
                sceneDeviceBean.setIconUrl(deviceBean.getIconUrl());
                sceneDeviceBean.setTime(deviceBean.getTime());
                sceneDeviceBean.setName(deviceBean.name);
                sceneDeviceBean.setRoomName(roomBean.getName());
                sceneDeviceBean.getRoomBelongList().add(roomBean.getRoomId());
                sceneDeviceBean.setGroup(false);
                // Replace a matching entry with the room-specific one at the same position
                int index = deviceBeans.indexOf(sceneDeviceBean);
                // The room-specific bean takes the matched entry's index, and for a device in
                // several rooms the last room visited wins.
                if (deviceBeans.remove(sceneDeviceBean)) {
                    deviceBeans.add(index, sceneDeviceBean);
                }
            }
        }
    }

}
