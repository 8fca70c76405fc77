/*
 * Shows one button row for motion sensitivity whose message is the current level as high, mid or
 * low, and sends message 1682 when clicked. The row is available when Q() is true, and when S() is
 * true o() must be true as well. The level text comes from C(), matched against the
 * MotionSensitivity dp values.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class MotionSensitivityFunc3  extends BaseCameraFunc2 {

    public MotionSensitivityFunc3(
            ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getFuncId() {
        return "FuncMotionMonitorSensitivity";
    }

    @Override
    public boolean isAvailable() {
        if (deviceManager.S()) {
            return deviceManager.o() && deviceManager.Q();
        } else {
            return deviceManager.Q();
        }
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();

        // Kept in the same order as sensitivityArray, so index i pairs a label with its level.
        int[] sensitivityResIds = {
                R.string.ipc_settings_status_high,
                R.string.ipc_settings_status_mid,
                R.string.ipc_settings_status_low,
        };

        MotionSensitivity[] sensitivityArray = {
                MotionSensitivity.HIGH,
                MotionSensitivity.MIDDLE,
                MotionSensitivity.LOW
        };
        // Stays null when Q() is true but no level matches C(), so null becomes the row's message.
        String title = null;

        if (deviceManager.Q())
        {
            // C() returns an Object; the cast needs it to be a String and throws
            // ClassCastException otherwise.
            String motionValue = (String) deviceManager.C();
            // Scans from LOW back to HIGH and stops at the first match.
            for (int i = sensitivityResIds.length - 1; i >= 0; i -= 1) {
                // A match needs only the dp value to end with motionValue, not to equal it, and
                // the first hit in the backward scan wins.
                if (sensitivityArray[i].getDpValue().endsWith(motionValue)) {
                    title = context.getString(sensitivityResIds[i]);
                    break;
                }
            }
        }
        else {
            // Without Q() the message is simply the on string.
            title = context.getString(R.string.ipc_settings_status_on);
        }


        // Inserting at index 0 of an empty list is the same as appending.
        items.add(0, ItemFactory.createButtonMessageItem(
                getFuncId(),
                getTitle(context),
                title,
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        ));
        return items;
    }


    @Override
    public void handleAction(String id, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Every action, click or otherwise, posts 1682; id and isOpen are ignored.
        handler.sendEmptyMessage(1682);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_settings);
    }


    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    Object getValue() {
        // Returns the raw C() value that buildItems casts to String.
        return deviceManager.C();
    }
}
