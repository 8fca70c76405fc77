package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 摄像头页面的 model 基类：设备、设备的 dp 管理，并接收 CameraNotifyModel 事件
 */
public abstract class BaseCameraModel extends BaseModel {

    protected DeviceBean device;
    protected ITuyaMqttCameraDeviceManager cameraSdk;
    protected boolean removing;
    private String devId;

    public BaseCameraModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        this.devId = devId;
        device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device != null) {
            cameraSdk = CameraSdkManager.getInstance().getMqttDeviceManager(devId);
            cameraSdk.a();
            CameraDpReportForwarder.watch(devId);
        }
        TuyaSmartSdk.getEventBus().register(this);
    }

    public String getDevId() {
        return devId;
    }

    public String getUUID() {
        return device == null ? null : device.getUuid();
    }

    public void onEventMainThread(CameraNotifyModel notifyModel) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    public void onDestroy() {
        TuyaSmartSdk.getEventBus().unregister(this);
        super.onDestroy();
    }
}
