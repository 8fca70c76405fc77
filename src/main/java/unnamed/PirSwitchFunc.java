/*
 * Shows the PIR setting as a display-only row whose value is a high, mid, low or off label chosen
 * by matching deviceManager.N(). The class keeps its own device manager reference for this lookup
 * and for the visibility check through au().
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class PirSwitchFunc extends BaseTitleCameraFunc {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public PirSwitchFunc(int resId, ITuyaMqttCameraDeviceManager deviceManager) {
        super(resId);
        this.deviceManager = deviceManager;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_pir_switch;
    }

    @Override
    public boolean isVisible() {
        return deviceManager.au();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        // The two arrays are parallel: label i names level i, so their orders must stay in step.
        int[] statusDisplays = {R.string.ipc_settings_status_high,
                R.string.ipc_settings_status_mid,
                R.string.ipc_settings_status_low,
                R.string.ipc_settings_status_off};
        LightStatusLevel[] status = {LightStatusLevel.HIGH,
                LightStatusLevel.MID,
                LightStatusLevel.LOW,
                LightStatusLevel.CLOSE};

        String statusKey = String.valueOf(deviceManager.N());
        String status_key = null;
        // Scans from CLOSE back to HIGH and takes the first level whose dp value ends with the
        // device value; if none matches, status_key stays null and is passed on as the row's
        // value.
        for (int i = statusDisplays.length - 1; i >= 0; i--) {
            if (status[i].getDpValue().endsWith(statusKey)) {
                status_key = context.getString(statusDisplays[i]);
                break;
            }
        }

        List<IDisplayableItem> items = new ArrayList<>();
        CheckableEnabledItem item = PanelItemFactory.createItem(getKey(),
                context.getString(getTitleRes()),
                status_key,
                PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE, true);
        items.add(item);
        return items;
    }
}
