/*
 * Supplies the watermark switch row for the device-settings list. Support, the current state and
 * changes all go through the manager. The row id is the name of the WATERMARK action, the same
 * action CameraFuncModel2 handles in its event switch.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraNotifyModel.CameraAction;

public class WatermarkFunc2 extends BaseCameraFunc2 {

    public WatermarkFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_osd_watermark;
    }

    // Shown when the device supports the OSD watermark
    @Override
    public boolean isFuncSupported() {
        // No null check; a null manager throws here.
        return deviceManager.Z();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // The text comes from getTitleRes, since getTitle returns an empty string. MIDDLE is kept
        // unless CameraFuncModel2's marking finds this row first or last.
        items.add(ItemFactory.createSwitchItem(getCameraFuncId(), context.getString(getTitleRes()),
                NormaItem.LOCATE.MIDDLE, deviceManager.s()));
        return items;
    }

    @Override
    public void onItemOperated(String id, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Only isOpen is used; the handler is ignored.
        deviceManager.d(isOpen);
    }

    @Override
    Object getValue() {
        return deviceManager.s();
    }

    // Function id
    @Override
    public String getCameraFuncId() {
        // The enum constant's name, "WATERMARK", so the row id and the notification action share
        // one name.
        return CameraAction.WATERMARK.name();
    }

    @Override
    public String getTitle(Context context) {
        return "";
    }
}
