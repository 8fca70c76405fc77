/*
 * Supplies a settings row for restarting the device. The row is one text item titled from the
 * restart string, and it is shown only when the camera manager's bP() returns true.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceRebootFunc extends BaseSettingItem {
    private ITuyaMqttCameraDeviceManager cameraManager;

    public DeviceRebootFunc(int clickMessageWhat, ITuyaMqttCameraDeviceManager cameraManager) {
        super(clickMessageWhat);
        this.cameraManager = cameraManager;
    }

    @Override
    public int getTitleResId() {
        return R.string.ipc_restart_device;
    }

    @Override
    public boolean isAvailable() {
        // The constructor's cameraManager must be non-null, since it is dereferenced here without
        // a check.
        return cameraManager.bP();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // The item id comes from the inherited getFuncId(), which this class does not override.
        items.add(ItemFactory.createTextItem(getFuncId(), context.getString(getTitleResId())));
        return items;
    }

}
