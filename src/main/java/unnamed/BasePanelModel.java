package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 单项设置页（灵敏度、报警间隔、夜视...）model 的基类：设备、dp 管理和 CameraNotifyModel 事件
 */
public abstract class BasePanelModel extends BaseModel {

    protected DeviceBean device;
    protected ITuyaMqttCameraDeviceManager camera;
    private String devId;

    public BasePanelModel(Context context, String devId, SafeHandler handler) {
        super(context, handler);
        this.devId = devId;
        device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device != null) {
            camera = CameraSdkManager.getInstance().getMqttDeviceManager(devId);
            camera.a();
            CameraDpReportForwarder.watch(devId, this);
        }
        TuyaSmartSdk.getEventBus().register(this);
    }

    public String getDevId() {
        return devId;
    }

    // 摄像头事件：子类按需处理
    public void onEventMainThread(CameraNotifyModel model) {
    }

    // 设置页（PanelMorePresenter2）进入后台/回到前台：单项设置页不连摄像头
    public boolean isConnect() {
        return false;
    }

    public boolean isInitCamera() {
        return false;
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
