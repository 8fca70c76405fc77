/*
 * A summary row for the anti-flicker setting. It reads the current mode from deviceManager.bp(),
 * turns it into a localized label (off, 50 Hz or 60 Hz) and shows that label beside the title in
 * one button row. A click sends the message code given at construction to the caller's Handler.
 * Support is decided by deviceManager.bo(), the same check AntiFlickerListFunc uses.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class AntiFlickerFunc extends BaseCameraFunc2 {

    /**
     * The Handler what code sent on click, chosen by whoever builds this row.
     */
    private int messageWhat;

    public AntiFlickerFunc(ITuyaMqttCameraDeviceManager deviceManager, int messageWhat) {
        super(deviceManager);
        this.messageWhat = messageWhat;
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> objectList = new ArrayList<>();
        objectList.add(ItemFactory.createButtonMessageItem(getCameraFuncId(), context.getString(getTitleStringRes()),
                getTitle(context), NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, true
        ));
        return objectList;
    }

    @Override
    String getTitle(Context context) {
        // String.valueOf lets the value be compared with each mode's dp string whatever its
        // runtime type. A value matching none of the three modes is labelled with the literal
        // "None".
        String value = String.valueOf(getValue());
        String name = null;
        if (AntiFlickerMode.CLOSE.getDpValue().equals(value)) {
            name = context.getString(R.string.ipc_settings_status_off);
        } else if (AntiFlickerMode.HZ50.getDpValue().equals(value)) {
            name = context.getString(R.string.ipc_settings_anti_flicker_50hz);
        } else if (AntiFlickerMode.HZ60.getDpValue().equals(value)) {
            name = context.getString(R.string.ipc_settings_anti_flicker_60hz);
        } else {
            name = "None";
        }
        return name;
    }

    @Override
    Object getValue() {
        return deviceManager.bp();
    }


    @Override
    public String getCameraFuncId() {
        // The id is the enum constant's name, ANTI_FLICKER, so it stays tied to
        // CameraNotifyModel.CameraAction.
        return CameraNotifyModel.CameraAction.ANTI_FLICKER.name();
    }

    @Override
    public void onItemOperated(String itemId, ICameraFunc.a type, boolean checkStatus, Handler handler) {
        // Only the CLICK value of the type argument sends the message; other operation types are
        // ignored.
        if (type == ICameraFunc.a.CLICK) {
            handler.sendEmptyMessage(messageWhat);
        }
    }

    @Override
    public boolean isFuncSupported() {
        return deviceManager.bo();
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_settings_anti_flicker;
    }


}
