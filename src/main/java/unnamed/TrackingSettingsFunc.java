/*
 * Shows the tracking settings entry as one row whose value reads on or off according to
 * deviceManager.w(). Visibility follows deviceManager.as(), and the class holds its own device
 * manager reference for both calls.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class TrackingSettingsFunc extends BaseTitleCameraFunc {

    private ITuyaMqttCameraDeviceManager deviceManager;

    public TrackingSettingsFunc(int resId, ITuyaMqttCameraDeviceManager deviceManager) {
        super(resId);
        this.deviceManager = deviceManager;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_motion_tracking_settings;
    }

    @Override
    public boolean isVisible() {
        return deviceManager.as();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        // The initial empty string is always replaced, since both branches assign a label.
        String status = "";
        if (deviceManager.w()) {
            status = context.getString(R.string.ipc_settings_status_on);
        } else {
            status = context.getString(R.string.ipc_settings_status_off);
        }
        List<IDisplayableItem> items = new ArrayList<>();
        // The title comes from the fixed resource, not from the resId the constructor passed to
        // the base class.
        CheckableEnabledItem item = PanelItemFactory.createItem(getKey(),
                context.getString(getTitleRes()),
                status,
                PositionedItem.Position.MIDDLE,
                CheckableEnabledItem.State.NONE,
                true);
        items.add(item);
        return items;
    }
}
