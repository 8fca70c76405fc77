/*
 * Sound detection entry, shown when ah() passes. Its subtitle is off when u() is false, and
 * otherwise a high or low label matched from E(); a click posts the given message id. getValueText
 * gives a separate open or close text from the same u() flag, and the id is the fixed string
 * "FuncBaseSoundCheck".
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class SoundDetectFunc extends BaseDeviceCameraFunc {

    private int messageId;

    public SoundDetectFunc(int messageId, ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
        this.messageId = messageId;
    }

    @Override
    public int q_() {
        return R.string.ipc_sound_detect_settings;
    }

    @Override
    public boolean isSupported() {
        return deviceManager.ah();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {

        String subTitle = null;
        // Parallel arrays: the label at index i of msg goes with the sensitivity at index i of e,
        // so both must keep the same order.
        int[] msg = new int[]{R.string.ipc_settings_status_high,R.string.ipc_settings_status_low};
        SoundSensitivity[] e = new SoundSensitivity[]{SoundSensitivity.HIGH,SoundSensitivity.LOW};
        if (deviceManager.u()) {
            // This is the same check as isSupported, so the plain on text below is reached only
            // when ah() is false.
            if (deviceManager.ah()) {
                final String curValue = (String)deviceManager.E();

                // LOW is tested before HIGH, and the first dp value that ends with the current
                // value is kept. With no match, the subtitle stays null.
                for(int i=e.length-1;i>=0;i--){
                    String s = e[i].getDpValue();
                    if(s.endsWith(curValue)){
                        subTitle = context.getString(msg[i]);
                        break;
                    }
                }
            } else {
                subTitle = context.getString(R.string.ipc_settings_status_on);
            }
        } else {
            subTitle = context.getString(R.string.ipc_settings_status_off);
        }

        List<IDisplayableItem> items = new ArrayList<>();
        // The title uses the resource directly instead of q_(), which returns the same id.
        items.add(PanelItemFactory.createItem(getFuncId(), context.getString(R.string.ipc_sound_detect_settings), subTitle, PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE ,true));
        return items;
    }

    @Override
    public void onItemOperated(final String itemId, final a action, final boolean enable, final Handler handler) {
        // Only clicks post the message; other actions do nothing.
        if (action == a.CLICK) {
            handler.sendEmptyMessage(messageId);
        }
    }

    @Override
    Object getValue() {
        return deviceManager.u();
    }

    @Override
    public String getValueText(Context context) {
        // The value comes from u(), so the text is open when detection is on and close when it is
        // off.
        boolean isOpen = (Boolean) getValue();
        return isOpen? context.getString(R.string.open) :context.getString(R.string.close);
    }

    @Override
    public String getFuncId() {
        // This id is a fixed string, not the resource-derived id that the other entries use.
        return "FuncBaseSoundCheck";
    }
}
