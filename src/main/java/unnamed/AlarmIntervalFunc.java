/*
 * Shows a single button row for the alarm interval setting. When that row is operated, the class
 * hands control back to the screen by sending the stored number as a bare Handler message code.
 * The row is keyed by the fixed id FuncAlarmInterVal and carries an empty value text. The entry
 * appears only when a device manager is present and its R() call returns true.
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

public class AlarmIntervalFunc extends BaseCameraFunc2 {
    /**
     * Used only as the message what code, never shown. For example, built with 5, any operation
     * sends an empty message with what 5.
     */
    private int alarmInterval;

    public AlarmIntervalFunc(int interval, ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
        alarmInterval = interval;
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_settings_alarm_interval;
    }

    @Override
    public boolean isFuncSupported() {
        // The null check guards the R() call, so an instance built without a manager reports
        // unsupported instead of throwing.
        return deviceManager != null && deviceManager.R();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> objectList = new ArrayList<IDisplayableItem>();
        objectList.add(ItemFactory.createButtonMessageItem(getCameraFuncId(), context.getString(getTitleStringRes()),
                "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true
        ));
        return objectList;

    }

    @Override
    public void onItemOperated(String itemId, ICameraFunc.a type, boolean checkStatus, Handler handler) {
        // Every operation type triggers the message; itemId and checkStatus are ignored.
        handler.sendEmptyMessage(alarmInterval);
    }

    @Override
    public String getCameraFuncId() {
        return "FuncAlarmInterVal";

    }

    @Override
    String getTitle(Context context) {
        // Neither hook is called by this class, since the row's value text is passed directly as
        // an empty string.
        return null;
    }

    @Override
    Object getValue() {
        return null;
    }
}
