package com.tuya.smart.mesh;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;

/**
 * 蓝牙 Mesh 设备与群组的更多操作
 */
public interface IBlueMeshMoreManager {

    /** 解散 Mesh 群组 */
    void dismissGroup(GroupBean groupBean, IResultCallback callback);

    /** Mesh 群组的“更多”页 presenter */
    Object createGroupMorePresenter(Context context, Intent intent, Object view);

    /** Mesh 设备的“更多”页 presenter */
    Object createDeviceMorePresenter(Context context, Intent intent, Object view);

    /** 查询 Mesh 子设备的 dp */
    void querySubDeviceDps(String meshId, String nodeId, ArrayList<Object> dps, IResultCallback callback);

    /** 移除 Mesh 子设备 */
    void removeSubDevice(String meshId, String nodeId, IResultCallback callback);
}
