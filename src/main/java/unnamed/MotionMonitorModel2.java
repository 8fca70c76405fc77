/*
 * Builds the motion, sound and alarm-timer settings list for a camera and routes item operations
 * and notify events for it. getDisplayableItemList rebuilds the function list on each call, three
 * titled headers each followed by its functions, and then keeps the items of supported functions
 * only. onOperate searches the list from the last build, so the list must be built before any
 * operation is routed. Notify events are filtered to those carrying this object's identity hash
 * and then turned into handler messages by action and status.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.model.IMotionMonitorModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态侦测Model
 *
 */
public class MotionMonitorModel2 extends OtaCameraModel implements IMotionMonitorModel {
    /**
     * Filled only by addMotionFuncs; order matters, because onOperate stops at the first match.
     */
    private List<ICameraFunc> motionFuncs = new ArrayList<>();
    /**
     * The same instance is returned to callers, and each refresh clears and refills it.
     */
    private List<IDisplayableItem> displayItems = new ArrayList<>();

    public MotionMonitorModel2(Context context, SafeHandler mHandler, String devid) {
        super(context, devid, mHandler);
    }

    private void addMotionFuncs() {
        // With no camera the list stays empty, so no items are shown and onOperate finds nothing.
        if (camera == null) return;
        TitledSettingItem titledSettingItem1 = new TitledSettingItem(-1);
        titledSettingItem1.setTitleRes(R.string.ipc_motion_detected_switch_settings);
        boolean enabled = false;
        // The header is enabled only when at least one of these camera flags is true.
        if (camera.S() || camera.Q() || camera.aZ() || camera.as() || camera.aM()  || camera.aO() || camera.ci()) {
            enabled = true;
        }
        titledSettingItem1.setEnabled(enabled);

        motionFuncs.add(titledSettingItem1);
        motionFuncs.add(new MotionSwitchFunc2(camera));
        motionFuncs.add(new MotionSensitivityFunc3(camera));
        motionFuncs.add(new DesignatedScreenFunc(camera));
        motionFuncs.add(new MotionTrackingFunc(camera));
        motionFuncs.add(new HumanoidFilterFunc(camera));
        motionFuncs.add(new PetFilterFunc(camera));
        motionFuncs.add(new ObjectOutlineFunc(camera, getDevId()));

        TitledSettingItem titledSettingItem2 = new TitledSettingItem(-1);
        titledSettingItem2.setTitleRes(R.string.ipc_sound_detected_switch_settings);
        enabled = false;
        // The sound header follows the same rule with its own flags, and the timer header below
        // does the same.
        if (camera.ag() || camera.ah() || camera.be()) {
            enabled = true;

        }
        titledSettingItem2.setEnabled(enabled);
        motionFuncs.add(titledSettingItem2);
        motionFuncs.add(new SoundDetectedFunc(camera));
        motionFuncs.add(new SoundSensitivityFunc2(1218, camera));
        motionFuncs.add(new CrySoundSwitchFunc(camera));

        TitledSettingItem titledSettingItem3 = new TitledSettingItem(-1);
        titledSettingItem3.setTitleRes(R.string.ipc_alarm_timer_settings_txt);
        enabled = false;
        if (camera.S() || camera.ag() || camera.T()) {
            enabled = true;
        }
        titledSettingItem3.setEnabled(enabled);
        motionFuncs.add(titledSettingItem3);
        motionFuncs.add(new MotionMonitorTimeFunc(camera, 1681));
        motionFuncs.add(new AlarmTimerFunc(1684, camera));
        motionFuncs.add(new AlarmIntervalFunc(1685, camera));
        motionFuncs.add(new SirenTriggerFunc(camera));
    }


