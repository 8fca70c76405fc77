package com.tuya.smart.ipc.old.panelmore.adapter;

/**
 * 设置列表条目的点击、勾选、开关和拖动
 */
public interface OnItemOperateListener {

    void onItemClick(String key);

    // 勾选类条目
    void onItemCheck(String key, boolean checked);

    // 可选中的条目被选中
    void onItemChecked(String key, boolean checked);

    // 开关条目
    void onSwitchChanged(String key, boolean checked);

    void onItemValueChanged(String key, int value);
}
