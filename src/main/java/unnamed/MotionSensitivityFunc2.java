/*
 * Builds a titled group of three checkable rows for HIGH, MIDDLE and LOW motion sensitivity, and
 * writes a chosen level through deviceManager.a(MotionSensitivity). The current level from C()
 * decides which row is checked. Each row id is "FuncMotionMonitorSensitivity" plus the enum
 * constant's name, so onItemOperated can rebuild the constant from the cmd.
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

public class MotionSensitivityFunc2 extends BaseCameraFunc2 {
    public MotionSensitivityFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isFuncSupported() {
        return deviceManager != null && deviceManager.Q();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> itemList = new ArrayList<>();

        // The title row has an empty id and always leads the list.
        itemList.add(ItemFactory.createTitleItem("", this.getTitle(context)));


        int[] titles = {R.string.ipc_settings_status_high, R.string.ipc_settings_status_mid, R.string.ipc_settings_status_low};
        MotionSensitivity[] modes = {MotionSensitivity.HIGH, MotionSensitivity.MIDDLE, MotionSensitivity.LOW};

        // Repeats the support check; when Q() is false, only the title row is returned.
        if (deviceManager.Q()) {
            String curModel = (String) deviceManager.C();
            // Walks the arrays backwards, so rows appear as LOW, MIDDLE, HIGH; titles and modes
            // stay paired by index.
            for (int i = titles.length - 1; i >= 0; i--) {
                // A level is checked when its dp value ends with the current value from C().
                if (modes[i].getDpValue().endsWith(curModel)) {
                    itemList.add(ItemFactory.createCheckItem(getCameraFuncId() + modes[i].name(), context.getString(titles[i]),
                            NormaItem.LOCATE.MIDDLE, true));
                } else {
                    itemList.add(ItemFactory.createCheckItem(getCameraFuncId() + modes[i].name(), context.getString(titles[i]),
                            NormaItem.LOCATE.MIDDLE, false));
                }
            }
        }
        return itemList;

    }

    @Override
    public void onItemOperated(String cmd, ICameraFunc.a produceType, boolean runIfo, Handler handler) {
        // For example, "FuncMotionMonitorSensitivityLOW".substring(28) is "LOW", which gives
        // MotionSensitivity.LOW; a suffix that names no constant makes valueOf throw
        // IllegalArgumentException.
        String curModel = cmd.substring(getCameraFuncId().length(), cmd.length());
        deviceManager.a(MotionSensitivity.valueOf(curModel));

    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_settings_tips);
    }

    @Override
    Object getValue() {
        return deviceManager.C();
    }

    @Override
    public String getCameraFuncId() {
        return "FuncMotionMonitorSensitivity";
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}
