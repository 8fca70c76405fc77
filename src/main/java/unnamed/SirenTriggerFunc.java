/*
 * Provides a settings section with one siren-trigger switch: a title row and one switch whose
 * state is read from the manager. Toggling the switch sends the new state straight to the manager.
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

public class SirenTriggerFunc extends BaseCameraFunc2 {
    public SirenTriggerFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_trigger_siren;
    }

    // Shown only when the device supports triggering the siren
    @Override
    public boolean isFuncSupported() {
        // A null manager hides the section. In the models shown, rows are built only after this
        // returns true, so getDisplayableItems is not reached without a manager.
        return deviceManager != null && deviceManager.cg();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // Inserting at index 0 of an empty list is the same as appending. The section title uses
        // the "auto" string, not the siren title.
        items.add(0, ItemFactory.createTitleItem("", context.getString(R.string.ipc_settings_auto)));
        // SINGLE because this switch is the only row in its group.
        items.add(ItemFactory.createSwitchItem(getCameraFuncId(), getTitle(context), NormaItem.LOCATE.SINGLE, deviceManager.ch()));
        return items;
    }

    @Override
    public void onItemOperated(String actionId, ICameraFunc.a actionType, boolean isOpen, Handler handler) {
        // Only isOpen is used; the action type and handler are ignored, so no handler message is
        // posted from here.
        deviceManager.y(isOpen);
    }

    @Override
    String getTitle(Context context) {
        return context.getString(R.string.ipc_settings_trigger_siren);
    }

    // Function id
    @Override
    public String getCameraFuncId() {
        return "FuncTriggerSirenSwitch";
    }

    @Override
    Object getValue() {
        return null;
    }
}
