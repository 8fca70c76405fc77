/*
 * Read-only row naming the power source. deviceManager.K() is parsed as an integer: 0 maps to the
 * battery label and 1 to the wired label. A SpaceItem follows the row. getValue returns the same
 * raw K(), and onItemAction ignores every action.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.uiview.adapter.item.CheckClickItem;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.NormaItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.R;

import java.util.ArrayList;
import java.util.List;

public class PowerSourceFunc extends BaseCameraFunc2 {
    public PowerSourceFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }


    @Override
    String getTitle(Context context) {
        return context.getString(getTitleRes());
    }

    @Override
    Object getValue() {
        return deviceManager.K();
    }

    @Override
    public String getFuncName() {
        return CameraNotifyModel.CameraAction.ELECTRIC_MODE.name();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_electric_power_source;
    }

    @Override
    public boolean isAvailable() {
        return deviceManager != null && deviceManager.am();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // Goes through String.valueOf and Integer.parseInt, so any K() whose text is not an
        // integer throws NumberFormatException. A null value becomes "null" and throws the same
        // way.
        int powersource = Integer.parseInt(String.valueOf(deviceManager.K()));
        // Values other than 0 and 1 leave this null, and the row is built with a null message.
        String source = null;
        if (powersource == 0) {//battery power
            source = context.getString(R.string.ipc_electric_power_source_batt);
        } else if (powersource == 1) {//wire power
            source = context.getString(R.string.ipc_electric_power_source_wire);
        }


        list.add(ItemFactory.createButtonMessageItem(getFuncName(), getTitle(context), source, NormaItem.LOCATE.MIDDLE, CheckClickItem.CHECK_STATUS.NONE, false));
        // The spacer comes after the row, so this func contributes two items.
        list.add(new SpaceItem());

        return list;
    }

    @Override
    public void onItemAction(String key, ICameraFunc.a action, boolean isOpen, Handler handler) {

    }
}
