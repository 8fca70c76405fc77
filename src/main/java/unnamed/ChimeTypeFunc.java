/*
 * Shows the chime type row. When aE is set, the current setting is labelled as mechanical, digital
 * or none. The setting comes from aI and is matched against the ChimeType dp values. Visibility
 * follows the same aE flag.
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

public class ChimeTypeFunc extends BaseSettingItem {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public ChimeTypeFunc(ITuyaMqttCameraDeviceManager iCameraDeviceManager, int messageWhat) {
        super(messageWhat);
        this.deviceManager = iCameraDeviceManager;
    }

    @Override
    public List<IDisplayableItem> createItems(Context context) {

        String title = null;
        // titleResArr and dpValues are parallel arrays: index n of one belongs with index n of the
        // other. Adding a type means inserting into both arrays at the same position.
        int[] titleResArr = new int[]{R.string.ipc_chime_type_mechanical, R.string.ipc_chime_type_digital, R.string.ipc_chime_type_without};
        ChimeType[] dpValues = new ChimeType[]{ChimeType.MECHIANEL, ChimeType.DIGITAL, ChimeType.WITHOUT};
        // If aE is false, or no dp value matches, title stays null and the row is built without
        // message text.
        if (deviceManager.aE()) {
            // The value from aI is cast to String, so any other type throws ClassCastException
            // here.
            String settingValue = (String) deviceManager.aI();
            // The scan runs from index 2 down to 0 and stops at the first dp value that ends with
            // the setting. If the setting is a suffix of two dp values, the later array entry
            // wins.
            for (int n = titleResArr.length - 1; n >= 0; n--) {
                if (dpValues[n].getDpValue().endsWith(settingValue)) {
                    title = context.getString(titleResArr[n]);
                    break;
                }
            }
        }
        List<IDisplayableItem> actions = new ArrayList<>();
        actions.add(ItemFactory.createButtonMessageItem(getKey(),
                context.getString(getTitleRes()),
                title,
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return actions;
    }

    @Override
    public boolean isAvailable() {
        return deviceManager.aE();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_chime_type;
    }
}
