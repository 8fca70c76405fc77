package com.tuya.smart.ipc.camera.multipanel.view;

/**
 * 多画面面板（路由 camera_mutli_panel）的页面
 */
public interface ICameraMutliView {

    void onCameraListChanged();

    void onStreamStateChanged();

    void onLoadFailed();

    void updateTalkState(boolean talking);

    void updateSelectedCamera(int muteValue);

    void showToast(int resId);

    void showSavedMedia(String path, String tips);

    void focusCamera(int index);

    void showRecordingState();

    void hideRecordingState();

    void setOperationEnabled(boolean enabled);

    void updatePreviewState(boolean preview);

    void setCameraName(String name);

    void onCameraSwitched(int previousIndex, int currentIndex);

    void refreshCameraPanel();
}
