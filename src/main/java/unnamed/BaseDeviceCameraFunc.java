/*
 * Abstract base for panel entries that read state from a camera device manager, kept in a
 * protected field for subclasses; each subclass also supplies a raw value and its display text.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;

public abstract class BaseDeviceCameraFunc implements ICameraFunc {

    protected ITuyaMqttCameraDeviceManager deviceManager;

    public BaseDeviceCameraFunc(ITuyaMqttCameraDeviceManager deviceManager) {
        this.deviceManager = deviceManager;
    }
    abstract Object getValue();

    abstract String getValueText(Context context);
}
