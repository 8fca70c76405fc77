/*
 * Toggle for camera hibernation. Its key is the SLEEP action name, and its check state and value
 * both come from deviceManager.q(). A tap is forwarded to deviceManager.e() with the isDefaultPage
 * flag. Visibility depends on deviceManager.W(), which is called without a null check, so the
 * manager must be non-null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

/**
 * hibernate
 *
 */
public class HibernateFunc extends BaseDeviceCameraFunc {

    /**
     * Computed once when the class loads, so getKey() always returns the same String instance,
     * equal to CameraNotifyModel.CameraAction.SLEEP.name().
     */
    private static final String sleepKey = CameraNotifyModel.CameraAction.SLEEP.name();

    public HibernateFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getKey() {
        return sleepKey;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_hibernate;
    }

    @Override
    public boolean isEnabled() {
        return deviceManager.W();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItematornedList = new ArrayList<>();
        // Produces a single row whose check state is read from the device manager on every build.
        displayableItematornedList.add(PanelItemFactory.createCheckItem(getKey(), context.getString(getTitleRes()), PositionedItem.Position.MIDDLE, deviceManager.q()));
        return displayableItematornedList;
    }

    @Override
    public void onSelect(String key, ICameraFunc.a itemClickListener, boolean isDefaultPage, Handler handler) {
        deviceManager.e(isDefaultPage);
    }

    @Override
    Object getValue() {
        return deviceManager.q();
    }

    @Override
    public String getValueText(Context context) {
        // No secondary text; the check row alone carries the state.
        return "";
    }
}
