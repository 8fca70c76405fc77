package com.tuya.smart.luncherwidget.model;

import com.tuya.smart.luncherwidget.bean.ShortcutCommandBean;
import com.tuya.smart.luncherwidget.bean.WidgetItemBean;

import java.util.List;

/**
 * 快捷开关小组件的数据
 */
public interface IShortcutModel {

    // 执行开关命令
    void executeCommand(ShortcutCommandBean bean);

    // 重新加载当前家庭
    void reloadCurrentHome();

    // 登录状态变化
    void onLoginStatusChanged();

    // 当前各项
    List<WidgetItemBean> getWidgetItems();
}
