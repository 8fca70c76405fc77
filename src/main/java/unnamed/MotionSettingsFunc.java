/*
 * Motion settings entry, shown when S() passes. Its subtitle has three tiers: off when o() is
 * false, a sensitivity level when both o() and Q() hold and the C() value matches, and otherwise
 * plain "on". Taps post the given message id.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;

import java.util.ArrayList;
import java.util.List;

public class MotionSettingsFunc extends BaseTitleCameraFunc {


    private ITuyaMqttCameraDeviceManager deviceManager;

    public MotionSettingsFunc(int messageId, ITuyaMqttCameraDeviceManager deviceManager) {
        super(messageId);
        this.deviceManager = deviceManager;
    }

    @Override
    public int q_() {
        return R.string.ipc_motion_settings;
    }

    @Override
    public boolean isSupported() {
        return deviceManager.S();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        String subTitle = null;
        // Parallel arrays: the label at index i of msg goes with the sensitivity at index i of e,
        // so both must keep the same order.
        int[] msg = new int[]{R.string.ipc_settings_status_high,R.string.ipc_settings_status_mid,R.string.ipc_settings_status_low};
        MotionSensitivity[] e = new MotionSensitivity[]{MotionSensitivity.HIGH,MotionSensitivity.MIDDLE,MotionSensitivity.LOW};
        if (deviceManager.o()) {
            if (deviceManager.Q()) {
                final String curValue = (String)deviceManager.C();

                // The search runs from LOW back to HIGH and takes the first dp value that ends
                // with the current value. If none matches, the subtitle stays null and the row
                // shows no level.
                for(int i=e.length-1;i>=0;i--){
                    String s = e[i].getDpValue();
                    if(s.endsWith(curValue)){
                        subTitle = context.getString(msg[i]);
                        break;
                    }
                }

            } else {
                // Detection is on but Q() is false, so only the generic on text is shown instead
                // of a level.
                subTitle = context.getString(R.string.ipc_settings_status_on);
            }
        } else {
            subTitle = context.getString(R.string.ipc_settings_status_off);
        }

        List<IDisplayableItem> items = new ArrayList<>();
        items.add(PanelItemFactory.createItem(getFuncId(), context.getString(q_()), subTitle, PositionedItem.Position.MIDDLE, CheckableEnabledItem.State.NONE ,true));

        return items;
    }
}
