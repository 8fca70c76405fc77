package com.tuya.smart.homepage.view.base.bean;

import com.tuya.smart.homepage.view.bean.IHomeUIItem;

/**
 * 房间里没有设备时的一项
 */
public class HomeUIEmpty implements IHomeUIItem {
}
