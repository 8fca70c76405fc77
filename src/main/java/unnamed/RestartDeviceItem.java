/*
 * Restart-device entry. It is shown when the stored device manager's av() returns true, and it
 * renders as one seek item keyed by the inherited getKey() and titled with the restart string.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class RestartDeviceItem extends BaseTitleCameraFunc {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public RestartDeviceItem(int titleRes, ITuyaMqttCameraDeviceManager deviceManager) {
        super(titleRes);
        this.deviceManager = deviceManager;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_restart_device;
    }

    @Override
    public boolean isEnabled() {
        // No null guard, so the manager passed to the constructor must be non-null before
        // visibility is checked.
        return this.deviceManager.av();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItemList = new ArrayList<>();
        displayableItemList.add(PanelItemFactory.createSeekItem(getKey(), context.getString(getTitleRes())));
        return displayableItemList;
    }
}
