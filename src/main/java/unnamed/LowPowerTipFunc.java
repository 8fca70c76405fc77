/*
 * Displays the low-power threshold row: the value from deviceManager.L() is shown with a "%"
 * suffix beside the title from getTitleRes. It is available only when the manager is non-null and
 * am() is true, the same test PowerSourceFunc uses, so the two rows appear together. onItemAction
 * is empty, so interacting with the row changes nothing here.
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

public class LowPowerTipFunc extends BaseCameraFunc2 {
    public LowPowerTipFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }


    @Override
    String getTitle(Context context) {
        return context.getString(getTitleRes());
    }

    @Override
    Object getValue() {
        return deviceManager.L();
    }

    @Override
    public String getFuncName() {
        return CameraNotifyModel.CameraAction.ELECTRIC_LOW_POWER_TIP.name();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_electric_lowpower_level;
    }

    @Override
    public boolean isAvailable() {
        return deviceManager != null && deviceManager.am();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The message is L() followed by "%", so a value of 20 shows as "20%"; the row sits at the
        // END position.
        list.add(ItemFactory.createButtonMessageItem(getFuncName(), getTitle(context), deviceManager.L() + "%", NormaItem.LOCATE.END, CheckClickItem.CHECK_STATUS.NONE, true));
        return list;
    }

    /**
     * Intentionally ignores all actions; the row only reports the value.
     */
    @Override
    public void onItemAction(String key, ICameraFunc.a action, boolean isOpen, Handler handler) {

    }
}
