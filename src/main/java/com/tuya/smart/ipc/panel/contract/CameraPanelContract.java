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
        void a();

        // 对讲模式（callmode）
        void a(int callMode);

        // 加载状态与提示文字
        void a(int state, int tipRes);

        // 画面显示模式
        void a(int mode, boolean changed);

        // 横竖屏切换
        void a(boolean portrait);

        // 对讲状态
        void a(boolean talking, int callMode);

        // Wi-Fi 信号
        void a(String signal);

        // 抓拍或录像已保存
        void a(String path, String tip);

        // 有新固件
        void a(String version, UpgradeInfoBean upgradeInfo);

        // 清晰度
        void b(int clarity);

        // 提示与按钮（休眠、连接失败）
        void b(int tipRes, int buttonRes);

        // 显示或隐藏控制栏
        void b(boolean show);

        // 设备名
        void b(String name);

        // 设备离线
        void c();

        // 静音状态
        void c(int mute);

        // 提示与按钮（预览失败）
        void c(int tipRes, int buttonRes);

        // 显示或隐藏云台
        void c(boolean show);

        // 抓拍闪屏
        void d();

        // 提示
        void d(int tipRes, int type);

        // 休眠状态
        void d(boolean sleeping);

        // 录像已保存
        void e();

        // 报警器状态
        void e(boolean on);

        // 预览开始
        void f();

        // 录像中其他按钮不可用
        void f(boolean enable);

        // 录像开始
        void g();

        // 控制按钮可用
        void g(boolean enable);

        // 录像结束
        void h();

        // 清晰度未变
        void i();

        // 没有录音权限
        void k();

        // 切换清晰度失败
        void l();

        // 控制栏是否显示
        boolean m();

        void hideLoading();
    }
}
