/*
 * Panel entry for basic calibration. It is shown when the device manager's ae() check passes and
 * builds one title row. On a click it calls the manager's k() directly instead of posting a
 * handler message.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class CalibrationFunc extends BaseDeviceCameraFunc {


    public CalibrationFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getFuncId() {
        return String.valueOf(q_());
    }

    @Override
    public int q_() {
        return R.string.ipc_basic_calibration;
    }

    @Override
    public boolean isSupported() {
        // deviceManager must be non-null here, because this entry has no null guard.
        return deviceManager.ae();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items =new ArrayList<>();
        items.add(PanelItemFactory.createItem(getFuncId(),context.getString(q_()), "", PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE ,true));
        return items;
    }

    @Override
    public void onItemOperated(final String itemId, final a action, final boolean enable, final Handler handler) {
        // Other actions are ignored, and the handler is never used.
        if (action == a.CLICK) {
            deviceManager.k();
        }
    }

    @Override
    Object getValue() {
        return "";
    }

    @Override
    public String getValueText(Context context) {
        return "";
    }

}
