package com.tuya.smart.bluemesh.callback;

import com.tuya.smart.bluemesh.bean.MeshGroupFailBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

/**
 * 逐个把设备加入/移出 Mesh 群组的进度
 */
public interface IMeshOperateGroupListener {

    /** 一个设备成功，count 为已处理的个数 */
    void onDeviceSuccess(DeviceBean bean, int count);

    /** 一个设备失败，count 为已处理的个数 */
    void onDeviceFailure(DeviceBean bean, int count);

    /** 全部处理完，failList 为失败的设备 */
    void onFinish(ArrayList<MeshGroupFailBean> failList);
}
