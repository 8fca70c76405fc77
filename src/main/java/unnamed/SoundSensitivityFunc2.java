/*
 * Shows the sound sensitivity as a button row labelled high or low. Any click is forwarded to the
 * caller's Handler with the message code given at construction. Its visibility is tied to the
 * sound-detection switch. When the device reports ag, the same flag that shows SoundDetectedFunc,
 * this row appears only while u is also true.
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

public class SoundSensitivityFunc2 extends BaseCameraFunc2 {

    /**
     * The what-code posted on every click, supplied by the creator.
     */
    private int messageWhat;

    public SoundSensitivityFunc2(int messageWhat, ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
        this.messageWhat = messageWhat;
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_sound_sensitivity_settings;
    }

    @Override
    public boolean isAvailable() {
        // Example: with ag true and u false, the row is hidden even if ah is true. With ag false,
        // ah alone decides.
        if (deviceManager.ag()) {
            return deviceManager.u() && deviceManager.ah();
        }
        return deviceManager.ah();
    }

    @Override
    Object getValue() {
        return deviceManager.E();
    }

    @Override
    String getTitle(Context context) {
        return null;
    }

    @Override
    public String getKey() {
        return "FuncBaseSoundSensitivity";
    }

    @Override
    public List<IDisplayableItem> createItems(Context context) {
        List<IDisplayableItem> listItem = new ArrayList<>();
        String title = null;

        // Index 0 pairs with HIGH and index 1 with LOW in dpValues; keep the two arrays in step.
        int[] titleResArr = new int[]{
                R.string.ipc_settings_status_high,
                R.string.ipc_settings_status_low};
        SoundSensitivity[] dpValues = new SoundSensitivity[]{SoundSensitivity.HIGH, SoundSensitivity.LOW};

        // When ah is false, the message falls back to the generic on label instead of a level.
        if (deviceManager.ah()) {
            // The value from E() is cast to String, so another type throws ClassCastException.
            String settingValue = (String) deviceManager.E();
            // The scan runs from LOW down to HIGH and takes the first dp value that ends with the
            // setting. If nothing matches, title stays null and the row has no message text.
            for (int i = titleResArr.length - 1; i >= 0; i--) {
                if (dpValues[i].getDpValue().endsWith(settingValue)) {
                    title = context.getString(titleResArr[i]);
                    break;
                }
            }
        } else {
            title = context.getString(R.string.ipc_settings_status_on);
        }
        listItem.add(ItemFactory.createButtonMessageItem(getKey(),
                context.getString(getTitleRes()),
                title,
                NormaItem.LOCATE.MIDDLE,
                CheckClickItem.CHECK_STATUS.NONE,
                true));
        return listItem;
    }

    @Override
    public void onFuncClick(String funcKey, ICameraFunc.a params, boolean isChecked, Handler handler) {
        // No CLICK check here: every action value posts the message.
        handler.sendEmptyMessage(messageWhat);
    }
}
