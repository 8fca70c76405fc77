/*
 * Holds the chime type and chime runtime edited on a device's chime page. loadState copies both
 * from the camera, the setters change them locally and notify the handler, and applyChime writes
 * them back. A second path serves the newer page with a single ChimeTypeFunc2 built over
 * cameraManager. getDisplayItems rebuilds that entry's rows, and onFuncOperated routes item
 * actions to it.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.old.panelmore.model.ICameraChimeModel;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

import java.util.ArrayList;
import java.util.List;

public class ChimeModel extends BaseCameraModel implements  ICameraChimeModel, com.tuya.smart.ipc.panelmore.model.ICameraChimeModel {

    /**
     * NONE means no type has been chosen. applyChime sends nothing while mode stays NONE.
     */
    private ChimeType mode = ChimeType.NONE;
    private int runtime = 0;
    /**
     * Bounds stay at 0 to Integer.MAX_VALUE until loadState reads real ones from the camera.
     */
    private int maxRuntime = Integer.MAX_VALUE;
    private int minRuntime = 0;


    public ChimeModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        // Must be assigned before initFuncs, or ChimeTypeFunc2 would be built with the field's
        // default null.
        cameraManager = cameraSdk;
        initFuncs();
    }

    @Override
    public void loadState() {
        if (cameraSdk.aE())
        {
            // The raw value is compared as a string with each type's dp value. If nothing matches,
            // the previous mode stays.
            String chimeDpValue = String.valueOf(cameraSdk.aI());
            if (ChimeType.MECHIANEL.getDpValue().equals(chimeDpValue)) {
                mode = ChimeType.MECHIANEL;
            } else if (ChimeType.DIGITAL.getDpValue().equals(chimeDpValue)) {
                mode = ChimeType.DIGITAL;
            } else if (ChimeType.WITHOUT.getDpValue().equals(chimeDpValue)) {
                mode = ChimeType.WITHOUT;
            }
        }
        if (cameraSdk.aF()) {
            // These casts need Integer values. The runtime and both bounds are read only when aF()
            // is true.
            maxRuntime = (Integer) cameraSdk.aG();
            minRuntime = (Integer) cameraSdk.aH();
            runtime = (Integer) cameraSdk.aK();
        }
    }

    @Override
    public void applyChime() {
        L.d("CameraChimeModel", "model = " + mode + " runtime = " + runtime);
        if (mode == ChimeType.NONE) {
            return;
        }

        // The runtime follows only when the mode is DIGITAL and aF() holds. Other types send just
        // the mode.
        cameraSdk.a(mode);
        if(mode == ChimeType.DIGITAL && cameraSdk.aF()){
            cameraSdk.c(runtime);
        }
    }

    @Override
    public int getMaxRuntime() {
        return maxRuntime;
    }
    @Override
    public int getMinRuntime() {
        return minRuntime;
    }

    @Override
    public boolean isChimeSupported() {
        return cameraSdk.aF();
    }

    @Override
    public ChimeType getMode() {
        return mode;
    }

    @Override
    public void setMode(ChimeType mode) {
        this.mode = mode;
        L.d("CameraChimeModel", "model = " + mode);
        // Setting NONE updates the field silently. Any other type sends 102.
        if (this.mode != ChimeType.NONE){
            mHandler.sendEmptyMessage(102);
        }
    }

    @Override
    public int getRuntime() {
        return runtime;
    }

    @Override
    public void setRuntime(int runtime) {
        // Example: calling with 5 while runtime is already 5 changes nothing and sends no 101.
        if (this.runtime != runtime) {
            this.runtime = runtime;
            L.d("CameraChimeModel", "set runtime = " + runtime);
            mHandler.sendEmptyMessage(101);
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        switch (notifyModel.getAction()) {
            case CHIME_SIGNAL:
                // arg1 is 0 for status 1 and 1 for any other status. Message 1203 is sent in both
                // cases.
                if (notifyModel.getStatus() == 1) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(103, 0));
                } else {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(103, 1));
                }
                // 新版铃声类型页
                mHandler.sendEmptyMessage(1203);
                break;
        }

    }

    // 新版铃声类型页（com.tuya.smart.ipc.panelmore）
    private ITuyaMqttCameraDeviceManager cameraManager;


    private List<com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem> items = new ArrayList<>();
    private List<com.tuya.smart.camera.base.func.ICameraFunc> funcs = new ArrayList<>();


    private void refreshItems() {
        items.clear();
        // Only supported entries contribute rows, and the list is cleared first so repeated calls
        // do not pile rows up.
        for (com.tuya.smart.camera.base.func.ICameraFunc func : funcs) {
            if (func.isFuncSupported()) {
                items.addAll(func.getDisplayableItems(mContext));
            }
        }
    }

    private void initFuncs() {
        funcs.add(new ChimeTypeFunc2(cameraManager));
    }

    // Rebuilds and returns the displayed items
    @Override
    public List<com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem> getDisplayItems() {
        refreshItems();
        return items;
    }



    // Forwards an item action to the function that owns the id
    @Override
    public void onFuncOperated(String id, com.tuya.smart.camera.base.func.ICameraFunc.a action, boolean nouse) {
        for (com.tuya.smart.camera.base.func.ICameraFunc func : funcs) {
            // An exact id or an id prefix matches, and routing stops at the first hit. For
            // example, id "X1" reaches a func whose id is "X".
            if (func.getCameraFuncId().equals(id) || id.startsWith(func.getCameraFuncId())) {
                func.onItemOperated(id, action, nouse, mHandler);
                break;
            }
        }
    }

    @Override
    public boolean isConnect() {
        // This model always reports not connected.
        return false;
    }
}
