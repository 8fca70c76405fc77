/*
 * Base model for one camera device: it looks up the device bean, listens to camera notify events
 * on the shared event bus and owns a device manager that subclasses query. Events for other
 * devices are ignored. A removal opens the home screen with a dialog, while updates and network
 * changes are forwarded to the handler as messages. onDestroy must be called to unregister from
 * the bus and release the manager.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.R;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

public class CameraDeviceModel extends BaseModel implements CameraNotifyEvent {

    protected DeviceBean device;

    protected ITuyaMqttCameraDeviceManager deviceManager;

    public CameraDeviceModel(Context context, String devId, SafeHandler mHandler) {
        super(context, mHandler);
        device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // With no bean the constructor stops here. The model is then never registered for events
        // and deviceManager stays null, so every user of deviceManager must check for null.
        if (device == null) {
            Assertions2.fail();
            return;
        }
        TuyaSmartSdk.getEventBus().register(this);

        // A failure to build the manager is only logged. deviceManager is left null while the
        // event registration stays in place.
        try {
            deviceManager = new MqttCameraDeviceManager(devId, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void refreshDevice() {
        if (device != null) {
            device = TuyaHomeSdk.getDataInstance().getDeviceBean(device.getDevId());
        }
    }

    public String getDeviceUuid() {
        if (device != null) {
            return device.getUuid();
        }
        return null;
    }

    public String getProductId() {
        if (device != null) {
            return device.getProductId();
        }
        return null;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // This check also drops every event once onDestroy has set device to null.
        if (device == null || !device.getDevId().equals(notifyModel.getDevId())) {
            return;
        }
        if (CameraNotifyModel.CameraAction.DEVICE_REMOVE == notifyModel.getAction()) { // 设备被移除
            SchemeRequest req = new SchemeRequest(mContext, "home");
            req.addParam("event_type", "show_dialog");
            req.addParam("dialog_id", "devRemove");
            req.addParam("dialog_txt", mContext.getString(R.string.device_has_unbinded));
            SchemeNavigator.openScheme(req);
            return;
        }
        if (CameraNotifyModel.CameraAction.DEVICE_UPDATE == notifyModel.getAction()) {
            // The bean is fetched again from the data instance so that getters return the updated
            // fields before the handler is told with code 2070.
            refreshDevice();
            mHandler.sendEmptyMessage(2070);
        } else if (CameraNotifyModel.CameraAction.NETWORK_STATUS == notifyModel.getAction()) {
            mHandler.sendMessage(
                    MessageFactory.obtainMessageWithObj(
                            2095,
                            notifyModel.getPayload()
                    )
            );
        }
    }

    @Override
    public void onDestroy() {
        TuyaSmartSdk.getEventBus().unregister(this);
        if (deviceManager != null) {
            deviceManager.onDestroy();
        }
        // Clearing the bean makes later events and getters behave as if no device existed.
        device = null;
    }
}
