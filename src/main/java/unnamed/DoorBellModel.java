/*
 * Listens for camera notifications for one doorbell and turns each doorbell-picture notification
 * into a success or error result. When a device is given, the constructor registers on the SDK
 * event bus and creates and initialises an MQTT camera device manager for its id. onDestroy undoes
 * both under the same condition, so registration and unregistration stay paired.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.ipc.camera.doorbellpanel.model.IDoorBellModel;
import com.tuya.smart.sdk.bean.DeviceBean;

public class DoorBellModel extends BaseModel implements CameraNotifyEvent, IDoorBellModel {
    private DeviceBean device;
    private ITuyaMqttCameraDeviceManager cameraSdk;

    public DoorBellModel(Context context, SafeHandler safeHandler, DeviceBean deviceBean) {
        super(context, safeHandler);
        this.device = deviceBean;
        if (this.device != null) {
            TuyaSmartSdk.getEventBus().register(this);
            this.cameraSdk = new MqttCameraDeviceManager(deviceBean.getDevId(), this);
            this.cameraSdk.init();
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        L.d("DoorBellModel", "CameraNotifyModel " + cameraNotifyModel.toString());
        // Only DOOR_BELL_PICTURE is handled; other actions are ignored.
        switch (cameraNotifyModel.getAction()) {
            case DOOR_BELL_PICTURE:
                handleDoorBellPicture(cameraNotifyModel);
                return;
            default:
                return;
        }
    }

    private void handleDoorBellPicture(CameraNotifyModel cameraNotifyModel) {
        // The picture is fetched from the manager when the notification arrives, not taken from
        // the notification. A non-null value is passed as text with code 1001, and null gives
        // error 1002.
        Object picture = this.cameraSdk.getDoorBellPicture();
        if (picture != null) {
            resultSuccess(1001, String.valueOf(picture));
        } else {
            resultError(1002, "door_bell_picture_error", "null");
        }
    }

    @Override
    public void onDestroy() {
        if (this.device != null) {
            TuyaSmartSdk.getEventBus().unregister(this);
            if (this.cameraSdk != null) {
                this.cameraSdk.destroy();
                this.cameraSdk = null;
            }
        }
    }
}
