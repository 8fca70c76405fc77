/*
 * Exposes the camera's alarm-timer state to a settings panel. Each getter and setter first checks
 * that camera is non-null and that the matching capability check passes: T() guards the switch and
 * U() guards the period. An absent camera or a failed check gives false or null, or the call does
 * nothing. Results of writes arrive later through onEventMainThread, which posts a message code to
 * mHandler.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.panelmore.model.ICameraAlarmOpenTimeModel;

public class CameraAlarmOpenTimeModel extends BasePanelModel implements ICameraAlarmOpenTimeModel {

    public CameraAlarmOpenTimeModel(Context context, String id, SafeHandler mainHandler) {
        super(context, id, mainHandler);
    }

    @Override
    public boolean isTimerOn() {
        // True only when both the switch capability check and the current-state read pass; a null
        // camera short-circuits to false.
        return camera != null && camera.T() && camera.v();
    }

    @Override
    public boolean isTimerSupported() {
        return camera != null && camera.U();
    }

    @Override
    public boolean isTimerSwitchSupported() {
        return camera != null && camera.T();
    }

    @Override
    public String getTimerPeriod() {
        return camera != null && camera.U() ? camera.x() : null;
    }

    @Override
    public void setTimerOn(boolean isTimer) {
        if (camera != null && camera.T()) {
            camera.k(isTimer);
        }
    }

    @Override
    public void setTimerPeriod(String switchTimer) {
        if (camera != null && camera.U()) {
            camera.b(switchTimer);
        }
    }

    @Override
    public void onEventMainThread(CameraNotifyModel cameraModel) {
        super.onEventMainThread(cameraModel);
        // Only events whose extra value equals this object's identity hash are handled, so events
        // tagged for other instances are dropped; the base class still sees every event.
        if (cameraModel.getExtraValue() != System.identityHashCode(this)) return;
        switch (cameraModel.getAction()) {
            case MOTION_MONITOR:
                // A TIME_PIECE result posts 10001 for status 1 and 10002 for any other status;
                // every other MOTION_MONITOR sub-action posts 1203.
                if (cameraModel.getSubAction() == CameraNotifyModel.CameraSubAction.TIME_PIECE) {
                    if (cameraModel.getStatus() == 1) {
                        //返回成功
                        mHandler.sendEmptyMessage(10001);
                    } else {
                        //返回失败
                        mHandler.sendEmptyMessage(10002);
                    }
                } else {
                    mHandler.sendEmptyMessage(1203);
                }
                break;
        }
    }


}
