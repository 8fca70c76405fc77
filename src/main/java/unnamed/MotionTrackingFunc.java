/*
 * Shows one switch for motion tracking, available when as() is true. Its state is read from w()
 * each time the items are built, and a toggle writes the new state through j().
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

public class MotionTrackingFunc extends BaseCameraFunc2 {

    public MotionTrackingFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getFuncId() {
        return "FuncMotionTracking";
    }

    @Override
    public boolean isAvailable() {
        return deviceManager != null && deviceManager.as();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        // Read at build time, so the switch shows the state as of the last rebuild.
        boolean isOpen = deviceManager.w();

        List<IDisplayableItem> items = new ArrayList<>();
        // The label comes from getTitleResId(); getTitle returns null and is not used for it.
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
        // Only isOpen is forwarded; no handler message is sent.
        deviceManager.j(isOpen);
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
        return R.string.ipc_motion_tracking_settings;
    }

}
