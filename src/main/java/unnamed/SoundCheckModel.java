/*
 * Backs the sound detection page with two entries over cameraSdk. The first is a switch, and u()
 * decides whether the sensitivity rows are shown. operate routes actions to the first entry whose
 * id equals or prefixes the key. Switch and sensitivity notifications produce the same handler
 * messages.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ISoundCheckModel;

import java.util.ArrayList;
import java.util.List;

public class SoundCheckModel extends  BaseCameraModel implements ISoundCheckModel {

    /**
     * Index 0 must stay the switch, because rebuildItems reads it by position.
     */
    private List<ICameraFunc> funcs = new ArrayList<>();
    private List<IDisplayableItem> items = new ArrayList<>();

    public SoundCheckModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initFuncs();
    }

    private void initFuncs() {
        funcs.add(new SoundCheckFunc(cameraSdk));
        funcs.add(new SoundSensitivityFunc(cameraSdk));
    }

    private void rebuildItems() {

        items.clear();

        items.add(new SpaceItem2());

        // The other items are only shown while the sound check switch is on
        ICameraFunc headSwitch = funcs.get(0);
        // If the switch is unsupported, only the spacer is shown.
        if (headSwitch.isSupported()) {
            if (cameraSdk.u()) {
                for (ICameraFunc func : funcs) {
                    if (func.isSupported()) {
                        items.addAll(func.buildItems(mContext));
                    }
                }
            } else {
                // With the switch off, only its own rows appear after the spacer.
                items.addAll(headSwitch.buildItems(mContext));
            }
        }
    }

    @Override
    public void operate(String key, ICameraFunc.a action, boolean reset) {
        for (ICameraFunc func : funcs) {
            // The first exact or prefix match wins, and later entries are not asked.
            if (func.getFuncId().equals(key) || key.startsWith(func.getFuncId())) {
                func.onItemOperated(key, action, reset, mHandler);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        L.d("SoundCheckModel", "onEventMainThread : " + notifyModel);
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            case SOUND_SWITCH:
            // Both actions share one path: 1678 first, then 1679 for status 1 or 1680 for any
            // other status.
            case SOUND_SENSITIVITY:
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
