/*
 * Shows one display-only row whose value is deviceManager.L() followed by "%". Visibility follows
 * deviceManager.am(), the same check ElectricPowerSourceFunc uses.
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

public class ElectricLowPowerFunc extends BaseDeviceCameraFunc {

    public ElectricLowPowerFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getKey() {
        return CameraNotifyModel.CameraAction.ELECTRIC_LOW_POWER_TIP.name();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_electric_lowpower_level;
    }

    @Override
    public boolean isVisible() {
        return deviceManager.am();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        CheckableEnabledItem item1;

        // Content is L() concatenated with "%", so a value of 20 reads "20%"; the row sits at END
        // position with state NONE.
        item1 = PanelItemFactory.createItem(getKey(), getValueText(context), deviceManager.L() + "%",
                PositionedItem.Position.END, CheckableEnabledItem.State.NONE, true);
        items.add(item1);

        return items;
    }

    /**
     * No click does anything here; the row only displays the value.
     */
    @Override
    public void handleClick(final String itemKey, ICameraFunc.a action, boolean isCheck, final Handler handler) {

    }

    @Override
    Object getValue() {
        return deviceManager.L();
    }

    @Override
    String getValueText(Context context) {
        return context.getString(getTitleRes());
    }

}
