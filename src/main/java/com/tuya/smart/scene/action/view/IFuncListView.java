package com.tuya.smart.scene.action.view;

import com.tuyasmart.stencil.bean.MenuBean;

import java.util.ArrayList;

/**
 * 设备动作的功能列表页
 */
public interface IFuncListView {

    void showFuncList(ArrayList<MenuBean> bean);

    void showToast(String text);

    void finishActivity();
}
