package com.tuya.smart.deviceconfig.base.view;

import com.tuya.smart.deviceconfig.base.bean.DevConfigFacadeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

/**
 * 配网成功页：设备列表、重命名、选择房间、完成
 */
public interface IBindDeviceSuccessView {
    void updateDeviceList(List<DevConfigFacadeBean> devices);

    void updateRoomList(List<RoomBean> roomBeans);

    void showMessage(String msg);

    void setFinishLoading(boolean loading);

    void onRoomsSaved();
}
