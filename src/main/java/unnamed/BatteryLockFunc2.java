/*
 * Exposes one device flag as a switch row. buildItems reads the current state from
 * deviceManager.m(), and toggling writes the new state through deviceManager.b. getValue reads the
 * same m(), so the reported value and the drawn switch agree.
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

public class BatteryLockFunc2 extends BaseCameraFunc2 {

    /**
     * Key taken once from the ELECTRIC_LOCK constant's name, so anything matching on it must use
     * that exact string.
     */
    private static final String funcName = CameraNotifyModel.CameraAction.ELECTRIC_LOCK.name();

    public BatteryLockFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getFuncName() {
        return funcName;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_batterylock;
    }

    @Override
    public boolean isAvailable() {
        // The manager is dereferenced without a null check, so a null manager throws
        // NullPointerException here.
        return deviceManager.at();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(ItemFactory.createSwitchItem(getFuncName(), context.getString(getTitleRes()), NormaItem.LOCATE.MIDDLE, deviceManager.m()));
        return list;
    }

    @Override
    public void onItemAction(String key, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Every action kind writes isOpen to the device, not only switch changes.
        deviceManager.b(isOpen);
    }

    @Override
    Object getValue() {
        return deviceManager.m();
    }

    @Override
    public String getTitle(Context context) {
        return "";
    }
}
