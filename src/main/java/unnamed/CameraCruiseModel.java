/*
 * Connects a camera device's cruise features (motion tracking, cruise switch, cruise mode, cruise
 * time mode and schedule time) to the handler supplied at construction. Each incoming notify event
 * first goes to the base class, then is dropped unless it is tagged with this instance's identity
 * hash, and otherwise becomes a handler message: the action or sub-action picks the message code,
 * arg1 carries the inverted status, and obj carries the payload. Every getter and setter checks
 * the matching support flag first. An unsupported setter does nothing, and an unsupported getter
 * returns false or null.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.camera.blackpanel.model.ICameraCruiseModel;
import com.tuya.smart.camera.utils.event.CameraNotifyEvent;

public class CameraCruiseModel extends BaseCameraModel implements ICameraCruiseModel, CameraNotifyEvent {

    @SuppressLint("TuyaJavaMethodName")
    public CameraCruiseModel(Context context, String mDevId, SafeHandler mHandler) {
        super(context, mDevId, mHandler);
    }


    @Override
    public void onEventMainThread(CameraNotifyModel cameraNotifyModel) {
        // Base handling runs for every event, including ones not meant for this instance, before
        // the filter below.
        super.onEventMainThread(cameraNotifyModel);

        // An event with any other extra value is ignored, so only the instance whose
        // System.identityHashCode matches the tag acts on it.
        if (cameraNotifyModel.getExtraValue() != System.identityHashCode(this)) {
            return;
        }
        switch (cameraNotifyModel.getAction()) {
            case HUNAN_FILTER:
                // Status is inverted into arg1: status 1 sends 7010 with arg1 0, and any other
                // status, such as 0 or -1, sends 7010 with arg1 1.
                if (cameraNotifyModel.getStatus() == 1) {
                    //人形过滤
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7010, 0, cameraNotifyModel.getPayload()));
                } else {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7010, 1, cameraNotifyModel.getPayload()));
                }
                break;
            // The same inverted status mapping applies here, with message code 7011.
            case MOTION_TRACKING:
                if (cameraNotifyModel.getStatus() == 1) {
                    //人形追踪
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7011, 0, cameraNotifyModel.getPayload()));
                } else {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7011, 1, cameraNotifyModel.getPayload()));
                }
                break;
            // The sub-action picks the code: 7101 for cruise setting, 7102 for cruise mode, 7103
            // for time cruise mode, 7104 for time setting and 7004 for cruise status. Any other
            // sub-action sends no message.
            case MEMORY_POINT:
                //记忆点
                if (cameraNotifyModel.getSubAction() == CameraNotifyModel.CameraSubAction.MEMORY_POINT_CRUISE_SETTING) {
                    //巡航设置
                    if (cameraNotifyModel.getStatus() == 1) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7101, 0, cameraNotifyModel.getPayload()));
                    } else {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7101, 1, cameraNotifyModel.getPayload()));
                    }
                } else if (cameraNotifyModel.getSubAction() == CameraNotifyModel.CameraSubAction.MEMORY_POINT_CRUISE_MODE) {
                    //巡航模式
                    if (cameraNotifyModel.getStatus() == 1) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7102, 0, cameraNotifyModel.getPayload()));
                    } else {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7102, 1, cameraNotifyModel.getPayload()));
                    }
                } else if (cameraNotifyModel.getSubAction() == CameraNotifyModel.CameraSubAction.MEMORY_POINT_TIME_CRUISE_MODE) {
                    //时间巡航模式
                    if (cameraNotifyModel.getStatus() == 1) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7103, 0, cameraNotifyModel.getPayload()));
                    } else {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7103, 1, cameraNotifyModel.getPayload()));
                    }
                } else if (cameraNotifyModel.getSubAction() == CameraNotifyModel.CameraSubAction.MEMORY_POINT_TIME_SETTING) {
                    //时间巡航设置
                    if (cameraNotifyModel.getStatus() == 1) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7104, 0, cameraNotifyModel.getPayload()));
                    } else {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7104, 1, cameraNotifyModel.getPayload()));
                    }
                } else if (cameraNotifyModel.getSubAction() == CameraNotifyModel.CameraSubAction.MEMORY_POINT_CRUISE_STATUS) {
                    //巡航状态
                    if (cameraNotifyModel.getStatus() == 1) {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7004, 0, cameraNotifyModel.getPayload()));
                    } else {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(7004, 1, cameraNotifyModel.getPayload()));
                    }
                }
                break;
            // Actions this model does not handle send nothing to the handler.
            default:
                break;
        }
    }

    @Override
    public void setMotionTracking(boolean is) {
        // When the device lacks support the call returns silently, so the caller gets no message
        // and no error.
        if (!cameraDevice.isSupportMotionTracking())
            return;
        cameraDevice.setMotionTracking(is);
    }

    @Override
    public boolean isMotionTrackingOpen() {
        // Returning false when unsupported means callers cannot tell "off" apart from "not
        // supported" without also calling isSupportMotionTracking.
        if (!cameraDevice.isSupportMotionTracking())
            return false;
        return cameraDevice.isMotionTrackingOpen();
    }

    @Override
    public boolean isSupportMotionTracking() {
        return cameraDevice.isSupportMotionTracking();
    }

    @Override
    public void setCruiseSwitch(boolean is) {
        // Unsupported devices make this a silent no-op, the same as setMotionTracking.
        if (!cameraDevice.isSupportCruiseSwitch())
            return;
        cameraDevice.setCruiseSwitch(is);
    }

    @Override
    public boolean isCruiseSwitchOpen() {
        // False here also covers the unsupported case.
        if (!cameraDevice.isSupportCruiseSwitch())
            return false;
        return cameraDevice.isCruiseSwitchOpen();
    }

    @Override
    public boolean isSupportCruiseSwitch() {
        return cameraDevice.isSupportCruiseSwitch();
    }


    @Override
    public Object getCruiseMode() {
        // Null signals an unsupported device. The result is typed Object, so callers must cast it.
        if (!cameraDevice.isSupportCruiseMode()) {
            return null;
        }
        return cameraDevice.getCruiseMode();
    }

    @Override
    public void setCruiseMode(CruiseMode mode) {
        if (!cameraDevice.isSupportCruiseMode()) {
            return;
        }
        cameraDevice.setCruiseMode(mode);
    }

    @Override
    public Object getCruiseTimeMode() {
        // Null signals that timed cruising is unsupported.
        if (!cameraDevice.isSupportCruiseTimeMode()) {
            return null;
        }
        return cameraDevice.getCruiseTimeMode();
    }

    @Override
    public void setCruiseTimeMode(CruiseTimeMode timeMode) {
        if (!cameraDevice.isSupportCruiseTimeMode()) {
            return;
        }
        cameraDevice.setCruiseTimeMode(timeMode);
    }

    @Override
    public String getScheduleTime() {
        // Null means the device has no schedule-time feature, not that the schedule is empty.
        if (!cameraDevice.isSupportScheduleTime()) {
            return null;
        }
        return cameraDevice.getScheduleTime();
    }

    @Override
    public void setScheduleTime(String plantime) {
        // The string goes to the device unchanged, so its format is whatever the caller built.
        if (!cameraDevice.isSupportScheduleTime()) {
            return;
        }
        cameraDevice.setScheduleTime(plantime);
    }
}
