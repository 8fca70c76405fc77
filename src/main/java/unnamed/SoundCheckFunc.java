/*
 * Sound detection switch, shown when a manager exists and ag() is true. It renders as a single
 * check row labelled with its own title and checked from getValue(), which is deviceManager.u().
 * Taps forward isDefaultPage to deviceManager.i().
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

public class SoundCheckFunc extends BaseDeviceCameraFunc {

    public SoundCheckFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_sound_detect_switch;
    }

    @Override
    public boolean isEnabled() {
        return deviceManager != null && deviceManager.ag();
    }

    @Override
    public String getKey() {
        return "FuncSoundCheckSwitch";
    }

    @Override
    public String getValueText(Context context) {
        // Reuses the title resource as the label, so the row text and the title always match.
        return context.getString(getTitleRes());
    }

    @Override
    public List<IDisplayableItem> getItems(Context context) {
        List<IDisplayableItem> displayableItematornedList = new ArrayList<>();
        // getValue() is cast to boolean, so u() has to return a Boolean; null or another type
        // throws on unboxing or casting.
        displayableItematornedList.add(PanelItemFactory.createCheckItem(getKey(), getValueText(context), PositionedItem.Position.SINGLE, (boolean) getValue()));
        return displayableItematornedList;
    }

    @Override
    public void onSelect(String key, ICameraFunc.a itemClickListener, boolean isDefaultPage, Handler handler) {
        deviceManager.i(isDefaultPage);
    }

    @Override
    Object getValue() {
        return deviceManager.u();
    }
}
