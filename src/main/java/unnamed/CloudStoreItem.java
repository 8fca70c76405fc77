/*
 * Menu entry for value-added cloud storage. It is shown only when a device manager is present and
 * reports either of two capabilities, and it renders as a single tappable row keyed
 * "FuncVideoCloudStore".
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class CloudStoreItem extends BaseTitleCameraFunc {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public CloudStoreItem(int titleRes, ITuyaMqttCameraDeviceManager deviceManager) {
        super(titleRes);
        this.deviceManager = deviceManager;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_page_value_added_services;
    }

    @Override
    public String getKey() {
        return "FuncVideoCloudStore";
    }

    @Override
    public boolean isEnabled() {
        // The null check runs first, so a missing device manager yields false instead of a call on
        // null; otherwise aj() or bn() being true is enough.
        return deviceManager != null && (deviceManager.aj() || deviceManager.bn());
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItematornedList = new ArrayList<>();
        // One MIDDLE-positioned row with an empty value text and no check state.
        displayableItematornedList.add(PanelItemFactory.createItem(getKey(), context.getString(getTitleRes()), "", PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE, true));
        return displayableItematornedList;
    }
}
