/*
 * Supplies the siren adjust entry, offered when either bX() or bZ() is true, and renders whatever
 * rows the base class builds.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.List;

public class SirenAdjustItem extends BaseSettingItem {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public SirenAdjustItem(ITuyaMqttCameraDeviceManager deviceManager, int titleRes) {
        // The int argument goes to the base class, while getTitleStringRes below always returns
        // the fixed siren adjust string.
        super(titleRes);
        this.deviceManager = deviceManager;
    }

    @Override
    public boolean isFuncSupported() {
        return deviceManager.bX()
                || deviceManager.bZ();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        // No rows are added or changed here.
        List<IDisplayableItem> items = super.getDisplayableItems(context);
        return items;
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_settings_siren_adjust_title;
    }
}
