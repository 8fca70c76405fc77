package com.tuya.smart.ipc.camera.multipanel.bean;

import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;
import com.tuya.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraEventListener;
import unnamed.CameraProviderLoader;
import unnamed.CloudPlatformConfig;
import unnamed.MqttCameraDeviceManager;

/**
 * 多画面里的一格：一个摄像头（没有设备时是占位格），自己的 P2P 会话和 DP 控制
 */
public class MutilCamera implements Comparable<MutilCamera> {

    // 连接状态
    public static final int STATE_IDLE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
    public static final int STATE_FAILED = 3;

    private DeviceBean deviceBean;
    private int channelId;
    private int desplayOrder;
    private boolean focused;
    private int muteValue = 1;
    private boolean recording;
    private boolean preview;
    private int connectState = STATE_IDLE;
    private ICameraP2P cameraP2P;
    private ITuyaMqttCameraDeviceManager deviceManager;

    public DeviceBean getDeviceBean() {
        return deviceBean;
    }

    public void setDeviceBean(DeviceBean deviceBean) {
        this.deviceBean = deviceBean;
        if (deviceBean != null) {
            desplayOrder = deviceBean.getDisplayOrder();
        }
    }

    public String getDevId() {
        return deviceBean == null ? null : deviceBean.getDevId();
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setDesplayOrder(int desplayOrder) {
        this.desplayOrder = desplayOrder;
    }

    public boolean isFocused() {
        return focused;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public int getMuteValue() {
        return muteValue;
    }

    public void setMuteValue(int muteValue) {
        this.muteValue = muteValue;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }

    public boolean isPreview() {
        return preview;
    }

    public int getConnectState() {
        return connectState;
    }

    public ICameraP2P getCameraP2P() {
        return cameraP2P;
    }

    // 建立这一格的 P2P 会话并连接，连上后开始预览
    public void connect(final OperationDelegateCallBack callBack) {
        if (deviceBean == null) {
            return;
        }
        final int sdkProvider = CameraConstant.getsdkProvider(deviceBean.getSkills());
        if (cameraP2P == null) {
            try {
                cameraP2P = (ICameraP2P) CameraProviderLoader.getPlayerClass(sdkProvider).getConstructor().newInstance();
            } catch (Exception e) {
                // 设备不支持的 P2P 类型
                connectState = STATE_FAILED;
                if (callBack != null) {
                    callBack.onFailure(-1, 0, -1);
                }
                return;
            }
        }
        connectState = STATE_CONNECTING;
        cameraP2P.createDevice(new OperationDelegateCallBack() {
            @Override
            public void onSuccess(int sessionId, int requestId, String data) {
                cameraP2P.connect(new OperationDelegateCallBack() {
                    @Override
                    public void onSuccess(int sessionId, int requestId, String data) {
                        connectState = STATE_CONNECTED;
                        cameraP2P.startPreview(new OperationDelegateCallBack() {
                            @Override
                            public void onSuccess(int sessionId, int requestId, String data) {
                                preview = true;
                            }

                            @Override
                            public void onFailure(int sessionId, int requestId, int errCode) {
                                preview = false;
                            }
                        });
                        if (callBack != null) {
                            callBack.onSuccess(sessionId, requestId, data);
                        }
                    }

                    @Override
                    public void onFailure(int sessionId, int requestId, int errCode) {
                        connectState = STATE_FAILED;
                        if (callBack != null) {
                            callBack.onFailure(sessionId, requestId, errCode);
                        }
                    }
                }, getDevId(), "", deviceBean.getLocalKey(), "", deviceBean.getPv(), "");
            }

            @Override
            public void onFailure(int sessionId, int requestId, int errCode) {
                connectState = STATE_FAILED;
                if (callBack != null) {
                    callBack.onFailure(sessionId, requestId, errCode);
                }
            }
        }, sdkProvider, getDevId(), getDevId(), "", "", "");
    }

    // 失去焦点：停掉这一格的对讲和录像
    public void resetOperation() {
        if (cameraP2P == null) {
            return;
        }
        if (recording) {
            cameraP2P.stopRecordLocalMp4(null);
            recording = false;
        }
        if (cameraP2P.isTalking()) {
            cameraP2P.stopAudioTalk(null);
        }
    }

    // 停止预览，释放画面
    public void deinit() {
        if (cameraP2P != null) {
            cameraP2P.stopPreview(null);
            cameraP2P.destroyCameraView();
        }
        preview = false;
    }

    public void disconnect(OperationDelegateCallBack callBack) {
        if (cameraP2P != null) {
            cameraP2P.disconnect(callBack);
        }
        connectState = STATE_IDLE;
    }

    public void destroyCamera() {
        if (cameraP2P != null) {
            cameraP2P.destroyP2P();
        }
        if (deviceManager != null) {
            deviceManager.b();
            deviceManager = null;
        }
    }

    public void removeOnP2PCameraListener() {
        if (cameraP2P != null) {
            cameraP2P.removeOnP2PCameraListener();
        }
    }

    private ITuyaMqttCameraDeviceManager getDeviceManager() {
        if (deviceManager == null && deviceBean != null) {
            deviceManager = new MqttCameraDeviceManager(getDevId(), this);
            deviceManager.a();
        }
        return deviceManager;
    }

    public boolean isSupportPTZ() {
        return getDeviceManager() != null && deviceManager.ab();
    }

    public void startPtz(CameraEventListener direction) {
        if (getDeviceManager() != null) {
            deviceManager.a(direction);
        }
    }

    public void stopPtz() {
        if (getDeviceManager() != null) {
            deviceManager.c();
        }
    }

    public boolean isSupportFocus() {
        return getDeviceManager() != null && deviceManager.cr();
    }

    // 变焦：ipc_zoom
    public void setFocus(CloudPlatformConfig value) {
        if (getDeviceManager() != null) {
            deviceManager.h(Integer.parseInt(value.getDpValue()));
        }
    }

    // 变焦没有单独的停止点，松手即停
    public void stopFocus() {
    }

    @Override
    public int compareTo(MutilCamera other) {
        return desplayOrder - other.desplayOrder;
    }
}
