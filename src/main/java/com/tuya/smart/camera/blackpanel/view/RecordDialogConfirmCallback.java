package com.tuya.smart.camera.blackpanel.view;

/**
 * 录像中切换前的确认：确认停止录像后回调
 */
public interface RecordDialogConfirmCallback {

    void onConfirm();
}
