/*
 * OSD watermark toggle. It is keyed by the WATERMARK action name and checked from
 * deviceManager.s(), which also backs getValue(). Taps forward isDefaultPage to deviceManager.d().
 * Visibility comes from deviceManager.Z() without a null check, so the manager must be set.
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

public class WatermarkFunc extends BaseDeviceCameraFunc {

    public WatermarkFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public String getKey() {
        return CameraNotifyModel.CameraAction.WATERMARK.name();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_osd_watermark;
    }

    @Override
    public boolean isEnabled() {
        return deviceManager.Z();
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItematornedList = new ArrayList<>();
        // A single MIDDLE check row; the state is sampled when the list is built, so later changes
        // show only after getItems runs again.
        displayableItematornedList.add(PanelItemFactory.createCheckItem(getKey(), context.getString(getTitleRes()), PositionedItem.Position.MIDDLE, deviceManager.s()));
        return displayableItematornedList;
    }

    @Override
    public void onSelect(String key, ICameraFunc.a itemClickListener, boolean isDefaultPage, Handler handler) {
        deviceManager.d(isDefaultPage);
    }

    @Override
    Object getValue() {
        return deviceManager.s();
    }

    @Override
    public String getValueText(Context context) {
        // Empty secondary text, leaving the check row to show the state.
        return "";
    }
}
