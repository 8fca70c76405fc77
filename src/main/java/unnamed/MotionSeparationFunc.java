/*
 * Lists the interval options from deviceManager.aC() as switch rows in minutes and writes the
 * chosen option back through deviceManager.a. Each row key is the base key plus the option's text,
 * which handleClick strips off again.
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

public class MotionSeparationFunc extends BaseDeviceCameraFunc {

    public MotionSeparationFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isVisible() {
        return deviceManager.R();
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(PanelItemFactory.createTextItem("", getValueText(context)));
        String minute = context.getString(R.string.ipc_motion_time_unit);
        String minutes = context.getString(R.string.ipc_motion_time_unit_mins);

        // Rows follow the order in which aC() yields its options.
        for (Object object : deviceManager.aC()) {
            String item = String.valueOf(object);
            // Only the option "1" takes the singular unit; "5", for example, gets the plural unit.
            String unit = "1".equals(item) ? minute : minutes;
            // Checked only when B() returns a String equal to the option text; a non-String value
            // never matches.
            items.add(PanelItemFactory.createSwitchItem(getKey() + item, item + unit,
                    PositionedItem.Position.MIDDLE, item.equals(getValue())));
        }
        return items;
    }

    @Override
    public void handleClick(final String itemKey, ICameraFunc.a action, boolean isCheck, final Handler handler) {
        // Example: "FuncMotionMonitorSeparation5" sends "5".
        final String sep = itemKey.substring(getKey().length(), itemKey.length());
        deviceManager.a(sep);
    }

    @Override
    public String getKey() {
        return "FuncMotionMonitorSeparation";
    }

    @Override
    Object getValue() {
        return deviceManager.B();
    }

    @Override
    public String getValueText(Context context) {
        return context.getString(R.string.ipc_motion_time_interval);
    }
}
