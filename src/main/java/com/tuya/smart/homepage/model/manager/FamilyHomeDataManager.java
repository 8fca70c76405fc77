package com.tuya.smart.homepage.model.manager;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IGroupListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGroup;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.DeviceDataManager;
import unnamed.GroupDataManager;

/**
 * 首页设备与群组的显示数据，以及当前家庭设备上报的监听
 */
public class FamilyHomeDataManager {

    /**
     * 首页模型提供的数据与回调
     */
    public interface OnDataGetListener {

        ITuyaHome getCurrentHome();

        List<HomeItemUIBean> getUiBeanList();

        boolean isShowAllSubItems(String itemId);

        void notifyDataChanged(boolean errorTagShown, boolean cloudDataUpdated);

        /** 需要定位权限才能查蓝牙设备的状态 */
        void requestRemoteUpdate();

        boolean isBluetoothEnabled();

        boolean isLocationEnabled();
    }

    private static volatile FamilyHomeDataManager instance;

    private final List<HomeItemUIBean> uiBeans = new CopyOnWriteArrayList<>();
    private final Map<String, ITuyaDevice> devices = new HashMap<>();
    private final Map<Long, ITuyaGroup> groups = new HashMap<>();
    private DeviceDataManager deviceDataManager;
    private GroupDataManager groupDataManager;
    private OnDataGetListener listener;
    private long homeId;

    public static FamilyHomeDataManager getInstance() {
        if (instance == null) {
            synchronized (FamilyHomeDataManager.class) {
                if (instance == null) {
                    instance = new FamilyHomeDataManager();
                }
            }
        }
        return instance;
    }

    /** 初始化数据管理 */
    public void initDataManagers() {
        if (deviceDataManager == null) {
            deviceDataManager = new DeviceDataManager();
            groupDataManager = new GroupDataManager();
        }
    }

    public void setOnDataGetListener(OnDataGetListener listener) {
        this.listener = listener;
        initDataManagers();
        deviceDataManager.setListener(listener);
        groupDataManager.setListener(listener);
    }

    /** 当前家庭 */
    public void setHomeId(long homeId) {
        if (this.homeId != homeId) {
            uiBeans.clear();
        }
        this.homeId = homeId;
    }

    /** 监听家庭里每个设备的上报 */
    public void listenHomeDevices(long homeId) {
        setHomeId(homeId);
        registerDeviceListeners();
    }

    public List<HomeItemUIBean> getUiBeans() {
        return uiBeans;
    }

    /** 按设备与群组重建显示数据 */
    public void refreshData() {
        if (deviceDataManager == null) {
            return;
        }
        boolean error = deviceDataManager.refreshDataCache();
        error = groupDataManager.refreshDataCache() || error;
        List<String> ids = new ArrayList<>(deviceDataManager.getIdList());
        ids.addAll(groupDataManager.getIdList());
        for (HomeItemUIBean bean : uiBeans) {
            if (!ids.contains(bean.getId())) {
                uiBeans.remove(bean);
            }
        }
        if (error && listener != null) {
            listener.notifyDataChanged(true, false);
        }
    }

    /** 云端数据更新后，给新设备注册上报监听 */
    public void registerDeviceListeners() {
        if (deviceDataManager == null) {
            return;
        }
        List<String> current = new ArrayList<>();
        for (Object object : deviceDataManager.getDataList()) {
            final DeviceBean deviceBean = (DeviceBean) object;
            current.add(deviceBean.getDevId());
            if (devices.containsKey(deviceBean.getDevId())) {
                continue;
            }
            ITuyaDevice device = TuyaHomeSdk.newDeviceInstance(deviceBean.getDevId());
            device.registerDevListener(new IDevListener() {
                @Override
                public void onDpUpdate(String devId, String dpStr) {
                    DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                    if (bean != null) {
                        deviceDataManager.updateDpFromJson(bean, dpStr);
                    }
                }

                @Override
                public void onRemoved(String devId) {
                    refreshData();
                    if (listener != null) {
                        listener.notifyDataChanged(false, false);
                    }
                }

                @Override
                public void onStatusChanged(String devId, boolean online) {
                    DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                    if (bean != null) {
                        deviceDataManager.updateOnlineStatus(bean, online);
                    }
                }

                @Override
                public void onNetworkStatusChanged(String devId, boolean status) {
                }

                @Override
                public void onDevInfoUpdate(String devId) {
                    deviceDataManager.updateInformation(devId);
                }
            });
            devices.put(deviceBean.getDevId(), device);
        }
        for (String devId : new ArrayList<>(devices.keySet())) {
            if (!current.contains(devId)) {
                devices.remove(devId).onDestroy();
            }
        }
        // 群组的 dp 上报同样更新卡片
        for (Object object : groupDataManager.getDataList()) {
            final long groupId = ((GroupBean) object).getId();
            if (groups.containsKey(groupId)) {
                continue;
            }
            ITuyaGroup group = TuyaHomeSdk.newGroupInstance(groupId);
            group.registerGroupListener(new IGroupListener() {
                @Override
                public void onDpUpdate(long id, String dps) {
                    GroupBean bean = TuyaHomeSdk.getDataInstance().getGroupBean(id);
                    if (bean != null) {
                        groupDataManager.updateDpFromJson(bean, dps);
                    }
                }

                @Override
                public void onGroupInfoUpdate(long id) {
                    groupDataManager.updateInformation(id);
                }

                @Override
                public void onGroupRemoved(long id) {
                }

                @Override
                public void onDpCodeUpdate(long id, Map<String, Object> map) {
                }
            });
            groups.put(groupId, group);
        }
    }

    /** 释放 */
    public void release() {
        for (ITuyaDevice device : devices.values()) {
            device.onDestroy();
        }
        devices.clear();
        for (ITuyaGroup group : groups.values()) {
            group.onDestroy();
        }
        groups.clear();
        uiBeans.clear();
        homeId = 0;
    }

    /** 列表项对应的设备或群组 */
    public Object getDeviceOrGroup(HomeItemUIBean item) {
        return item == null ? null : getDeviceOrGroupById(item.getId());
    }

    /** 按列表项的 id 找设备或群组 */
    public Object getDeviceOrGroupById(String itemId) {
        if (deviceDataManager == null) {
            return null;
        }
        Object target = deviceDataManager.getItemById(itemId);
        return target != null ? target : groupDataManager.getItemById(itemId);
    }

    /** 展开或收起设备卡片的 dp，返回是否有变化 */
    public boolean updateShowAllSubItems(List<HomeItemUIBean> devices, HomeItemUIBean item, boolean isShow) {
        boolean changed = false;
        for (HomeItemUIBean bean : uiBeans) {
            boolean show = bean.getId().equals(item.getId()) && isShow;
            if (bean.isShowAllSubItems() != show && (bean.getId().equals(item.getId()) || devices != null)) {
                bean.setShowAllSubItems(show);
                changed = true;
            }
        }
        return changed;
    }
}
