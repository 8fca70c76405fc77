package com.tuya.smart.homepage.presenter;

import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;

import java.util.List;

/**
 * 只显示部分房间与设备
 */
public interface IRoomFilter {

    List<RoomUIBean> filterRooms(List<RoomUIBean> rooms);

    List<HomeItemUIBean> filterItems(List<HomeItemUIBean> items);
}
