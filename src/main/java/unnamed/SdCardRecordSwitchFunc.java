/*
 * SD card recording on/off switch, shown when a manager is present and aq() is true. It renders as
 * one SINGLE check row whose label comes from getValueText and whose state comes from
 * deviceManager.p(). Taps forward isDefaultPage to deviceManager.g(). getValue returns an empty
 * string, so the switch state is read only from p().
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

public class SdCardRecordSwitchFunc extends BaseDeviceCameraFunc {
    public SdCardRecordSwitchFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public boolean isEnabled() {
        return deviceManager != null && deviceManager.aq();
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getKey() {
        return "FuncSDCardRecordSwitch";
    }

    @Override
    public String getValueText(Context context) {
        return context.getString(R.string.ipc_sdcard_record_switch);
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItematornedList = new ArrayList<>();
        // The label is the value text, not a title resource, because getTitleRes() returns 0 for
        // this function.
        displayableItematornedList.add(PanelItemFactory.createCheckItem(getKey(), getValueText(context), PositionedItem.Position.SINGLE, deviceManager.p()));
        displayableItematornedList.add(new SpaceItem2());
        return displayableItematornedList;
    }

    @Override
    public void onSelect(String key, ICameraFunc.a itemClickListener, boolean isDefaultPage, Handler handler) {
        // Only the isDefaultPage flag is passed on; key, listener and handler are not used.
        deviceManager.g(isDefaultPage);
    }

    @Override
    Object getValue() {
        return "";
    }
}
