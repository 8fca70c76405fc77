package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 新版设置页 model 的基类：设备、设备的 dp 管理，并接收 CameraNotifyModel 事件
 */
public abstract class BaseCameraModel2 extends BaseModel {

    protected DeviceBean device;
    protected DeviceBean deviceBean;
    // 同一个 dp 管理，子类用不同的名字
    protected ITuyaMqttCameraDeviceManager camera;
    protected ITuyaMqttCameraDeviceManager cameraManager;
    protected ITuyaMqttCameraDeviceManager mMqttCamera;
    protected String mDevId;

    public BaseCameraModel2(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        mDevId = devId;
        device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        deviceBean = device;
        if (device != null) {
            camera = CameraSdkManager.getInstance().getMqttDeviceManager(devId);
            camera.a();
            CameraDpReportForwarder.watch(devId, this);
        }
        cameraManager = camera;
        mMqttCamera = camera;
        TuyaSmartSdk.getEventBus().register(this);
    }

    public String getDevId() {
        return mDevId;
    }

    // 摄像头事件：子类按需处理
    public void onEventMainThread(CameraNotifyModel model) {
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
