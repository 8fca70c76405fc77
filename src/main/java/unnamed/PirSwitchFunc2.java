/*
 * Shows one button row titled with the PIR string whose message is the current level from N(),
 * mapped to off, low, mid, high or on through the LightStatusLevel dp values. A click posts the
 * message code given to the constructor, and other actions do nothing. The row is available when
 * au() is true, the same check LightStatusFunc uses.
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

public class PirSwitchFunc2 extends BaseCameraFunc2 {
    /**
     * Message code posted only for CLICK actions.
     */
    private int messageWhat;

    public PirSwitchFunc2(ITuyaMqttCameraDeviceManager deviceManager, int clickMessageWhat) {
        super(deviceManager);
        this.messageWhat = clickMessageWhat;
    }

    @Override
    public int getTitleResId() {
        return R.string.ipc_pir_switch;
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // The second text comes from getTitle, which here returns the level rather than the row
        // label.
        items.add(ItemFactory.createButtonMessageItem(
                getFuncId(),
                context.getString(getTitleResId()),
                getTitle(context),
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true
        ));
        return items;
    }

    @Override
    String getTitle(Context context) {
        // String.valueOf turns a null from N() into "null", which matches no level and ends as
        // "None".
        String sensitivityValue = String.valueOf(getValue());
        if (LightStatusLevel.CLOSE.getDpValue().equals(sensitivityValue)) {
            return context.getString(R.string.ipc_settings_status_off);
        } else if (LightStatusLevel.LOW.getDpValue().equals(sensitivityValue)) {
            return context.getString(R.string.ipc_settings_status_low);
        } else if (LightStatusLevel.MID.getDpValue().equals(sensitivityValue)) {
            return context.getString(R.string.ipc_settings_status_mid);
        } else if (LightStatusLevel.HIGH.getDpValue().equals(sensitivityValue)) {
            return context.getString(R.string.ipc_settings_status_high);
        } else if (LightStatusLevel.OPEN.getDpValue().equals(sensitivityValue)) {
            return context.getString(R.string.ipc_settings_status_on);
        } else {
            // Literal fallback, not a resource string.
            return "None";
        }
    }

    @Override
    Object getValue() {
        return deviceManager.N();
    }

    @Override
    public String getFuncId() {
        // Enum name() gives the constant's own name, so the id is "PIR".
        return CameraNotifyModel.CameraAction.PIR.name();
    }

    @Override
    public void handleAction(String id, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Only CLICK posts a message; isOpen is not used.
        if (action == ICameraFunc.a.CLICK) {
            handler.sendEmptyMessage(messageWhat);
        }
    }

    @Override
    public boolean isAvailable() {
        // Dereferences deviceManager directly, so it must be non-null.
        return deviceManager.au();
    }
}
