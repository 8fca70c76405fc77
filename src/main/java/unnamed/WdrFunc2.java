/*
 * Supplies the WDR switch row for the device-settings list. Support, the current state and changes
 * all go through the manager. The row id is the name of the WDR action, the same action
 * CameraFuncModel2 handles in its event switch.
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

import unnamed.CameraNotifyModel.CameraAction;

public class WdrFunc2 extends BaseCameraFunc2 {

    public WdrFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_wdr;
    }

    // Shown when the device supports WDR
    @Override
    public boolean isFuncSupported() {
        // No null check; a null manager throws here.
        return deviceManager.aa();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // The text comes from getTitleRes, since getTitle returns an empty string. The MIDDLE
        // locate stays unless this row ends up first or last in CameraFuncModel2's marking.
        items.add(ItemFactory.createSwitchItem(getCameraFuncId(), context.getString(getTitleRes()),
                NormaItem.LOCATE.MIDDLE, deviceManager.t()));
        return items;
    }

    @Override
    public void onItemOperated(String id, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Only isOpen is used; the action and handler are ignored.
        deviceManager.h(isOpen);
    }

    @Override
    Object getValue() {
        return deviceManager.t();
    }

    // Function id
    @Override
    public String getCameraFuncId() {
        // The enum constant's name, "WDR", so the row id and the notification action share one
        // name.
        return CameraAction.WDR.name();
    }

    @Override
    public String getTitle(Context context) {
        return "";
    }
}
