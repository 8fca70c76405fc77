/*
 * Backs a doorbell ring settings page with three function entries built over cameraSdk. getItems
 * rebuilds rows from the supported entries with no leading spacer. The option and volume setters
 * forward values straight to the camera and do nothing while cameraSdk is null. Key-based methods
 * route seek, check and click actions to entries by id, and ring notifications become handler
 * messages 10001 to 10003.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ICameraDoorBellRingModel;

import java.util.ArrayList;
import java.util.List;

public class DoorBellRingModel extends BaseCameraModel implements ICameraDoorBellRingModel {

    private List<IDisplayableItem> items = new ArrayList<>();
    private List<ICameraFunc> funcs = new ArrayList<>();
    private int seekValue;

    public DoorBellRingModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
        initFuncs();
    }

    private void initFuncs() {
        funcs.add(new DoorBellRingSoundFunc(cameraSdk));
        funcs.add(new DoorBellRingVolumeFunc(cameraSdk));
        funcs.add(new RingRemoveFunc(10004, cameraSdk));
    }

    @Override
    public int getVolume() {
        // P() must hold a numeric String, e.g. "60" gives 60. Any other value makes the cast or
        // the parse throw.
        return Integer.parseInt((String) cameraSdk.P());
    }

    private void rebuildItems() {
        items.clear();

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
    public void setFirstOption(ChimeValue chimeValue) {
        if (cameraSdk != null) {
            // Both option setters send their value through the same cameraSdk call.
            cameraSdk.a(chimeValue);
        }
    }

    @Override
    public void setSecondOption(ChimeValue chimeValue) {
        if (cameraSdk != null) {
            cameraSdk.a(chimeValue);
        }
    }

    @Override
    public void setThirdOption(BellSoundValue bellSoundValue) {
        if (cameraSdk != null) {
            cameraSdk.a(bellSoundValue);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (cameraSdk != null) {
            cameraSdk.b(volume);
        }
    }

    @Override
    public int getSeekValue() {
        return seekValue;
    }

    @Override
    public void setSeekValue(String key, int seekValue) {
        for (ICameraFunc func : funcs) {
            if (func.getFuncId().equals(key)) {
                // The seek value is stored only when an entry's id matches exactly, and before
                // that entry is notified. With no match it stays unchanged.
                this.seekValue = seekValue;
                func.onItemOperated(key, ICameraFunc.a.SEEK, false, mHandler);
            }
        }
    }

    @Override
    public void setCheckValue(String key, boolean check) {
        for (ICameraFunc func : funcs) {
            // Prefix matches count and there is no break, so every entry whose id starts the key
            // gets CHECK. false is passed as the flag.
            if (func.getFuncId().equals(key) || key.startsWith(func.getFuncId())) {
                func.onItemOperated(key, ICameraFunc.a.CHECK, false, mHandler);
            }
        }
    }

    @Override
    public void clickFunc(String key) {
        for (ICameraFunc func : funcs) {
            // Only exact id matches count, and each of them receives the click.
            if (func.getFuncId().equals(key)) {
                func.onItemOperated(key, ICameraFunc.a.CLICK, false, mHandler);
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        // Other actions get only the base handling.
        if (CameraNotifyModel.CameraAction.DOOE_BELL_RING_EXIST_STATUS == notifyModel.getAction()) {
            mHandler.sendEmptyMessage(10001);
        } else if (CameraNotifyModel.CameraAction.DOOR_BELL_RING_SOUNDS_SELECT == notifyModel.getAction()) {
            mHandler.sendEmptyMessage(10002);
        } else if (CameraNotifyModel.CameraAction.DOOR_BELL_RING_VOLUME == notifyModel.getAction()) {
            mHandler.sendEmptyMessage(10003);
        }
    }
}
