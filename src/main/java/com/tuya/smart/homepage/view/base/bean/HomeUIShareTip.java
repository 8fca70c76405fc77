package com.tuya.smart.homepage.view.base.bean;

import com.tuya.smart.homepage.view.bean.IHomeUIItem;

/**
 * 首页列表里的分享提示（点开家庭设置去分享）
 */
public class HomeUIShareTip implements IHomeUIItem {
}
