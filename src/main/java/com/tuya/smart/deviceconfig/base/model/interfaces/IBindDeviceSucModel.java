package com.tuya.smart.deviceconfig.base.model.interfaces;

/**
 * 配网成功页的数据：当前家庭的房间
 */
public interface IBindDeviceSucModel {
    void loadRoomList();

    void onDestroy();
}
