/*
 * Builds one settings row for an alarm-detection feature list and decides whether to show it from
 * capability flags on the camera device manager. createItems returns a single button-message row.
 * The row is keyed by the int passed to the constructor and titled from getTitleRes. isAvailable
 * gates the row on the manager's flags.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class AlarmDetectedFunc extends BaseSettingItem {
    /**
     * Read only by isAvailable, which treats a null manager as unavailable.
     */
    private ITuyaMqttCameraDeviceManager deviceManager;

    public AlarmDetectedFunc(int key, ITuyaMqttCameraDeviceManager iDeviceManager) {
        super(key);
        this.deviceManager = iDeviceManager;
    }

    @Override
    public List<IDisplayableItem> createItems(Context context) {
        List<IDisplayableItem> actions = new ArrayList<>();
        // The message text is empty and the check status is NONE, so the row shows only its title.
        actions.add(ItemFactory.createButtonMessageItem(getKey(),
                context.getString(getTitleRes()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return actions;
    }

    @Override
    public boolean isAvailable() {
        // True only when the manager is present and at least one of the thirteen flags is true.
        // Evaluation stops at the first true flag, and a null manager returns false before any
        // flag is read.
        return deviceManager != null &&
                (deviceManager.S() ||
                        deviceManager.Q() ||
                        deviceManager.aZ() ||
                        deviceManager.as() ||
                        deviceManager.aM() ||
                        deviceManager.aO() ||
                        deviceManager.ci() ||
                        deviceManager.u() ||
                        deviceManager.ah() ||
                        deviceManager.be() ||
                        deviceManager.T() ||
                        deviceManager.R() ||
                        deviceManager.cg()
                );
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_alarm_detected_feature_list;
    }
}
