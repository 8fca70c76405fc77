/*
 * Sound sensitivity selector. getItems adds a caption row and one switch row each for HIGH and
 * LOW, checking the one whose dp value ends with deviceManager.E(). onSelect maps a row key back
 * to a SoundSensitivity for the device manager. Row keys are "FuncSoundSensitivityMode" plus the
 * enum name.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

import java.util.ArrayList;
import java.util.List;

public class SoundSensitivityFunc extends BaseDeviceCameraFunc {

    public SoundSensitivityFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleRes() {
        return 0;
    }

    @Override
    public String getKey() {
        return "FuncSoundSensitivityMode";
    }

    @Override
    public String getValueText(Context context) {
        return context.getString(R.string.ipc_sound_sensitivity_select);
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItematornedList = new ArrayList<>();
        displayableItematornedList.add(PanelItemFactory.createTextItem("", getValueText(context)));
        String[] names = {
                context.getString(R.string.ipc_sound_sensitivity_high),
                context.getString(R.string.ipc_sound_sensitivity_low)
        };
        SoundSensitivity[] sensitivities = {
                SoundSensitivity.HIGH,
                SoundSensitivity.LOW
        };
        // Three positions are declared but the loop reads only the first two, so HIGH is drawn at
        // START and LOW at MIDDLE.
        PositionedItem.Position[] positions = {PositionedItem.Position.START, PositionedItem.Position.MIDDLE, PositionedItem.Position.END};
        String sensitivity = (String) getValue();
        // Unlike RecordModeFunc this loop runs forwards, so HIGH is added before LOW.
        for (int i = 0; i < names.length; i++) {
            SoundSensitivity sensitivityItem = sensitivities[i];
            String value = sensitivityItem.getDpValue();
            boolean checkFlag = value.endsWith(sensitivity);
            displayableItematornedList.add(PanelItemFactory.createSwitchItem(getKey() + sensitivityItem.name(), names[i], positions[i], checkFlag));
        }
        return displayableItematornedList;
    }

    @Override
    public void onSelect(String key, ICameraFunc.a itemClickListener, boolean isDefaultPage, Handler handler) {
        // "FuncSoundSensitivityModeLOW" becomes "LOW" and then SoundSensitivity.LOW; any other
        // suffix makes valueOf throw IllegalArgumentException.
        String mode = key.substring(getKey().length(), key.length());
        deviceManager.a(SoundSensitivity.valueOf(mode));
    }

    @Override
    Object getValue() {
        return deviceManager.E();
    }

    @Override
    public boolean isEnabled() {
        // Visibility does not depend on the device manager.
        return  true;
    }
}
