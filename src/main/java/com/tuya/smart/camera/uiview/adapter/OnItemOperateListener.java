package com.tuya.smart.camera.uiview.adapter;

/**
 * 新版设置列表条目的点击、勾选、开关和拖动
 */
public interface OnItemOperateListener {

    void onItemClick(String key);

    // 单选条目被选中
    void onItemCheck(String key, boolean checked);

    // 开关条目
    void onSwitchChanged(String key, boolean checked);

    void onProgressChanged(String key, int progress);

    // 第三方控制条目
    void onThirdSupportClick(String key);
}
