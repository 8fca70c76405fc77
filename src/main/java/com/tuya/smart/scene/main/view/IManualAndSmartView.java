package com.tuya.smart.scene.main.view;

import com.tuya.smart.scene.base.bean.SmartSceneBean;

import java.util.List;

/**
 * 设备或群组的一键执行与自动化列表
 */
public interface IManualAndSmartView {

    void showSceneList(List<SmartSceneBean> list, int type);

    void updateSceneItem(int position, SmartSceneBean bean, int code);

    void showEmptyView();

    void showNoPermission();
}
