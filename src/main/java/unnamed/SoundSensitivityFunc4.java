/*
 * Shows a header and a check row for each sensitivity level, HIGH then LOW, and marks the level
 * whose getDpValue() ends with the string from E(). A tap sends the picked level to a(). Row codes
 * are the func id plus the enum constant name, which onItemOperated strips and turns back into the
 * enum. So both methods rely on the same prefix and on the names staying SoundSensitivity
 * constants.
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

public class SoundSensitivityFunc4 extends BaseCameraFunc2 {
    public SoundSensitivityFunc4(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    Object getValue() {
        return deviceManager.E();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.ipc_sound_sensitivity_select);
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(ItemFactory.createTitleItem("", getTitle(context)));

        String[] leves = new String[2];
        leves[0] = context.getString(R.string.ipc_sound_sensitivity_high);
        leves[1] = context.getString(R.string.ipc_sound_sensitivity_low);

        // leves and modes must stay index-aligned: the label at index i belongs to modes[i].
        SoundSensitivity[] modes = new SoundSensitivity[]{SoundSensitivity.HIGH, SoundSensitivity.LOW};
        NormaItem.LOCATE[] locates = new NormaItem.LOCATE[]{NormaItem.LOCATE.START, NormaItem.LOCATE.MIDDLE, NormaItem.LOCATE.END};
        String currentValue = (String) getValue();
        for (int i = 0; i < leves.length; i++) {
            items.add(ItemFactory.createCheckItem(getCameraFuncId() + modes[i].name(),
                    leves[i],
                    locates[i],
                    modes[i].getDpValue().endsWith(currentValue)));
        }
        return items;
    }

    @Override
    public void onItemOperated(String itemCode, ICameraFunc.a result, boolean checkFlag, Handler handler) {
        int code = itemCode.length();
        // For example, FuncSoundSensitivityModeLOW leaves LOW, which valueOf maps to
        // SoundSensitivity.LOW. A suffix that names no constant makes valueOf throw
        // IllegalArgumentException.
        String key = itemCode.substring(getCameraFuncId().length(), code);
        deviceManager.a(SoundSensitivity.valueOf(key));
    }

    @Override
    public String getCameraFuncId() {
        return "FuncSoundSensitivityMode";
    }

    @Override
    public boolean isFuncSupported() {
        // Always offered, with no capability check on the device manager.
        return true;
    }

    @Override
    public int getTitleStringRes() {
        return 0;
    }
}
