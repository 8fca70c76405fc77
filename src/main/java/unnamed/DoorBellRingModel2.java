/*
 * Exposes a doorbell's chime settings through the camera manager. The current chime value is read
 * and parsed as a number, and a chosen ChimeValue is sent back. Handler message 10001 is posted
 * whenever a doorbell-ring existence event arrives.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.model.ICameraDoorBellRingModel;

import unnamed.CameraNotifyModel.CameraAction;

import java.util.ArrayList;
import java.util.List;

public class DoorBellRingModel2 extends OtaCameraModel implements ICameraDoorBellRingModel {
    private List<IDisplayableItem> items = new ArrayList<>();
    private List<ICameraFunc> funcs = new ArrayList<>();

    public DoorBellRingModel2(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    // Current bell ring count
    @Override
    public int getChimePairState(){
        // The manager value is cast to String and parsed. A non-String value, a null or a
        // non-numeric string throws, and so does a null cameraManager.
        return Integer.parseInt((String)cameraManager.P());
    }

    // Sets the chime ring value
    @Override
    public void applyChimeValue(ChimeValue ring_chime_count) {
        // No null check here either; the call needs a manager.
        cameraManager.a(ring_chime_count);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        super.onEventMainThread(event);
        // No identity-hash filter here, so this event is handled whichever model the request came
        // from.
        if (CameraAction.DOOE_BELL_RING_EXIST_STATUS == event.getAction()) {
            mHandler.sendEmptyMessage(10001);
        }
    }
}
