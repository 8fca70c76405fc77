/*
 * Provides a switch row for sound detection, initialised from the manager's u flag. Toggling the
 * switch passes the new checked state to the manager's i method. Unlike the button rows in this
 * package, it sends no Handler message.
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

public class SoundDetectedFunc extends BaseCameraFunc2 {

    public SoundDetectedFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_sound_detected_switch_settings;
    }

    @Override
    public boolean isAvailable() {
        // A null manager makes the row unavailable; otherwise the ag flag decides.
        return deviceManager != null && deviceManager.ag();
    }

    @Override
    Object getValue() {
        // Returns a Boolean, which is false when the manager is null.
        return deviceManager != null && deviceManager.u();
    }

    @Override
    String getTitle(Context context) {
        return null;
    }

    @Override
    public String getKey() {
        return "FuncBaseSoundCheck";
    }

    @Override
    public List<IDisplayableItem> createItems(Context context) {
        // The switch state is read fresh on each call, so rebuilding the items picks up the
        // current device value.
        boolean isOpen = deviceManager.u();
        List<IDisplayableItem> listItem = new ArrayList<>();
        listItem.add(ItemFactory.createSwitchItem(
                getKey(),
                context.getString(R.string.ipc_sound_detected_switch_settings),
                NormaItem.LOCATE.MIDDLE, isOpen
        ));
        return listItem;
    }

    @Override
    public void onFuncClick(String funcKey, ICameraFunc.a params, boolean isChecked, Handler handler) {
        // Runs for every action value, not only CLICK, and forwards isChecked as given.
        deviceManager.i(isChecked);
    }
}
