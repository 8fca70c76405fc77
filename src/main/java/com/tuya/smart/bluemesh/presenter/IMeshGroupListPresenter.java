package com.tuya.smart.bluemesh.presenter;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * Mesh 群组设备编辑页的 presenter
 */
public interface IMeshGroupListPresenter {

    /** 保存 */
    void save();

    /** 返回：有改动时询问是否保存 */
    void onBack();

    /** 点击设备：action 为 1 时移出已选，否则加入已选 */
    void onDeviceClick(int action, DeviceBean bean);

    void onDestroy();
}
