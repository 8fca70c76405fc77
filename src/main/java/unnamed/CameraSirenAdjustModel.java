/*
 * Reads and writes two integer camera settings, siren volume and siren duration, through the
 * inherited cameraManager, and turns matching notifications into handler messages. Each accessor
 * first needs a non-null cameraManager and a true result from its own check, bX() for volume and
 * bZ() for duration. When that check fails, setters do nothing and getters return 0. Events are
 * forwarded only when their extra value equals this instance's identity hash.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.panelmore.model.ICameraSirenAdjustModel;

public class CameraSirenAdjustModel extends OtaCameraModel implements ICameraSirenAdjustModel {

    public CameraSirenAdjustModel(Context context, String path, SafeHandler safeHandler) {
        super(context, path, safeHandler);
    }

    @Override
    public void setSirenVolume(int volume) {
        if (this.cameraManager != null && this.cameraManager.bX()) {
            this.cameraManager.f(volume);
        }
    }

    @Override
    public int getSirenVolume() {
        if (this.cameraManager != null && this.cameraManager.bX()) {
            Object siren = this.cameraManager.bY();
            // Any value that is not an Integer, null included, falls back to 0, so a caller cannot
            // tell a missing value from a real 0.
            int sirenInt = 0;
            if (siren instanceof Integer) {
                sirenInt = (Integer) siren;
            }
            return sirenInt;
        }
        return 0;
    }

    @Override
    public void setSirenDuration(int siren) {
        if (this.cameraManager != null && this.cameraManager.bZ()) {
            this.cameraManager.g(siren);
        }
    }

    @Override
    public int getSirenDuration() {
        if (this.cameraManager != null && this.cameraManager.bZ()) {
            Object sirenValue = this.cameraManager.ca();
            int sirenInt = 0;
            if (sirenValue instanceof Integer) {
                sirenInt = (Integer) sirenValue;
            }
            return sirenInt;
        }
        return 0;
    }

    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        // The superclass handling runs for every event, before the identity filter below.
        super.onEventMainThread(event);
        // only react to events that this model instance requested
        if (event.getExtraValue() != System.identityHashCode(this)) {
            return;
        }
        switch (event.getAction()) {
            case SIREN_VOLUME:
                // The messages carry no payload, so the new value is not part of the message
                // itself.
                this.mHandler.sendEmptyMessage(17011);
                return;
            case SIREN_DURATION:
                this.mHandler.sendEmptyMessage(17012);
                return;
            default:
                return;
        }
    }

}
