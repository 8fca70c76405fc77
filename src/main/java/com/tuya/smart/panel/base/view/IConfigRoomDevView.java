package com.tuya.smart.panel.base.view;

import com.tuya.smart.home.sdk.bean.RoomBean;

import java.util.List;

/**
 * 设备所在房间的选择页
 */
public interface IConfigRoomDevView {
    void updateRoomList(List<RoomBean> rooms);
}
