/*
 * Adds a display-adjustment button row with no value text. The constructor's messageWhat becomes
 * the key. The row appears when either of the manager's bT or bV flags is true.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class DisplayAdjustFunc extends BaseSettingItem {
    private ITuyaMqttCameraDeviceManager deviceManager;

    public DisplayAdjustFunc(ITuyaMqttCameraDeviceManager iCameraDeviceManager, int messageWhat) {
        super(messageWhat);
        this.deviceManager = iCameraDeviceManager;
    }

    @Override
    public List<IDisplayableItem> createItems(Context context) {
        List<IDisplayableItem> actions = new ArrayList<>();
        actions.add(ItemFactory.createButtonMessageItem(getKey(),
                context.getString(getTitleRes()),
                "",
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return actions;
    }

    @Override
    public boolean isAvailable() {
        // bV is queried only when bT is false.
        return deviceManager.bT() || deviceManager.bV();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_display_adjust_title;
    }
}
