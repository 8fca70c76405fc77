/*
 * Shows the night-vision mode as a settings row whose message text is the current mode. The row is
 * visible when the manager's ac flag is set. getTitle maps the raw value from y() to an auto, on
 * or off label. A click sends the message code given at construction to the caller's Handler.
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

/**
 * 夜视vision微件
 *
 */

public class NightVisionFunc2 extends BaseCameraFunc2 {
    /**
     * The what-code posted on click, chosen by whoever creates the row.
     */
    private int messageWhat;

    public NightVisionFunc2(ITuyaMqttCameraDeviceManager deviceManager, int messageWhat) {
        super(deviceManager);
        this.messageWhat = messageWhat;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_basic_night_vision;
    }

    @Override
    public boolean isAvailable() {
        return deviceManager.ac();
    }

    @Override
    Object getValue() {
        return deviceManager.y();
    }

    @Override
    String getTitle(Context context) {
        // A value that matches none of the three modes leaves the literal "None" as message text.
        // CameraWorkModeFunc differs here: it falls back to an empty string.
        String title = "None";
        // A null value becomes the text "null", which matches no mode and so also shows "None".
        String value = String.valueOf(getValue());
        if (NightVisionMode.AUTO.getDpValue().equals(value)) {
            title = context.getString(R.string.ipc_basic_night_vision_auto);
        } else if (NightVisionMode.OPEN.getDpValue().equals(value)) {
            title = context.getString(R.string.ipc_basic_night_vision_on);
        } else if (NightVisionMode.CLOSE.getDpValue().equals(value)) {
            title = context.getString(R.string.ipc_basic_night_vision_off);
        }
        return title;
    }

    @Override
    public String getKey() {
        // The key is the IR_NIGHT_VISION_MODE enum name, so handlers can match it against that
        // action.
        return CameraNotifyModel.CameraAction.IR_NIGHT_VISION_MODE.name();
    }

    @Override
    public List<IDisplayableItem> createItems(Context context) {
        List<IDisplayableItem> actions = new ArrayList<>();
        actions.add(ItemFactory.createButtonMessageItem(getKey(),
                context.getString(getTitleRes()),
                getTitle(context),
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return actions;
    }

    @Override
    public void onFuncClick(String funcKey, ICameraFunc.a params, boolean isChecked, Handler handler) {
        // Only CLICK posts the message; other action values and the checked flag are ignored.
        if (ICameraFunc.a.CLICK == params) {
            handler.sendEmptyMessage(messageWhat);
        }
    }
}
