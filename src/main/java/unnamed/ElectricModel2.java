/*
 * Backs a camera's battery and power settings page. Three functions are registered over the camera
 * manager and turned into rows on demand, and the query methods read battery values straight from
 * the manager. The low-power alarm threshold is set in two steps: storeLowPowerAlarmValue keeps a
 * level in this object, and sendLowPowerAlarmValue later sends it. A value can therefore change
 * many times and be sent once.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.model.ICameraElectricModel;

import unnamed.CameraNotifyModel.CameraAction;

import java.util.ArrayList;
import java.util.List;

public class ElectricModel2 extends OtaCameraModel implements ICameraElectricModel {

    private List<ICameraFunc> funcs = new ArrayList<>();
    private List<IDisplayableItem> items = new ArrayList<>();
    /**
     * Pending threshold held until sendLowPowerAlarmValue; it starts at 0, so sending before any
     * store sends 0.
     */
    private int level = 0;

    public ElectricModel2(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initFuncs();
    }

    private void initFuncs() {
        // Registration order sets the order of the sections on the page.
        funcs.add(new ElectricFunc3(cameraManager));
        funcs.add(new PowerSourceFunc(cameraManager));
        funcs.add(new LowPowerTipFunc(cameraManager));
    }

    private void refreshItems() {
        items.clear();
        // The spacer comes first, so the list is never empty even with no supported functions.
        items.add(new SpaceItem());
        for (ICameraFunc func : funcs) {
            if (func.isFuncSupported()) {
                items.addAll(func.getDisplayableItems(mContext));
            }
        }
    }

    // Rebuilds and returns the displayed items
    @Override
    public List<IDisplayableItem> buildDisplayItems() {
        refreshItems();
        return items;
    }

    // Battery level
    @Override
    public int queryBatteryLevel() {
        // Unlike queryPowerSupplyState there is no null check, so a missing manager throws here
        // and in queryLowPowerAlarmValue.
        return cameraManager.e();
    }

    // Battery time
    @Override
    public int queryLowPowerAlarmValue() {
        return cameraManager.f();
    }

    // Battery status
    @Override
    public int queryPowerSupplyState() {
        // Returns 0 when there is no manager, so callers can't tell that case from a real state of
        // 0.
        if (null != cameraManager)
            return (int) cameraManager.L();
        else
            return 0;
    }

    // Stores the level to apply later
    @Override
    public void storeLowPowerAlarmValue(int level) {
        this.level = level;
    }

    // Applies the stored level
    @Override
    public void sendLowPowerAlarmValue() {
        if (null != cameraManager) {
            // Without a manager the stored level is kept but not sent.
            cameraManager.a(level);
        }
    }

    /**
     * The event's contents are not read; every low-power tip becomes the same handler message 1.
     */
    private void onLowPowerTip(CameraNotifyModel event) {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        super.onEventMainThread(event);
        // No identity-hash filter, so tips are handled whichever model the request came from.
        if (event.getAction() == CameraAction.ELECTRIC_LOW_POWER_TIP) {
            onLowPowerTip(event);
        }
    }
}
