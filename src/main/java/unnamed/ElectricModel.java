/*
 * Serves a battery page: rows come from three battery entries over cameraSdk, and the getters read
 * battery values straight from the camera. A level is chosen with setLevel and sent with
 * applyLevel. Low-power tip notifications become handler message 1.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ICameraElectricModel;

import java.util.ArrayList;
import java.util.List;

public class ElectricModel extends BaseCameraModel implements ICameraElectricModel {

    private List<ICameraFunc> funcs = new ArrayList<>();
    private List<IDisplayableItem> items = new ArrayList<>();

    /**
     * Stays 0 until setLevel is called, so calling applyLevel first sends 0.
     */
    private int selectedLevel = 0;


    public ElectricModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initFuncs();
    }

    private void initFuncs() {
        funcs.add(new ElectricPercentageFunc(cameraSdk));
        funcs.add(new ElectricPowerSourceFunc(cameraSdk));
        funcs.add(new ElectricLowPowerFunc(cameraSdk));
    }


    private void rebuildItems() {
        items.clear();
        // The spacer always comes first, even when no entry is supported.
        items.add(new SpaceItem2());

        for (ICameraFunc func : funcs) {
            if (func.isSupported()) {
                items.addAll(func.buildItems(mContext));
            }
        }
    }

    @Override
    public List<IDisplayableItem> getItems() {
        rebuildItems();
        return items;
    }

    @Override
    public int getBatteryLevel() {
        return cameraSdk.e();
    }

    @Override
    public int getPowerState() {
        return cameraSdk.f();
    }

    @Override
    public int getLowPowerThreshold() {
        // L() must return an Integer for this cast to succeed.
        return (int) cameraSdk.L();
    }

    @Override
    public void setLevel(int level) {
        this.selectedLevel = level;
    }

    @Override
    public void applyLevel() {
        // Sends the most recently chosen level. Calling it twice sends the same level twice.
        cameraSdk.a(selectedLevel);
    }

    private void onLowPowerTip(CameraNotifyModel notifyModel) {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        // Other actions get only the base handling.
        if (notifyModel.getAction() == CameraNotifyModel.CameraAction.ELECTRIC_LOW_POWER_TIP)
            onLowPowerTip(notifyModel);

    }
}
