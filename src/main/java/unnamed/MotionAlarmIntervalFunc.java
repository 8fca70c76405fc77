/*
 * Lists the intervals returned by deviceManager.aC() as checkable rows after a leading spacer, and
 * sends the chosen one back through deviceManager.a(String). Each row id is
 * "FuncChangeMotionAlarmInterval" plus the value's string form, and onItemOperated cuts that
 * prefix off again. A row is checked when its text equals getValue(), which reads
 * deviceManager.B().
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class MotionAlarmIntervalFunc extends BaseCameraFunc2 {
    public MotionAlarmIntervalFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isFuncSupported() {
        return deviceManager.R();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {

        final List<IDisplayableItem> mList = new ArrayList<>();

        mList.add(new SpaceItem());

        final String second = context.getString(R.string.ipc_motion_time_unit);
        final String mins = context.getString(R.string.ipc_motion_time_unit_mins);

        List<?> sumInterval = deviceManager.aC();
        // Each element is turned into text with String.valueOf, so any element type works; an
        // empty list leaves only the spacer.
        for (Object value : sumInterval) {
            final String nValue = String.valueOf(value);
            String unit;
            // Only the exact text "1" uses the ipc_motion_time_unit string. For example, 5 is
            // shown as "5" followed by the ipc_motion_time_unit_mins string.
            if ("1".equals(nValue)) {
                unit = second;
            } else {
                unit = mins;
            }

            // equals compares the text with the object from B(), so a row is checked only when
            // that object is a String with the same text.
            mList.add(ItemFactory.createCheckItem(getCameraFuncId() + nValue, nValue + unit, NormaItem.LOCATE.MIDDLE
                    , nValue.equals(this.getValue())));
        }


        return mList;
    }

    @Override
    public void onItemOperated(String cmd, ICameraFunc.a produceType, boolean runIfo, Handler handler) {
        // For example, "FuncChangeMotionAlarmInterval5".substring(29) is "5". The interval is
        // passed on as text, and nothing is sent when the manager is null.
        final String strInterval = cmd.substring(this.getCameraFuncId().length(), cmd.length());
        if (deviceManager != null) {
            deviceManager.a(strInterval);
        }
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.ipc_motion_sensitivity_settings_tips);
    }

    @Override
    Object getValue() {
        return deviceManager.B();
    }

    @Override
    public String getCameraFuncId() {
        return "FuncChangeMotionAlarmInterval";
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}
