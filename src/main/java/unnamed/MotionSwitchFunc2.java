/*
 * Shows a single switch for motion monitoring, present when S() is true and set from o(). Toggling
 * it passes the new state straight to f() on the camera manager without using the handler.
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

public class MotionSwitchFunc2 extends BaseCameraFunc2 {

    public MotionSwitchFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getFuncId() {
        return "FuncMotionMonitorSwitch";
    }

    @Override
    public boolean isAvailable() {
        return deviceManager != null && deviceManager.S();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // Uses LOCATE.SINGLE, where the other switches in this package use MIDDLE.
        items.add(ItemFactory.createSwitchItem(
                getFuncId(),
                getTitle(context),
                NormaItem.LOCATE.SINGLE,
                deviceManager.o()
        ));
        return items;
    }


    @Override
    public void handleAction(String id, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Only isOpen is used; id, action and handler are ignored.
        deviceManager.f(isOpen);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.ipc_motion_switch);
    }

    @Override
    Object getValue() {
        // Returns an empty string rather than null; nothing in this class reads it.
        return "";
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

}
