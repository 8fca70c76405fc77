/*
 * Shows one switch for pet detection, titled from its string resource and set from aN(). Toggling
 * it calls n() with the new state. Availability follows aO(), and o() is also required when S() is
 * true.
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

public class PetFilterFunc extends BaseCameraFunc2 {

    public PetFilterFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }

    @Override
    public int getTitleResId() {
        return R.string.ipc_settings_pet_detection;
    }

    @Override
    public String getFuncId() {
        // Other code that looks this item up by id must use this exact text.
        return "FuncPetFliter";
    }

    @Override
    public boolean isAvailable() {
        // Same gate as MotionSensitivityFunc3: when S() holds, o() must hold too, otherwise aO()
        // alone decides.
        if (deviceManager.S()) {
            return deviceManager.o() && deviceManager.aO();
        } else {
            return deviceManager.aO();
        }
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        // Read at build time, so the switch reflects aN() as of the last rebuild.
        boolean isOpen = deviceManager.aN();
        List<IDisplayableItem> items = new ArrayList<>();
        items.add(ItemFactory.createSwitchItem(
                getFuncId(),
                context.getString(getTitleResId()),
                NormaItem.LOCATE.MIDDLE,
                isOpen
        ));
        return items;
    }

    @Override
    public void handleAction(String id, ICameraFunc.a action, boolean isOpen, Handler handler) {
        // No handler message is sent; id and action are ignored.
        deviceManager.n(isOpen);
    }

    @Override
    String getTitle(Context context) {
        return null;
    }

    @Override
    Object getValue() {
        return null;
    }

}
