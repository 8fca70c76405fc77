/*
 * Lists high, middle and low motion sensitivity as switch rows under a header and writes the
 * picked level back to the device. Each row's key ends in a MotionSensitivity constant name, which
 * handleClick turns back into the enum for deviceManager.a. The current level, read from C()
 * through getValue, marks the matching row.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class MotionSensitivityFunc extends BaseDeviceCameraFunc {

    public MotionSensitivityFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isVisible() {
        return deviceManager.Q();
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(PanelItemFactory.createTextItem("", getValueText(context)));

        String[] selects = {context.getString(R.string.ipc_motion_sensitivity_high),
                context.getString(R.string.ipc_motion_sensitivity_mid),
                context.getString(R.string.ipc_motion_sensitivity_low)};
        MotionSensitivity[] lights = {MotionSensitivity.HIGH,
                MotionSensitivity.MIDDLE, MotionSensitivity.LOW};
        PositionedItem.Position[] positions = {PositionedItem.Position.START,
                PositionedItem.Position.MIDDLE, PositionedItem.Position.END};
        // The cast requires C() to return a String.
        String value = (String) getValue();

        int n = selects.length;
        // Walks the arrays backwards, so rows appear LOW, MIDDLE, HIGH, each keeping the position
        // at the same index in positions.
        for (int i = n - 1; i >= 0; i--) {
            // A row is checked when its dp value string ends with the device value.
            items.add(PanelItemFactory.createSwitchItem(getKey() + lights[i].name(),
                    selects[i],
                    positions[i], lights[i].getDpValue().endsWith(value)));
        }
        return items;
    }


    @Override
    public void handleClick(final String itemKey, ICameraFunc.a action, boolean isCheck, final Handler handler) {
        // Example: "FuncMotionMonitorSensitivityHIGH" gives "HIGH"; a suffix that is not a
        // constant name makes valueOf throw IllegalArgumentException.
        final String sensitivity = itemKey.substring(getKey().length(), itemKey.length());
        deviceManager.a(MotionSensitivity.valueOf(sensitivity));
    }

    @Override
    public String getKey() {
        return "FuncMotionMonitorSensitivity";
    }

    @Override
    Object getValue() {
        return deviceManager.C();
    }

    @Override
    public String getValueText(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_select);
    }
}
