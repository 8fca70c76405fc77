package com.tuya.smart.ipc.old.panelmore.model;

import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.List;

/**
 * 对讲方式设置页（旧版）的 model
 */
public interface ITalkModeModel {

    // 保存对讲方式（单向/双向）
    void updateTalkMode(int mode);

    List<IDisplayableItem> getSettingList();

    // 条目被操作
    void onOperate(String code, ICameraFunc.a action, boolean isChecked);
}
