/*
 * Builds the sound detection settings list and routes operations and sound events for it. Its two
 * functions are created once in the constructor. Each refresh starts with a spacer, adds the
 * detection switch, and adds the sensitivity item only when camera.u() is true. SOUND_SWITCH and
 * SOUND_SENSITIVITY events post 1678 and then 1679 for status 1, or 1680 otherwise.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.model.ISoundCheckModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 声音检测Model
 *
 */
public class SoundCheckModel2 extends OtaCameraModel implements ISoundCheckModel {
    /**
     * Fixed at construction with the switch at index 0, which refreshItems relies on.
     */
    private List<ICameraFunc> soundFuncs = new ArrayList<>();
    private List<IDisplayableItem> soundItems = new ArrayList<>();

    public SoundCheckModel2(Context context, SafeHandler mHandler, String devid) {
        super(context, devid, mHandler);
        addSoundFuncs();
    }

    private void addSoundFuncs() {
        soundFuncs.add(new SoundDetectFunc2(camera));
        soundFuncs.add(new SoundSensitivityFunc4(camera));
    }

    private void refreshItems() {
        soundItems.clear();
        soundItems.add(new SpaceItem());

        //添加声音侦测开关
        ICameraFunc switchFunc = soundFuncs.get(0);

        // If the switch function is unsupported, only the spacer is returned, even when
        // sensitivity is supported.
        if (switchFunc.isFuncSupported()) {
            // When u() is true, every supported function is added, the switch first; otherwise
            // only the switch items are added.
            if (camera.u()) {
                for (ICameraFunc func : soundFuncs) {
                    if (func.isFuncSupported()) {
                        soundItems.addAll(func.getDisplayableItems(mContext));
                    }
                }
            }else {
                soundItems.addAll(switchFunc.getDisplayableItems(mContext));
            }
        }
    }
    @Override
    public void onOperate(String funcId, ICameraFunc.a type, boolean on) {
        // The list is filled in the constructor, so routing works before the first refresh; the
        // first exact or prefix match wins.
        for (ICameraFunc func : soundFuncs) {
            if (func.getCameraFuncId().equals(funcId) || funcId.startsWith(func.getCameraFuncId())) {
                func.onItemOperated(funcId, type, on, mHandler);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        super.onEventMainThread(cameraNotifyModel);
        switch (cameraNotifyModel.getAction()) {
            case SOUND_SWITCH:
            case SOUND_SENSITIVITY:
                // Other actions post nothing, and 1678 always precedes the status message.
                mHandler.sendEmptyMessage(1678);
                if (cameraNotifyModel.getStatus() == 1) {
                    mHandler.sendEmptyMessage(1679);
                } else {
                    mHandler.sendEmptyMessage(1680);
                }
                break;
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemList() {
        refreshItems();
        return soundItems;
    }
}
