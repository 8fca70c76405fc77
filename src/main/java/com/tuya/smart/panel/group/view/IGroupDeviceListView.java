package com.tuya.smart.panel.group.view;

import com.tuya.smart.panel.group.bean.GroupDeviceDetailBean;

import java.util.List;

/**
 * 群组设备选择页
 */
public interface IGroupDeviceListView {
    void showLoading();

    void hideLoading();

    void updateDeviceList(List<GroupDeviceDetailBean> list);

    void notifyListChanged();

    List<GroupDeviceDetailBean> getDeviceList();

    void finishActivity();
}
