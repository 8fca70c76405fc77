/*
 * Offers one on/off switch whose state is read from deviceManager.bf(); each toggle is passed
 * straight to deviceManager.q(boolean). Whether the switch is shown depends on be(), and also on
 * u() when ag() is true.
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

public class CrySoundSwitchFunc extends BaseCameraFunc2 {
    public CrySoundSwitchFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleStringRes() {
        return R.string.ipc_cry_sound_detected_switch_settings;
    }

    @Override
    public boolean isFuncSupported() {
        // When ag() is true, both u() and be() must hold; otherwise be() alone decides.
        if (deviceManager.ag()) {
            return deviceManager.u() && deviceManager.be();
        } else {
            return deviceManager.be();
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItems(Context context) {
        boolean isOpen = deviceManager.bf();
        List<IDisplayableItem> mList = new ArrayList<>();
        IDisplayableItem item = ItemFactory.createSwitchItem(getCameraFuncId(), context.getString(this.getTitleStringRes())
                , NormaItem.LOCATE.MIDDLE, isOpen);
        mList.add(item);
        return mList;
    }

    @Override
    public void onItemOperated(String cmd, ICameraFunc.a produceType, boolean runIfo, Handler handler) {
        // runIfo carries the new switch state; cmd, produceType and handler are ignored.
        deviceManager.q(runIfo);
    }

    @Override
    Object getValue() {
        // Same source as the switch state shown in getDisplayableItems.
        return deviceManager.bf();
    }

    @Override
    public String getCameraFuncId() {
        return "FuncCrySoundSwitch";
    }

    @Override
    String getTitle(Context context) {
        return null;
    }
}
