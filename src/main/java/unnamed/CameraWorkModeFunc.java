/*
 * Shows the camera work mode as a settings row, with the current mode as message text. getTitle
 * reads the raw value from bO and maps it to a localized label. The row is visible when bN is set.
 * A click forwards the message code supplied at construction to the caller's Handler, so the
 * actual mode change belongs to whoever handles that message.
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

public class CameraWorkModeFunc extends BaseCameraFunc2 {

    /**
     * The what-code posted on click, chosen by whoever creates this item.
     */
    private int messageWhat;

    public CameraWorkModeFunc(ITuyaMqttCameraDeviceManager deviceManager, int messageWhat) {
        super(deviceManager);
        this.messageWhat = messageWhat;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_settings_camera_mode;
    }

    @Override
    public boolean isAvailable() {
        return deviceManager.bN();
    }

    @Override
    Object getValue() {
        return deviceManager.bO();
    }

    @Override
    public String getKey() {
        // The key is the CAMERA_WORK_MODE enum name, so click handlers can match it against that
        // action.
        return CameraNotifyModel.CameraAction.CAMERA_WORK_MODE.name();
    }

    @Override
    public List<IDisplayableItem> createItems(Context context) {
        List<IDisplayableItem> listItem = new ArrayList<>();
        listItem.add(ItemFactory.createButtonMessageItem(getKey(),
                context.getString(getTitleRes()),
                getTitle(context),
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return listItem;
    }

    @Override
    String getTitle(Context context) {
        String title = "";
        // String.valueOf turns a null value into "null". That text matches neither mode, so the
        // message stays empty.
        String value = String.valueOf(getValue());
        // Only the LOW_POWER and CONTINUOUS dp values get a label; any other value gives an empty
        // message rather than an error.
        if (PowerWorkMode.LOW_POWER.getDpValue().equals(value)) {
            title = context.getString(R.string.ipc_settings_camera_mode_save);
        } else if (PowerWorkMode.CONTINUOUS.getDpValue().equals(value)) {
            title = context.getString(R.string.ipc_settings_camera_mode_continue);
        }
        return title;
    }

    @Override
    public void onFuncClick(String funcKey, ICameraFunc.a params, boolean isChecked, Handler handler) {
        // Other action values post nothing.
        if (ICameraFunc.a.CLICK == params) {
            handler.sendEmptyMessage(messageWhat);
        }
    }
}
