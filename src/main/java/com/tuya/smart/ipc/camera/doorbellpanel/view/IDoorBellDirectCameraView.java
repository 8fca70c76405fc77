package com.tuya.smart.ipc.camera.doorbellpanel.view;

/**
 * 门铃接听页（直连视频通话）的视图
 */
public interface IDoorBellDirectCameraView {

    // 状态文字
    void showStatus(String status);

    // 连接或出画面失败
    void onStreamFailed();

    // 画面已出（是否已接听）
    void onVideoShown(boolean accepted);

    // 接听结果
    void onAnswerResult(boolean accepted);

    // 声音开关结果
    void onSoundToggleResult(boolean success);
}
