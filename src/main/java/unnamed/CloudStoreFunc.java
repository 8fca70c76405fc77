/*
 * Adds a value-added-services section to a settings list: a section title and one clickable button
 * row with the id "FuncVideoCloudStore". The section shows when the manager reports either of two
 * capabilities.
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

public class CloudStoreFunc extends BaseSettingItem {

    private ITuyaMqttCameraDeviceManager manager;

    public CloudStoreFunc(int titleRes, ITuyaMqttCameraDeviceManager manager) {
        super(titleRes);
        this.manager = manager;
    }

    // Shown when the device supports one of the value-added services
    @Override
    public boolean isFuncSupported() {
        // A null manager hides the section instead of throwing.
        return manager != null && (manager.aj() || manager.bn());
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // The title row has an empty id, so it cannot be sent to a function by id.
        items.add(ItemFactory.createTitleItem("", context.getString(R.string.ipc_settings_page_value_added_services_txt)));
        // The row text comes from getTitleRes, which always returns the fixed value-added-services
        // string. The row is placed MIDDLE with no check mark.
        items.add(ItemFactory.createButtonMessageItem(getCameraFuncId(), context.getString(getTitleRes()), "", NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true));
        return items;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_page_value_added_services;
    }

    // Function id
    @Override
    public String getCameraFuncId() {
        return "FuncVideoCloudStore";
    }
}
