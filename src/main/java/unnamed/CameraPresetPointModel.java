/*
 * Camera model for the preset point screen, built on BaseCameraModel2's context, device id and
 * handler. It returns the list from camera.cm() when the inherited camera is set and null
 * otherwise, and it always reports the connection and init checks as false.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.ipc.presetpoint.contract.CameraPresetPointContract;

import java.util.List;

public class CameraPresetPointModel extends BaseCameraModel2 implements  CameraPresetPointContract.ICameraPresetPointModel {
    public CameraPresetPointModel(Context context, String devId, SafeHandler handler) {
        super(context, devId, handler);
    }

    @Override
    public List<String> getPresetPointList() {
        if (camera != null) {
            return camera.cm();
        } else {
            return null;
        }
    }

    @Override
    public boolean isConnect() {
        return false;
    }

    @Override
    public boolean isInitCamera() {
        return false;
    }
}