    private void refreshItems() {
        // Both lists are cleared first, so repeated calls do not stack duplicate functions or
        // items.
        motionFuncs.clear();
        addMotionFuncs();
        displayItems.clear();
        for (ICameraFunc func : motionFuncs) {
            // Headers pass through the same isFuncSupported filter, so a header appears only if it
            // reports itself supported.
            if (func.isFuncSupported()) {
                displayItems.addAll(func.getDisplayableItems(mContext));
            }
        }
    }

    @Override
    public String getDevId() {
        String devId = null;
        // Returns null until a device is attached.
        if (this.device != null) {
            devId = device.getDevId();
        }
        return devId;
    }

    @Override
    public boolean isSupportMotionSwitch() {
        return camera.S();
    }


    @Override
    public boolean isMotionSwitchOpen() {
        return camera.o();
    }

    @Override
    public boolean isSupportSoundSwitch() {
        return camera.ag();
    }


    @Override
    public boolean isSoundSwitchOpen() {
        return camera.u();
    }

    @Override
    public boolean isSupportMotionScreenSwitch() {
        return camera.aZ();
    }

    @Override
    public boolean isMotionScreenSwitchOpen() {
        return camera.ba();
    }

    @Override
    public boolean hasMotionScreenArea() {
        // When bb() is false this returns true; otherwise an area counts only if bc() gives a
        // non-empty string, so bb() true with an empty string gives false.
        if (camera.bb()) {
            // The cast needs bc() to return a String or null; any other type throws.
            String string = (String) camera.bc();
            return !TextUtils.isEmpty(string);
        }
        return true;
    }


    @Override
    public void onOperate(String funcId, ICameraFunc.a type, boolean on) {
        for (ICameraFunc func : motionFuncs) {
            // A function matches on its exact id or when funcId begins with its id, so ids that
            // extend a function's id reach that function; only the first match in list order is
            // called.
            if (func.getCameraFuncId().equals(funcId) || funcId.startsWith(func.getCameraFuncId())) {
                func.onItemOperated(funcId, type, on, mHandler);
                break;
            }
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        // The base class sees every event before the identity filter below.
        super.onEventMainThread(cameraNotifyModel);
        // only handle events that were issued by this model
        if (cameraNotifyModel.getExtraValue() != System.identityHashCode(this)) {
            return;
        }
        switch (cameraNotifyModel.getAction()) {
            case MOTION_MONITOR:
                // Status 1 posts 1677, but only for the MOTION_SWITCH sub-action, and then 1679;
                // any other status posts 1680. In both cases 1678 is posted last.
                if (1 == cameraNotifyModel.getStatus()) {
                    if (CameraNotifyModel.CameraSubAction.MOTION_SWITCH == cameraNotifyModel.getSubAction()) {
                        mHandler.sendEmptyMessage(1677);
                    }
                    mHandler.sendEmptyMessage(1679);
                } else {
                    mHandler.sendEmptyMessage(1680);
                }
                mHandler.sendEmptyMessage(1678);
                break;
            case SOUND_SWITCH:
            case MOTION_TRACKING:
            case CRY_SOUND:
            case PET_FILTER:
            case HUNAN_FILTER: {
                // Here 1678 is posted before the status message, the reverse of the MOTION_MONITOR
                // order.
                mHandler.sendEmptyMessage(1678);
                if (1 == cameraNotifyModel.getStatus()) {
                    mHandler.sendEmptyMessage(1679);
                } else {
                    mHandler.sendEmptyMessage(1680);
                }
                break;
            }
            case OBJECT_OUTLINE:
            case TRIGGER_SIREN: {
                // The same messages in the same order as the group above.
                mHandler.sendEmptyMessage(1678);
                if (1 == cameraNotifyModel.getStatus()) {
                    mHandler.sendEmptyMessage(1679);
                } else {
                    mHandler.sendEmptyMessage(1680);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public List<IDisplayableItem> getDisplayableItemList() {
        // Each call rebuilds the function objects from the current camera state, so a caller
        // holding the returned list sees it change on the next call.
        refreshItems();
        return displayItems;
    }
}
