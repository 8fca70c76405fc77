/*
 * Backs the doorbell ring-sound picker with one DoorBellRingSoundsFunc. Each getDisplayItems call
 * clears the shared list and refills it with the items of that function when it reports support,
 * with no spacer. setBellSound forwards a BellSoundValue straight to the camera. A
 * DOOR_BELL_RING_SOUNDS_SELECT event then reports code 10002 with the event payload through
 * resultSuccess.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.model.ICameraSelectBellSoundModel;

import java.util.ArrayList;
import java.util.List;

public class CameraSelectBellSoundModel extends BasePanelModel implements ICameraSelectBellSoundModel {

    private List<ICameraFunc> cameraFuncs = new ArrayList<>();
    private List<IDisplayableItem> displayItems = new ArrayList<>();

    public CameraSelectBellSoundModel(Context context, SafeHandler mainHandler, String devId) {
        super(context, devId, mainHandler);
        initFuncs();
    }

    private void initFuncs() {
        cameraFuncs.add(new DoorBellRingSoundsFunc(camera));
    }

    private void buildItems() {
        displayItems.clear();
        // Unlike the other lists built here, no SpaceItem is added, so an unsupported function
        // yields an empty list.
        for (ICameraFunc func : cameraFuncs) {
            if (func.isFuncSupported()) {
                displayItems.addAll(func.getDisplayableItems(mContext));
            }
        }
    }

    @Override
    public void setBellSound(BellSoundValue bellSound) {
        // No camera null check precedes this call, so camera must already be set.
        camera.a(bellSound);
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraModel) {
        super.onEventMainThread(cameraModel);
        switch (cameraModel.getAction()) {
            case DOOR_BELL_RING_SOUNDS_SELECT:
                // No identity filter applies, so every ring-sound selection event reaches
                // resultSuccess.
                resultSuccess(10002, cameraModel.getPayload());
                break;
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        buildItems();
        return displayItems;
    }

    @Override
    public void onFuncOperated(String funcId, ICameraFunc.a actionType, boolean value) {
        for (ICameraFunc func : cameraFuncs) {
            // Ids equal to or beginning with the function id are routed to it along with mHandler,
            // and the search stops at the first match.
            if (func.getCameraFuncId().equals(funcId) || funcId.startsWith(func.getCameraFuncId())) {
                func.onItemOperated(funcId, actionType, value, mHandler);
                break;
            }
        }
    }
}
