/*
 * Shows a read-only battery-level row. The level from deviceManager.J() becomes the row's message:
 * a charging label when the level is 0, otherwise a percentage. The title comes from getTitleRes
 * through getTitle, and onItemAction ignores every action, so the row only displays state.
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

public class ElectricFunc3 extends BaseCameraFunc2 {
    public ElectricFunc3(ITuyaMqttCameraDeviceManager deviceManager) {
        super(deviceManager);
    }



    @Override
    String getTitle(Context context) {
        return context.getString(getTitleRes());
    }

    @Override
    Object getValue() {
        return deviceManager.J();
    }

    @Override
    public String getFuncName() {
        return CameraNotifyModel.CameraAction.ELECTRIC.name();
    }

    @Override
    public int getTitleRes() {
        return R.string.ipc_electric_percentage;
    }

    @Override
    public boolean isAvailable() {
        return deviceManager != null && deviceManager.al();
    }

    @Override
    public List<IDisplayableItem> buildItems(Context context) {
        List<IDisplayableItem> list = new ArrayList<>();
        // The level as an int, read fresh on each build; 0 is handled separately below.
        int  elec=(int)deviceManager.J();
        CheckClickItem item;
        // A level of 0 shows the charging text instead of "0%".
        if(elec==0){
            item = ItemFactory.createButtonMessageItem(getFuncName(), getTitle(context), context.getString(R.string.ipc_electric_power_charging), NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false);

        }else{
            // Other levels pass through TemperatureHelper.roundToTen before "%" is appended, so
            // the shown number can differ from the raw level.
            int number = TemperatureHelper.roundToTen(elec);
            item = ItemFactory.createButtonMessageItem(getFuncName(), getTitle(context), number + "%", NormaItem.LOCATE.START, CheckClickItem.CHECK_STATUS.NONE, false);

        }
        list.add(item);
        return list;
    }

    /**
     * No action changes anything for this row.
     */
    @Override
    public void onItemAction(String key, ICameraFunc.a action, boolean isOpen, Handler handler) {

    }
}
