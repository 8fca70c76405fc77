/*
 * Builds a single checkbox row for the battery lock setting and writes the user's toggle straight
 * back through the device manager. The row's key, title and checked state come from KEY, the title
 * resource and deviceManager.m(). Whether the row appears at all follows deviceManager.at().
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

public class BatteryLockFunc extends BaseDeviceCameraFunc {

    /**
     * Computed once from the enum constant's name, so the row key equals the ELECTRIC_LOCK action
     * name exactly.
     */
    private static final String KEY = CameraNotifyModel.CameraAction.ELECTRIC_LOCK.name();

    public BatteryLockFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getKey() {
        return KEY;
    }


    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_batterylock;
    }

    @Override
    public boolean isVisible() {
        return deviceManager.at();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        IDisplayableItem item;
        item = PanelItemFactory.createCheckItem(getKey(),
                context.getString(getTitleRes()), PositionedItem.Position.MIDDLE,
                deviceManager.m());

        items.add(item);
        return items;
    }

    @Override
    public void handleClick(final String itemKey, ICameraFunc.a action, boolean isCheck, final Handler handler) {
        // Every action type is forwarded the same way; only isCheck is used.
        deviceManager.b(isCheck);
    }

    @Override
    Object getValue() {
        return deviceManager.m();
    }

    @Override
    public String getValueText(Context context) {
        return "";
    }
}
