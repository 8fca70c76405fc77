package com.tuya.smart.camera.whitepanel.model;

import com.tuya.smart.camera.base.bean.ControlFuncBean;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

import java.util.List;

/**
 * 摄像头控制栏 model；字母方法是 presenter 使用的名字
 */
public interface ITYControlBoardModel {

    List<ControlFuncBean> getPreviewControlBeans();

    List<ControlFuncBean> getPlaybackControlBeans();

    void onPanelClick(String actionId);

    boolean isRecording();

    boolean isTalking();

    void setPlayMode(ICameraP2P.PLAYMODE mode);

    ICameraP2P.PLAYMODE getPlayMode();

    String getDevId();

    int getPlayState();

    // 补光灯按钮：开/关灯
    void switchLight();

    default List<ControlFuncBean> getPreviewControlFuncs() {
        return getPreviewControlBeans();
    }

    default List<ControlFuncBean> getPlaybackControlFuncs() {
        return getPlaybackControlBeans();
    }

    default void handlePanelClick(String actionId) {
        onPanelClick(actionId);
    }

    default boolean isRecordingVideo() {
        return isRecording();
    }

    default boolean isAudioTalking() {
        return isTalking();
    }

    default void switchPlayMode(ICameraP2P.PLAYMODE mode) {
        setPlayMode(mode);
    }

    default ICameraP2P.PLAYMODE getCurrentPlayMode() {
        return getPlayMode();
    }

    default String getDeviceId() {
        return getDevId();
    }

    default int getPlaybackStatus() {
        return getPlayState();
    }
}
