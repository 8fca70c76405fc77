/*
 * Base for camera settings models. The constructor looks up an OTA manager for the group id
 * through IpcOtaManager, and onDestroy makes its call on that manager before the parent's cleanup
 * runs. Subclasses inherit false answers for the camera-initialised and connected checks.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;
import com.tuya.smart.ipc.panelmore.model.IPanelMoreModel;

public abstract class BaseCameraFuncModel extends BaseCameraModel2 implements CameraNotifyEvent, IPanelMoreModel {

    protected IIPCOTAManager otaManager;

    public BaseCameraFuncModel(Context context, String gId, SafeHandler handler) {
        super(context, gId, handler);
        try {
            // A failure here is only printed, so otaManager can stay null; onDestroy checks for
            // that before using it.
            otaManager = IpcOtaManager.getInstance(gId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public void onDestroy() {
        if (null != otaManager)
            otaManager.c();

        super.onDestroy();
    }

}
