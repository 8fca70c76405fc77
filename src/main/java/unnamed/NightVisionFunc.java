/*
 * Night vision entry, shown when ac() passes. Its row subtitle turns the manager's y() value into
 * an auto, on or off label, and a click posts the given message id to the handler. Its id is the
 * IR_NIGHT_VISION_MODE action name rather than a resource number.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class NightVisionFunc extends BaseDeviceCameraFunc {

    private int messageId;

    public NightVisionFunc(ITuyaMqttCameraDeviceManager deviceManager, int messageId) {
        super(deviceManager);
        this.messageId = messageId;
    }

    @Override
    public String getFuncId() {
        // This id is a fixed enum name and does not come from q_().
        return CameraNotifyModel.CameraAction.IR_NIGHT_VISION_MODE.name();
    }

    @Override
    public boolean isSupported() {
        return deviceManager.ac();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(PanelItemFactory.createItem(getFuncId(), context.getString(q_()), getValueText(context), PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE,true));
        return items;
    }

    @Override
    public void onItemOperated(String itemId, a action, boolean enable, Handler handler) {

        // Only a.CLICK posts the message; other actions are ignored.
        if (action == a.CLICK) {
            handler.sendEmptyMessage(messageId);
        }
    }

    @Override
    public int q_() {
        return R.string.ipc_basic_night_vision;
    }

    @Override
    Object getValue() {
        return deviceManager.y();
    }

    @Override
    String getValueText(Context context) {

        // String.valueOf turns a null value into "null", so a missing value falls through to the
        // "None" branch instead of throwing.
        String val = String.valueOf(getValue());
        String mode =null;
        if (NightVisionMode.AUTO.getDpValue().equals(val)) {
            mode = context.getString(R.string.ipc_basic_night_vision_auto);
        } else if (NightVisionMode.OPEN.getDpValue().equals(val)) {
            mode = context.getString(R.string.ipc_basic_night_vision_on);
        } else if (NightVisionMode.CLOSE.getDpValue().equals(val)) {
            mode = context.getString(R.string.ipc_basic_night_vision_off);
        } else {
            // This fallback is a literal, not a localized string.
            mode = "None";
        }

        return mode;
    }

}
