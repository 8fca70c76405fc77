package com.tuya.smart.ipc.presetpoint.contract;

import unnamed.CameraEventListener;
import unnamed.FocusParam;

/**
 * 预置点预览页：看着画面转动云台，给当前位置起名存为预置点
 */
public interface CameraPresetPointPreviewContract {

    interface ICameraPresetPointPreviewView {
        // 提示文字与按钮（重试、打开摄像头）
        void showErrorTip(int tipRes, int buttonRes);

        // 加载中
        void showLoading(int state, int tipRes);

        void hideLoading();

        // 画面出错
        void showPreviewError(int tipRes, int buttonRes);

        void showDeviceOffline();
    }

    interface ICameraPresetPointPreviewModel {
        void setPresetPoint(String pointId);

        void createDevice();

        boolean isConnect();

        boolean isInitCamera();

        void startPreview();

        void stopPreview();

        boolean isSleeping();

        int getSdkProvider();

        void generateCameraView(Object cameraView);

        void onResume();

        void onPause();

        boolean isShare();

        void setMoveEnabled(boolean enabled);

        boolean inOnline();

        void requestCameraInfo();

        void connect();

        void disconnect();

        boolean isPtzSupported();

        int getPtzDirectionIndex();

        void sendPtzCommand(CameraEventListener direction);

        void stopPtz();

        boolean isPresetReady();

        boolean isPresetEnabled();

        void sendPresetCommand(FocusParam param);

        void startPlayback();

        void setPresetName(String name);

        void onDestroy();
    }
}
