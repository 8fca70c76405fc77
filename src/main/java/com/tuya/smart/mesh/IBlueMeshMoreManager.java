package com.tuya.smart.mesh;

import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.GroupBean;

/**
 * 蓝牙 Mesh 设备与群组的更多操作
 */
public interface IBlueMeshMoreManager {

    /** 解散 Mesh 群组 */
    void a(GroupBean groupBean, IResultCallback callback);
}
