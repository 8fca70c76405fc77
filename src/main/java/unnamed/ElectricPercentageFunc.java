/*
 * Shows the battery level as one display-only row, with a charging label in place of the number
 * when the device reports 0. Nonzero values from deviceManager.J() pass through
 * TemperatureHelper.roundToTen and get "%" appended. Visibility checks for a null device manager
 * before calling al().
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

public class ElectricPercentageFunc extends BaseDeviceCameraFunc {

    public ElectricPercentageFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getKey() {
        return CameraNotifyModel.CameraAction.ELECTRIC.name();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_electric_percentage;
    }

    @Override
    public boolean isVisible() {
        // Short-circuits so a null device manager hides the row instead of throwing.
        return deviceManager != null && deviceManager.al();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        CheckableEnabledItem item1;

        // The cast unboxes, so J() must return an Integer here.
        int percentage = (int) deviceManager.J();

        // a value of 0 is shown as charging
        if (percentage == 0) {
            String electricPowerCharging = context.getString(R.string.ipc_electric_power_charging);

            item1 = PanelItemFactory.createItem(getKey(),
                    getValueText(context),
                    electricPowerCharging,
                    PositionedItem.Position.START,
                    CheckableEnabledItem.State.NONE, false);


        } else {
            // Only the rounded value reaches the screen, while getValue still returns the
            // unrounded J() result.
            int percentageRoundTen = TemperatureHelper.roundToTen(percentage);
            String percentageContent = percentageRoundTen + "%";
            item1 = PanelItemFactory.createItem(getKey(), getValueText(context), percentageContent,
                    PositionedItem.Position.START, CheckableEnabledItem.State.NONE, false);
        }
        items.add(item1);

        return items;
    }

    /**
     * Clicks do nothing; the row is display-only.
     */
    @Override
    public void handleClick(final String itemKey, ICameraFunc.a action, boolean isCheck, final Handler handler) {

    }

    @Override
    Object getValue() {
        return deviceManager.J();
    }

    @Override
    String getValueText(Context context) {
        return context.getString(getTitleRes());
    }
}
