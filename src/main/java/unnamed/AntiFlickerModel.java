/*
 * Builds the anti-flicker settings page for one camera and passes its edits on. The constructor
 * registers one AntiFlickerListFunc over the inherited cameraManager. getDisplayableItemList
 * rebuilds the rows from that function on every call, and onOperate sends a tapped row's id back
 * to it. setAntiFlickerMode passes a chosen mode to the manager. Anti-flicker events tagged with
 * this instance are reported through resultSuccess with code 1001 and the event payload.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.model.ICameraAntiFlickerModel;

import java.util.ArrayList;
import java.util.List;

public class AntiFlickerModel extends OtaCameraModel implements ICameraAntiFlickerModel {
    /**
     * Filled once in the constructor; the order of this list is the order of the sections on
     * screen.
     */
    private List<ICameraFunc> funcs = new ArrayList<>();
    /**
     * One list reused for the object's lifetime: each refresh clears and refills it, so a caller
     * holding the returned reference sees it change.
     */
    private List<IDisplayableItem> items = new ArrayList<>();

    public AntiFlickerModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        initFuncs();
    }

    private void initFuncs() {
        funcs.add(new AntiFlickerListFunc(cameraManager));
    }

    private void refreshItems() {
        items.clear();
        // A spacer always comes first, so the list is never empty even when no function is
        // supported.
        items.add(new SpaceItem());
        for (ICameraFunc func : funcs) {
            if (func.isFuncSupported()) {
                items.addAll(func.getDisplayableItems(mContext));
            }
        }
    }

    // Applies the anti-flicker mode
    @Override
    public void setAntiFlickerMode(AntiFlickerMode antiFlickerMode) {
        // Without a manager the mode is dropped and no result event follows.
        if (null != cameraManager) {
            cameraManager.a(antiFlickerMode);
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        super.onEventMainThread(event);
        // Each event carries the identity hash of the model it is meant for; any other value ends
        // handling here, after the base class has already seen the event.
        if (event.getExtraValue() != System.identityHashCode(this)) {
            return;
        }
        switch (event.getAction()) {
            case ANTI_FLICKER:
                resultSuccess(1001, event.getPayload());
                break;
            default:
                break;
        }
    }

    // Rebuilds and returns the displayed items
    @Override
    public List<IDisplayableItem> getDisplayableItemList() {
        refreshItems();
        return items;
    }

    // Forwards an item action to the function that owns the id
    @Override
    public void onOperate(String actionId, ICameraFunc.a actionType, boolean isOpen) {
        for(ICameraFunc func : funcs) {
            // The prefix test lets composite ids such as a function id plus a suffix reach their
            // owner. The first match wins and the loop stops, so a function whose id is a prefix
            // of a later one's would take its actions.
            if (func.getCameraFuncId().equals(actionId) || actionId.startsWith(func.getCameraFuncId())) {
                func.onItemOperated(actionId, actionType, isOpen, mHandler);
                break;
            }
        }
    }
}
