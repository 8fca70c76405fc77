/*
 * Builds the motion-alarm-interval settings list from a single camera function and routes user
 * actions back to it. The constructor fills cameraFuncs once with a MotionAlarmIntervalFunc bound
 * to camera. getDisplayItems rebuilds displayItems from that list on every call. onFuncOperated
 * forwards an operated item to the matching function together with mHandler, so that function
 * reports on the main handler, and MOTION_MONITOR events post 1203.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.model.ICameraMotionAlarmInterValModel;

import java.util.ArrayList;
import java.util.List;

public class CameraMotionAlarmIntervalModel extends BasePanelModel implements ICameraMotionAlarmInterValModel {

    private List<IDisplayableItem> displayItems = new ArrayList<>();
    private List<ICameraFunc> cameraFuncs = new ArrayList<>();


    public CameraMotionAlarmIntervalModel(Context context, String id, SafeHandler mainHandler) {
        super(context, id, mainHandler);
        initFuncs();
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        refreshItems();
        // The same list instance is returned each time, so a caller holding an earlier result sees
        // it cleared and refilled.
        return displayItems;
    }

    private void refreshItems() {
        displayItems.clear();
        // nothing is listed unless the first function is available
        if (cameraFuncs.get(0).isFuncSupported()) {
            for (ICameraFunc func : cameraFuncs) {
                if (func.isFuncSupported()) {
                    displayItems.addAll(func.getDisplayableItems(mContext));
                }
            }
        }
    }

    /**
     * Must run in the constructor: refreshItems reads index 0 and would throw on an empty list.
     */
    private void initFuncs(){
        cameraFuncs.add(new MotionAlarmIntervalFunc(camera));
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraModel) {
        super.onEventMainThread(cameraModel);
        switch (cameraModel.getAction()) {
            case MOTION_MONITOR:
                mHandler.sendEmptyMessage(1203);
                break;
        }
    }

    @Override
    public void onFuncOperated(String funcId, ICameraFunc.a actionType, boolean value) {
        for (ICameraFunc func : cameraFuncs) {
            // A prefix match lets sub-item ids reach their function; a function with id "abc" also
            // receives "abc_1". Only the first match is served.
            if (func.getCameraFuncId().equals(funcId) || funcId.startsWith(func.getCameraFuncId())) {
                func.onItemOperated(funcId, actionType, value, mHandler);
                break;
            }
        }
    }

}
