package com.tuya.smart.bluemesh;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.mesh.BlueMeshService;
import com.tuya.smart.mesh.IBlueMeshMoreManager;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.BlueMeshDevicePresenter;
import unnamed.BlueMeshGroupPanelPresenter;
import unnamed.BlueMeshGroupPanelPresenter2;
import unnamed.BlueMeshMoreManager;
import unnamed.DevicePanelLaunchArgs;

/**
 * 蓝牙 Mesh 模块服务：Mesh 设备/群组面板、更多页、Mesh 广播过滤
 */
public class BlueMeshServiceImpl extends BlueMeshService {

    private final BlueMeshMoreManager moreManager = new BlueMeshMoreManager();

    @Override
    public Object getDevicePanelLaunchArgs(Activity activity, String devId) {
        return new DevicePanelLaunchArgs(activity, devId);
    }

    @Override
    public IBlueMeshMoreManager getMoreManager() {
        return moreManager;
    }

    @Override
    public Object createDevicePanelBridge(Activity activity, String devId) {
        return new BlueMeshDevicePresenter(activity, devId);
    }

    @Override
    public Object createGroupPanelBridge(Activity activity, String devId, long groupId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null && TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(deviceBean.getMeshId()) != null) {
            // sig mesh 群组
            return new BlueMeshGroupPanelPresenter2(activity, devId, groupId);
        }
        return new BlueMeshGroupPanelPresenter(activity, devId, groupId);
    }

    @Override
    public String parseScanData(Bundle scanData) {
        String json = TuyaHomeSdk.getBleManager().scanFilter(scanData.getByteArray("key_scan_data"),
                scanData.getString("key_scan_dev_name"), scanData.getString("key_scan_address"));
        if (json != null && BleConfigType.PROVIDER_MESH.getType().equals(JSONObject.parseObject(json).getString("providerName"))) {
            return json;
        }
        return null;
    }

    @Override
    public void stopMeshScan() {
        TuyaHomeSdk.getTuyaBlueMeshClient().stopSearch();
        TuyaHomeSdk.getTuyaSigMeshClient().stopSearch();
    }
}
