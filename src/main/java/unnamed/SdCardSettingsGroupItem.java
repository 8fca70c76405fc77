/*
 * Supplies one button row titled with ipc_sdcard_settings. It is offered only when bw() is true
 * and bx() yields a positive Integer.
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

public class SdCardSettingsGroupItem extends BaseSettingItem {
    private ITuyaMqttCameraDeviceManager deviceManager;

    public SdCardSettingsGroupItem(int i, ITuyaMqttCameraDeviceManager deviceManager) {
        super(i);
        this.deviceManager = deviceManager;
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_sdcard_settings;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // Uses empty message text and no check status; the row code comes from the base class's
        // func id.
        items.add(ItemFactory.createButtonMessageItem(getCameraFuncId(), context.getString(getTitleStringRes()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public boolean isFuncSupported() {
        if (!deviceManager.bw()) {
            return false;
        } else {
            // Any non-Integer result, including null, leaves the count at 0 and so gives false.
            // For example, 3 gives true, while 0 or a String gives false.
            Object countValue = deviceManager.bx();
            int alarmCount = 0;
            if (countValue instanceof Integer) {
                alarmCount = (int) countValue;
            }
            return alarmCount > 0;
        }
    }
}
