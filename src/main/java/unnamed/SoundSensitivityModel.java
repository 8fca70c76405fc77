/*
 * Supplies the sound-sensitivity settings list for one camera and forwards sensitivity
 * notifications to the handler. The only function is a SoundSensitivityFunc3 built on the
 * inherited cameraManager. getSoundSensitivityItems rebuilds displayItems from the supported
 * functions each time it is called. onFuncChanged routes a UI operation to the first function
 * whose id equals or prefixes the given name. Events are not filtered by instance, so any
 * SOUND_SENSITIVITY notification sends message 1203.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.model.ICameraSoundSensitivityModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SoundSensitivityModel extends OtaCameraModel implements ICameraSoundSensitivityModel {
    private List<IDisplayableItem> displayItems = new ArrayList<>();
    private List<ICameraFunc> cameraFuncs = new ArrayList<>();

    public SoundSensitivityModel(Context context, String uuid, SafeHandler mHandler) {
        super(context, uuid, mHandler);
        // This runs after the super constructor returns, so the function gets whatever
        // cameraManager that constructor left in the field.
        initFuncs();
    }

    @Override
    public List<IDisplayableItem> getSoundSensitivityItems() {
        refreshItems();
        return this.displayItems;
    }

    private void refreshItems() {
        // The list is rebuilt in place and the same object is returned, so earlier references see
        // the new contents.
        this.displayItems.clear();
        Iterator<ICameraFunc> it = this.cameraFuncs.iterator();
        while (it.hasNext()) {
            ICameraFunc func = it.next();
            if (func.isFuncSupported()) {
                this.displayItems.addAll(func.getDisplayableItems(this.mContext));
            }
        }
    }

    private void initFuncs() {
        this.cameraFuncs.add(new SoundSensitivityFunc3(this.cameraManager));
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        super.onEventMainThread(event);
        switch (event.getAction()) {
            case SOUND_SENSITIVITY:
                // Only the message code is sent; the event's payload is not passed on.
                this.mHandler.sendEmptyMessage(1203);
                return;
            default:
                return;
        }
    }

    @Override
    public void onFuncChanged(String name, ICameraFunc.a action, boolean state) {
        Iterator<ICameraFunc> it = this.cameraFuncs.iterator();
        while (true) {
            if (it.hasNext()) {
                ICameraFunc func = it.next();
                // Only the first matching function is called, and an unmatched name does nothing.
                if (func.getCameraFuncId().equals(name) || name.startsWith(func.getCameraFuncId())) {
                    func.onItemOperated(name, action, state, this.mHandler);
                    break;
                }
            } else {
                break;
            }
        }
    }
}
