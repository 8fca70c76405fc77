package com.tuya.smart.camera.base.callback;

/**
 * 录像中切换播放前的确认：确定 / 取消
 */
public interface RecordCallback {
    void onConfirm();

    void onCancel();
}
