package com.tuya.smart.panel.base.view;

import com.tuya.smart.panel.base.bean.MenuSwitchBean;

import java.util.List;

/**
 * 选开关页：可选的开关、已在的多控组、联动规则，加载完成
 */
public interface IPanelDeviceSwitchView {

    void onSwitchMenuLoaded();

    void showSwitches(List<MenuSwitchBean> switches);

    void showGroups(List<MenuSwitchBean> groups);

    void showRules(List<MenuSwitchBean> rules);
}
