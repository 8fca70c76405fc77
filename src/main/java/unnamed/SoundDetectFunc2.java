/*
 * Provides a single switch row titled from ipc_sound_detect_switch. getValue reads u() for the
 * state, each toggle is forwarded to i(), and support is decided by ag().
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

public class SoundDetectFunc2 extends BaseCameraFunc2 {
    public SoundDetectFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);

    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_sound_detect_switch;
    }

    @Override
    public boolean isFuncSupported() {
        return deviceManager.ag();
    }

    @Override
    Object getValue() {
        return deviceManager.u();
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        List<IDisplayableItem> items = new ArrayList<>();
        // The cast on getValue expects u() to yield a Boolean, which is then unboxed for the
        // switch state.
        items.add(ItemFactory.createSwitchItem(getCameraFuncId(),
                getTitle(context),
                NormaItem.LOCATE.SINGLE,
                (Boolean) getValue()));
        return items;
    }

    @Override
    public void onItemOperated(String itemCode, ICameraFunc.a result, boolean checkFlag, Handler handler) {
        // Only the new switch state is passed on; the row code and the result callback are
        // ignored.
        deviceManager.i(checkFlag);
    }

    @Override
    public String getTitle(Context context) {
        // getTitle resolves the same resource that getTitleStringRes returns, so the two always
        // give the same label.
        return context.getString(getTitleStringRes());
    }

    @Override
    public String getCameraFuncId() {
        return "FuncSoundCheckSwitch";
    }
}
