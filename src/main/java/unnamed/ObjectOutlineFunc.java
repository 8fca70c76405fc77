/*
 * Shows one switch for object outlines whose state is kept in per-device preferences rather than
 * read back from the camera. A toggle first sends the new state with z(), then posts an empty
 * message with code -1, then saves the state under "ipc_camera_motion_iva" so the next build shows
 * it.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class ObjectOutlineFunc extends BaseCameraFunc2 {

    /**
     * Passed to PreferenceHelper with the app context whenever the switch state is read or
     * written.
     */
    private String deviceId;

    public ObjectOutlineFunc(ITuyaMqttCameraDeviceManager deviceManager, String devId) {
        super(deviceManager);
        deviceId = devId;
    }

    @Override
    public String getFuncId() {
        return "FuncObjectOutline";
    }

    @Override
    public boolean isAvailable() {
        return deviceManager != null && deviceManager.ci();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        PreferenceHelper mPreference = new PreferenceHelper(ServiceLocator.getAppContext(), deviceId);
        // Defaults to off when nothing has been saved for this device yet.
        boolean isOpen = mPreference.getBoolean("ipc_camera_motion_iva", false);

        List<IDisplayableItem> items = new ArrayList<>();
        items.add(ItemFactory.createSwitchItem(
                getFuncId(),
                context.getString(getTitleResId()),
                NormaItem.LOCATE.MIDDLE,
                isOpen
        ));
        return items;
    }

    @Override
    public void handleAction(String id, ICameraFunc.a action, boolean isOpen, Handler handler) {
        deviceManager.z(isOpen);
        // Code -1 is posted before the preference is written.
        handler.sendEmptyMessage(-1);
        PreferenceHelper mPreference = new PreferenceHelper(ServiceLocator.getAppContext(), deviceId);
        // Same key that buildItems reads, so after a rebuild the switch shows this saved value
        // whatever z() did.
        mPreference.putBoolean("ipc_camera_motion_iva", isOpen);
    }

    @Override
    String getTitle(Context context) {
        return null;
    }

    @Override
    Object getValue() {
        return null;
    }

    @Override
    public int getTitleResId() {
        return R.string.ipc_settings_object_outline;
    }

}
