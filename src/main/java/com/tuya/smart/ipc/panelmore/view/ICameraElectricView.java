package com.tuya.smart.ipc.panelmore.view;

import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;

import java.util.List;

/**
 * 电量设置页（新版）
 */
public interface ICameraElectricView {

    void updateElectricInfo(List<IDisplayableItem> items);

    // 低电量提醒值已生效
    void onElectricRefreshed();

    void showLoading();

    void hideLoading();
}
