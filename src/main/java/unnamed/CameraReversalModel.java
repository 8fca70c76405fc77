/*
 * Manages the image-flip setting. The list is rebuilt on each getDisplayItems call from a spacer
 * and the items of a FlipModeFunc created with camera and 1000. setFlipMode sends the chosen
 * FlipMode to the camera when present. FRAME_FLIP events become resultSuccess calls with code 1001
 * and the event payload, but only for events tagged with this instance's identity hash.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.model.ICameraReversalModel;

import java.util.ArrayList;
import java.util.List;

public class CameraReversalModel extends BasePanelModel implements ICameraReversalModel {

    private List<ICameraFunc> cameraFuncs = new ArrayList<>();
    private List<IDisplayableItem> displayItems = new ArrayList<>();

    public CameraReversalModel(Context context, SafeHandler mainHandler, String devId) {
        super(context, devId, mainHandler);
        initFuncs();
    }

    private void initFuncs() {
        // The 1000 passed here is fixed at construction, and the function keeps it for as long as
        // this model lives.
        cameraFuncs.add(new FlipModeFunc(camera, 1000));
    }

    private void buildItems() {
        displayItems.clear();
        // The spacer precedes the support checks, so even an unsupported flip function leaves one
        // item in the list.
        displayItems.add(new SpaceItem());
        for (ICameraFunc func : cameraFuncs) {
            if (func.isFuncSupported()) {
                displayItems.addAll(func.getDisplayableItems(mContext));
            }
        }
    }

    @Override
    public void setFlipMode(FlipMode reversalMode) {
        if (camera != null) {
            // A null camera drops the request, and then no FRAME_FLIP result will arrive.
            camera.a(reversalMode);
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraModel) {
        // The base handler runs before the tag check, so it also sees events meant for other
        // instances.
        super.onEventMainThread(cameraModel);
        //tag判断过滤
        if (cameraModel.getExtraValue() != System.identityHashCode(this)) return;

        switch (cameraModel.getAction()) {
            case FRAME_FLIP:
                // Reached only after the identity check passes, so results triggered by another
                // instance are not reported here.
                resultSuccess(1001, cameraModel.getPayload());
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
            // The function whose id equals funcId or is a prefix of it gets the action; with id
            // "abc", both "abc" and "abc_3" match, and only the first hit is used.
            if (func.getCameraFuncId().equals(funcId) || funcId.startsWith(func.getCameraFuncId())) {
                func.onItemOperated(funcId, actionType, value, mHandler);
                break;
            }
        }
    }
}
