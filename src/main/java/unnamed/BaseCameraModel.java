package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ipccamerasdk.utils.CameraConstant;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

/**
 * 摄像头页面的 model 基类：设备、设备的 dp 管理，并接收 CameraNotifyModel 事件（CameraDeviceModel）
 */
public abstract class BaseCameraModel extends CameraDeviceModel {

    protected ITuyaMqttCameraDeviceManager cameraSdk;
    protected boolean removing;
    private String devId;
    // 面板 model 用的名字：同一个 dp 管理；P2P 提供方与在线状态
    protected ITuyaMqttCameraDeviceManager cameraController;
    protected int sdkProvider;
    protected boolean online;
    protected String homeId;
    protected String cameraKey;
    // 云台页与巡航用的 dp（CameraDpDevice）；P2P 是否已连上
    protected CameraDpDevice camera;
    protected CameraDpDevice cameraDevice;
    protected boolean connected;
    // 页面在前台
    protected boolean resumed;

    public BaseCameraModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        this.devId = devId;
        device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device != null) {
            cameraSdk = CameraSdkManager.getInstance().getMqttDeviceManager(devId);
            cameraSdk.a();
            CameraDpReportForwarder.watch(devId, this);
            sdkProvider = CameraConstant.getsdkProvider(device.getSkills());
            online = device.getIsOnline();
            homeId = String.valueOf(FamilyManager.getInstance().getCurrentHomeId());
            cameraKey = device.getLocalKey();
            camera = new CameraDpDevice(devId, this);
            cameraDevice = camera;
        }
        cameraController = cameraSdk;
    }

    public String getDevId() {
        return devId;
    }

    public String getDeviceName() {
        return device == null ? null : device.getName();
    }

    public boolean inOnline() {
        return online;
    }

    public int getSdkProvider() {
        return sdkProvider;
    }

    public boolean isShare() {
        return device != null && device.getIsShare();
    }

    // 有设备与它的 dp 管理
    public boolean isInitCamera() {
        return device != null && cameraController != null;
    }

    public String getUUID() {
        return device == null ? null : device.getUuid();
    }

    // 设备被移除、设备信息与网络状态由 CameraDeviceModel 处理
    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
    }

    public void onPause() {
        resumed = false;
    }

    public void onResume() {
        resumed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
