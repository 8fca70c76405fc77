/*
 * Backs the motion monitor page with four entries over cameraSdk, the first being the monitor
 * switch. getItems rebuilds the rows so that the other entries appear only while o() is true.
 * operate routes item actions to the first entry whose id equals or prefixes the key. Monitor
 * notifications become handler messages.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.IMotionMonitorModel;

import java.util.ArrayList;
import java.util.List;

public class MotionMonitorModel extends BaseCameraModel implements IMotionMonitorModel {

    /**
     * Order matters: rebuildItems treats index 0 as the switch.
     */
    private List<ICameraFunc> funcs = new ArrayList<>();
    private List<IDisplayableItem> items = new ArrayList<>();

    public MotionMonitorModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initFuncs();
    }

    private void initFuncs() {
        funcs.add(new MotionSwitchFunc(cameraSdk));
        funcs.add(new MotionOpenTimeFunc(cameraSdk, 1681));
        funcs.add(new MotionSensitivityFunc(cameraSdk));
        funcs.add(new MotionSeparationFunc(cameraSdk));
    }

    private void rebuildItems() {

        items.clear();

        items.add(new SpaceItem2());

        // The other items are only shown while the monitor switch is on
        ICameraFunc headSwitch = funcs.get(0);
        // If the switch itself is unsupported, only the spacer is shown.
        if (headSwitch.isSupported()) {
            if (cameraSdk.o()) {
                for (ICameraFunc func : funcs) {
                    if (func.isSupported()) {
                        items.addAll(func.buildItems(mContext));
                    }
                }
            } else {
                // With the switch off, only the switch's own rows follow the spacer.
                items.addAll(headSwitch.buildItems(mContext));
            }
        }
    }

    @Override
    public void operate(String key, ICameraFunc.a action, boolean reset) {
        for (ICameraFunc func : funcs) {
            // Example: key "X_2" reaches an entry with id "X" unless an earlier entry matched.
            // Routing stops at the first match.
            if (func.getFuncId().equals(key) || key.startsWith(func.getFuncId())) {
                func.onItemOperated(key, action, reset, mHandler);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            case MOTION_MONITOR:
                // 1678 is always sent first, then 1679 for status 1 or 1680 for any other status.
                mHandler.sendEmptyMessage(1678);
                if (notifyModel.getStatus() == 1) {
                    mHandler.sendEmptyMessage(1679);
                } else {
                    mHandler.sendEmptyMessage(1680);
                }
                break;
        }
    }

    @Override
    public List<IDisplayableItem> getItems() {
        rebuildItems();
        return items;
    }
}
