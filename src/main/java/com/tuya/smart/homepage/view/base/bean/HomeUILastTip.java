package com.tuya.smart.homepage.view.base.bean;

import com.tuya.smart.homepage.view.bean.IHomeUIItem;

/**
 * 首页列表末尾的提示
 */
public class HomeUILastTip implements IHomeUIItem {
}
