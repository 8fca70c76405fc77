/*
 * Shows which power source the device reports, battery or wired, as a display-only row. getItems
 * maps the numeric value from deviceManager.K() to a label, and visibility shares am() with
 * ElectricLowPowerFunc.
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

public class ElectricPowerSourceFunc extends BaseDeviceCameraFunc {

    public ElectricPowerSourceFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getKey() {
        return CameraNotifyModel.CameraAction.ELECTRIC_MODE.name();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_electric_power_source;
    }

    @Override
    public boolean isVisible() {
        return deviceManager.am();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        CheckableEnabledItem item1;
        String content = null;

        // Going through String.valueOf lets K() return either a number or a numeric string;
        // anything non-numeric makes parseInt throw NumberFormatException.
        int value = Integer.parseInt(String.valueOf(deviceManager.K()));

        // 0 picks the battery label and 1 the wired label; any other value leaves content null,
        // and the row is built with it.
        switch (value) {
            case 0:
                content = context.getString(R.string.ipc_electric_power_source_batt);
                break;
            case 1:
                content = context.getString(R.string.ipc_electric_power_source_wire);
                break;
        }

        item1 = PanelItemFactory.createItem(getKey(), getValueText(context), content,
                PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE, false);
        items.add(item1);

        return items;
    }

    /**
     * No click handling; the row only displays.
     */
    @Override
    public void handleClick(final String itemKey, ICameraFunc.a action, boolean isCheck, final Handler handler) {

    }

    @Override
    Object getValue() {
        return deviceManager.K();
    }

    @Override
    String getValueText(Context context) {
        return context.getString(getTitleRes());
    }

}
