package com.tuya.smart.ipc.panel.contract;

import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

import unnamed.CameraEventListener;

/**
 * 半鱼眼摄像头直播面板（ipc_camera_panel_3）：model 与 view
 */
public interface CameraPanelContract {

    interface IpcCameraPanelModel {

        String getDevId();

        String getDeviceName();

        boolean isShare();

        boolean inOnline();

        boolean isInitCamera();

        int getSdkProvider();

        void onResume();

        void onPause();

        void onDestroy();

        void createDevice();

        void requestCameraInfo();

        int getCallMode4();

        void clearCache();

        void saveShowMode(int mode);

        int getShowMode();

        void refreshMute();

        boolean isMuted();

        void toggleMute(ICameraP2P.PLAYMODE playMode);

        void setMute(ICameraP2P.PLAYMODE playMode, int mute);

        void setVideoClarity(int videoClarity);

        void stopRecording();

        void attachView(Object o);

        // 暂停前记下的静音状态
        int getRotation();

        void setRotation(int rotation);

        boolean isConnect();

        void connect();

        void disconnect();

        void startPreview();

        void stopPreview();

        void releaseCamera();

        String getPanelTitle();

        void startAudioTalk();

        void stopAudioTalk();

        boolean isSdCardReady();

        void snapshot(String path);

        void takeSilentSnapshot(String path, String name);

        void startRecording(String path, String name);

        void setLightEnabled(boolean lightState);

        boolean isNightMode();

        // 休眠中
        boolean isSoundEnabled();

        // 设置休眠
        void setSoundEnabled(boolean enabled);

        boolean isPreviewActive();

        boolean isRecordingActive();

        ICameraP2P.PLAYMODE getPlayMode();

        void setPlayMode(ICameraP2P.PLAYMODE playMode);

        boolean isTalkActive();

        // 云台转向
        void applyDeviceSetting(CameraEventListener ptzDirection);

        // 云台停止
        void stopPlayback();

        // 支持云台
        boolean isCaptureReady();

        int getVideoNum();

        boolean isSdCardSupported();

        int getVideoClarity();
    }

    interface IpcCameraPanelView {

        // 视频流已就绪
        void onVideoStreamReady();

        // 对讲模式（callmode）
        void showCallMode(int callMode);

        // 加载状态与提示文字
        void showLoadingTip(int state, int tipRes);

        // 画面显示模式
        void showDisplayMode(int mode, boolean changed);

        // 横竖屏切换
        void applyOrientation(boolean portrait);

        // 对讲状态
        void showTalkState(boolean talking, int callMode);

        // Wi-Fi 信号
        void showWifiSignal(String signal);

        // 抓拍或录像已保存
        void onMediaSaved(String path, String tip);

        // 有新固件
        void showFirmwareUpgrade(String version, UpgradeInfoBean upgradeInfo);

        // 清晰度
        void showClarity(int clarity);

        // 提示与按钮（休眠、连接失败）
        void showErrorTipWithButton(int tipRes, int buttonRes);

        // 显示或隐藏控制栏
        void showControlBar(boolean show);

        // 设备名
        void showDeviceName(String name);

        // 设备离线
        void showDeviceOffline();

        // 静音状态
        void showMuteState(int mute);

        // 提示与按钮（预览失败）
        void showPreviewFailedTip(int tipRes, int buttonRes);

        // 显示或隐藏云台
        void showPtzControls(boolean show);

        // 抓拍闪屏
        void flashSnapshot();

        // 提示
        void showToastTip(int tipRes, int type);

        // 休眠状态
        void showSleepState(boolean sleeping);

        // 录像已保存
        void onRecordSaved();

        // 报警器状态
        void showSirenState(boolean on);

        // 预览开始
        void onPreviewStarted();

        // 录像中其他按钮不可用
        void setNonRecordButtonsEnabled(boolean enable);

        // 录像开始
        void onRecordStarted();

        // 控制按钮可用
        void setControlsEnabled(boolean enable);

        // 录像结束
        void onRecordStopped();

        // 清晰度未变
        void onClarityUnchanged();

        // 没有录音权限
        void onNoAudioPermission();

        // 切换清晰度失败
        void onClarityChangeFailed();

        // 控制栏是否显示
        boolean isControlBarShown();

        void hideLoading();
    }
}
