package com.tuya.smart.camera.utils.event;

import unnamed.CameraNotifyModel;

/**
 * 接收摄像头事件（CameraEventSender 发出的 CameraNotifyModel）
 */
public interface CameraNotifyEvent {

    void onEventMainThread(CameraNotifyModel model);
}
