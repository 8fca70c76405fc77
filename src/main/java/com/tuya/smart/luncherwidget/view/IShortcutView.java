package com.tuya.smart.luncherwidget.view;

import com.tuya.smart.luncherwidget.bean.WidgetItemBean;

import java.util.List;

/**
 * 快捷开关小组件
 */
public interface IShortcutView {

    void updateNoneContentTip();

    void updateGridView(List<WidgetItemBean> list);
}
