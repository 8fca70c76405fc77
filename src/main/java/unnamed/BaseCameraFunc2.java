/*
 * A base for camera setting rows: it holds the device manager for subclasses and makes each one
 * supply a title text and a current value through package-private hooks.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;

public abstract class BaseCameraFunc2 implements ICameraFunc {

    protected ITuyaMqttCameraDeviceManager deviceManager;

    public BaseCameraFunc2(ITuyaMqttCameraDeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }

    abstract String getTitle(Context context);

    abstract Object getValue();

}
