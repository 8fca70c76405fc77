/*
 * Reads and writes a camera's brightness, contrast and a third image value through the shared
 * camera manager. Each value follows one pattern: a capability check on the manager guards its
 * getter, range getter and setter. When the check fails, a getter returns 0, a range returns {0,
 * 0}, and a setter posts that value's handler code at once (17001 brightness, 17002 contrast,
 * 17003 for the third). The same codes are posted when a change event tagged with this instance
 * arrives.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.panelmore.model.ICameraDisplayAdjustModel;

public class DisplayAdjustModel extends OtaCameraModel  implements ICameraDisplayAdjustModel{
    public DisplayAdjustModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }


    // Sets the brightness
    @Override
    public void setBrightness(int num) {
        if(cameraManager != null && cameraManager.bT()) {
            cameraManager.d(num);
        } else {
            // The handler receives this code even when nothing is sent, so a setter call always
            // ends in one message per value.
            mHandler.sendEmptyMessage(17001);
        }
    }

    // Current brightness
    @Override
    public int getBrightness() {
        int ret = 0;
        if(cameraManager != null &&  cameraManager.bT()) {
            // A value that is not an Integer, including null, leaves the result at 0.
            Object value = cameraManager.bU();
            if(value instanceof Integer) {
                ret = (int)value;
            }
        }
        return ret;
    }

    // Brightness range as {min, max}
    @Override
    public int[] getBrightnessRange() {
        int[] ret = new int[]{0, 0};
        if(cameraManager != null && cameraManager.bT()) {
            // Any exception from the reads or casts is swallowed, and values already written stay.
            // A failure on the max therefore returns {min, 0}, and a failure on the min returns
            // {0, 0}.
            try {
                ret[0] = (int) cameraManager.cw();
                ret[1] = (int) cameraManager.cx();
            } catch (Exception e) {

            }
        }
        return ret;

    }

    // Sets the contrast
    @Override
    public void setContrast(int num) {
        if(cameraManager != null &&  cameraManager.bV()) {
            cameraManager.e(num);
        } else {
            mHandler.sendEmptyMessage(17002);
        }
    }

    // Current contrast
    @Override
    public int getContrast() {
        int ret = 0;
        if(cameraManager != null &&  cameraManager.bV()) {
            // Same fallback as brightness: a non-Integer value gives 0.
            Object value = cameraManager.bW();
            if(value instanceof Integer) {
                ret = (int)value;
            }
        }
        return ret;
    }

    // Contrast range as {min, max}
    @Override
    public int[] getContrastRange() {
        int[] ret = new int[]{0, 0};
        if(cameraManager != null &&  cameraManager.bV()) {
            // Same partial-failure rule as the brightness range.
            try {
                ret[0] = (int) cameraManager.cy();
                ret[1] = (int) cameraManager.cz();
            } catch (Exception e) {

            }
        }
        return ret;
    }

    // Current sharpness
    @Override
    public int getSaturation() {
        int ret = 0;
        // Uses its own capability check, separate from brightness and contrast, so the three
        // values can each be available on their own.
        if (cameraManager != null && cameraManager.cr()) {
            Object value = cameraManager.cs();
            if(value instanceof Integer) {
                ret = (int)value;
            }
        }
        return ret;
    }

    // Sets the sharpness
    @Override
    public void setSaturation(int progress) {
        if (cameraManager != null && cameraManager.cr()) {
            cameraManager.h(progress);
        } else {
            mHandler.sendEmptyMessage(17003);
        }
    }

    // Sharpness range as {min, max}
    @Override
    public int[] getSaturationRange() {
        // A new int[2] starts as {0, 0}, the same default as the other two ranges.
        int[] ret = new int[2];
        if (cameraManager != null && cameraManager.cr()) {
            try {
                ret[0] = (int) cameraManager.cA();
                ret[1] = (int) cameraManager.cB();
            } catch (Exception e) {

            }
        }
        return ret;
    }


    @Override
    public void onEventMainThread(CameraNotifyModel event) {
        super.onEventMainThread(event);
        // Only events tagged with this instance's identity hash post codes; others stop after the
        // base class handles them.
        if (event.getExtraValue() != System.identityHashCode(this)) {
            return;
        }
        switch (event.getAction()) {
            case DISPLAY_BRIGHT:
                mHandler.sendEmptyMessage(17001);
                break;
            case DISPLAY_CONTRAST:
                mHandler.sendEmptyMessage(17002);
                break;
            case DISPLAY_SHARPNESS:
                mHandler.sendEmptyMessage(17003);
                break;
        }
    }
}
