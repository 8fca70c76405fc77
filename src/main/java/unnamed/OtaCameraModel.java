/*
 * Base class for the panel-settings models. It adds to the base camera model an OTA manager for
 * the device, looked up once in the constructor and called again in onDestroy before the base
 * teardown. Both connection queries answer false.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.ipc.panelmore.model.IPanelMoreModel;

public abstract class OtaCameraModel extends BaseCameraModel2 implements CameraNotifyEvent, IPanelMoreModel {

    protected IIPCOTAManager otaManager;

    public OtaCameraModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        try {
            // If the lookup throws, the trace is printed and otaManager stays null; onDestroy
            // allows for that.
            otaManager = IpcOtaManager.getInstance(devId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if(otaManager != null) {
            // Called before super.onDestroy, while the base model's state still exists.
            otaManager.c();
        }
        super.onDestroy();
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }
}
