package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.base.bean.GroupExprBean;

import java.util.List;

/**
 * 一路开关的多控页：组里的设备、组名、启用开关
 */
public interface IPanelMultiFragmentView {

    void showGroupDevices(List<GroupExprBean.GroupDetailBean> linkBeans);

    void updateGroupName(String name);

    void updateSwitchState(boolean enable);

    boolean isSwitchChecked();

    String getGroupName();

    // GroupBindPresenter 以短名调用
    default void a(List<GroupExprBean.GroupDetailBean> linkBeans) {
        showGroupDevices(linkBeans);
    }

    default void a(String name) {
        updateGroupName(name);
    }

    default void a(boolean enable) {
        updateSwitchState(enable);
    }

    default boolean a() {
        return isSwitchChecked();
    }

    default String b() {
        return getGroupName();
    }
}
