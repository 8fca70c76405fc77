package com.tuya.smart.camera.blackpanel.fragment;

/**
 * 记忆点编辑后通知云台页刷新
 */
public interface ICollectionModify {
    void onCollectionModified();
}
