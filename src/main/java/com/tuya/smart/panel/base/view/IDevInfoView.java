package com.tuya.smart.panel.base.view;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * 设备信息页
 */
public interface IDevInfoView {

    /** 显示设备信息列表 */
    void a(ArrayList<MenuBean> list);
}
