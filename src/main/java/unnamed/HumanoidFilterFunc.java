/*
 * Switch row for human-only filtering. buildItems draws the switch from deviceManager.aL(), and
 * toggles write through deviceManager.m. isAvailable picks one of two checks depending on S().
 * getValue and getTitle return null, so the label comes from getTitleRes.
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

public class HumanoidFilterFunc extends BaseCameraFunc2 {
    public HumanoidFilterFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    Object getValue() {
        return null;
    }

    @Override
    String getTitle(Context context) {
        return null;
    }


    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        // Read on every build, so the switch reflects the manager's state at that moment.
        boolean isHumanOnlyOn = deviceManager.aL();
        List<IDisplayableItem> list = new ArrayList<>();
        list.add(ItemFactory.createSwitchItem(getFuncName(), context.getString(getTitleRes()), NormaItem.LOCATE.MIDDLE, isHumanOnlyOn));
        return list;
    }

    @Override
    public boolean isAvailable() {
        // With S() true, both o() and aM() are required; otherwise aM() alone decides.
        if (deviceManager.S())
            return deviceManager.o() && deviceManager.aM();
        else
            return deviceManager.aM();
    }

    @Override
    public void onItemAction(String key, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // Every action kind writes isOpen, not only switch changes.
        deviceManager.m(isOpen);
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_humanoid_filter_settings;
    }

    @Override
    public String getFuncName() {
        return "FuncHumanFliter";
    }
}
