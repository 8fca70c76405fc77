/*
 * Drives the chime settings screen. Six functions (chime type, ring switch, ring sound, chime
 * time, ring volume and ring removal) are recreated on every getDisplayItems call. Three of them
 * are built with a digital-bell flag that is read from the camera at that moment. Volume and
 * duration setters write to the camera, and onSeekChanged stores the slider index for
 * getSeekValue. Camera events are turned into message codes on mHandler.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.camera.uiview.adapter.item.SpaceItem;
import com.tuya.smart.ipc.panelmore.model.ICameraSettingChime;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingChimeModel extends BasePanelModel implements ICameraSettingChime {


    private List<ICameraFunc> cameraFuncs = new ArrayList<>();
    private List<IDisplayableItem> displayItems = new ArrayList<>();
    /**
     * Last slider index passed to onSeekChanged for a matching function; it starts at 0 and never
     * reads from the camera.
     */
    private int chimeValue;

    public CameraSettingChimeModel(Context context, SafeHandler handler, String devId) {
        // The constructor does not fill cameraFuncs, so until getDisplayItems has run,
        // onFuncOperated and onSeekChanged find no function to call.
        super(context, devId, handler);
    }

    private void initFuncs() {
        cameraFuncs.add(new ChimeTypeFunc(camera, 1226));
        // isDigitalBell is evaluated once per constructor call, reading the camera up to four
        // times per rebuild.
        cameraFuncs.add(new RingSwitchFunc(camera, 1221, isDigitalBell()));
        cameraFuncs.add(new RingSoundFunc(camera, 1222, isDigitalBell()));
        cameraFuncs.add(new ChimeTimeFunc(camera, isDigitalBell()));
        cameraFuncs.add(new RingVolumeFunc(camera, isDigitalBell()));
        cameraFuncs.add(new RingRemoveFunc2(camera, 10004, isDigitalBell()));
    }

    private void buildItems() {
        displayItems.clear();
        // The function list is thrown away and recreated here, so the functions always reflect the
        // current digital-bell state; objects from earlier rebuilds no longer receive actions.
        cameraFuncs.clear();
        initFuncs();
        // The spacer is added after initFuncs but before any item, so it always leads the list.
        displayItems.add(new SpaceItem());
        for (ICameraFunc func : cameraFuncs) {
            if (func.isFuncSupported()) {
                displayItems.addAll(func.getDisplayableItems(mContext));
            }
        }
    }

    private boolean isDigitalBell() {
        // Both reads are cast to String, and the result is true only when the ring type is "1" and
        // the chime type equals the DIGITAL dp value; for example, ring type "1" with any other
        // chime type gives false.
        String ringType = (String) camera.P();
        String chimeType = (String) camera.aI();
        boolean isDigitalBell = ChimeType.DIGITAL.getDpValue().equals(chimeType);
        return "1".equals(ringType) && isDigitalBell;
    }

    @Override
    public int getSeekValue() {
        return chimeValue;
    }

    @Override
    public void setRingVolume(int value) {
        if (camera != null) {
            camera.b(value);
        }
    }

    @Override
    public int getChimeDuration() {
        if (camera != null && camera.aF()) {
            return (int) camera.aK();
        }
        // Falls back to 5 when camera is null or camera.aF() is false, so the screen always has a
        // duration to show.
        return 5;
    }

    @Override
    public void setChimeDuration(int value) {
        // The same guard as the getter applies: with no camera or a failed aF() check, the value
        // is dropped.
        if (camera != null && camera.aF()) {
            camera.c(value);
        }
    }

    @Override
    public void applyChimeValue(ChimeValue chimeValue) {
        camera.a(chimeValue);
    }

    @Override
    public String getDevId() {
        return device != null ? device.getDevId() : null;
    }

    @Override
    public void onFuncOperated(String funcId, ICameraFunc.a actionType, boolean value) {
        for (ICameraFunc func : cameraFuncs) {
            // A prefix match sends ids such as "abc_1" to the function with id "abc"; only the
            // first match handles the action.
            if (func.getCameraFuncId().equals(funcId) || funcId.startsWith(func.getCameraFuncId())) {
                func.onItemOperated(funcId, actionType, value, mHandler);
                break;
            }
        }
    }

    @Override
    public void onSeekChanged(String funcId, int currentIndex) {
        // Only exact id matches count, and the loop does not stop at the first one, so every
        // function with that id is told of the change.
        for (ICameraFunc func : cameraFuncs) {
            if (func.getCameraFuncId().equals(funcId)) {
                // Stored before the dispatch, so a function that calls back into getSeekValue
                // during onItemOperated sees the new index.
                chimeValue = currentIndex;
                func.onItemOperated(funcId, ICameraFunc.a.SEEK, false, mHandler);
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraModel) {
        super.onEventMainThread(cameraModel);
        switch (cameraModel.getAction()) {
            case DOOE_BELL_RING_EXIST_STATUS:
                // Through the fall-through, an existence-status event posts 10001 and then 10003,
                // while a volume event posts only 10003.
                mHandler.sendEmptyMessage(10001);
                // falls through
            case DOOR_BELL_RING_VOLUME:
                mHandler.sendEmptyMessage(10003);
                break;
            case CHIME_TIME_SIGNAL:
                // Chime-time events post 10008 only and do not trigger the 10003 message.
                mHandler.sendEmptyMessage(10008);
                break;
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayItems() {
        // Each call rebuilds both lists, so functions held from a previous call are stale.
        buildItems();
        return displayItems;
    }

}
