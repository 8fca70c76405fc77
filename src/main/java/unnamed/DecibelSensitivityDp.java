/*
 * Handles data point id "140" with code "decibel_sensitivity" for the SOUND_SENSITIVITY action. It
 * adds only a conversion that turns a SoundSensitivity into the string built by cameraSdk.getDps.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;
import unnamed.CameraNotifyModel.CameraSubAction;

public class DecibelSensitivityDp extends BaseDpHandler {
    public DecibelSensitivityDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.SOUND_SENSITIVITY;
    }

    @Override
    public String b(Object object) {
        if (object instanceof SoundSensitivity) {
            SoundSensitivity sensitivity = (SoundSensitivity) object;
            return cameraSdk.getDps(sensitivity.getDpValue());
        } else {
            return "";
        }
    }

    @Override
    protected CameraSubAction getSubAction() {
        return super.getSubAction();
    }

    @Override
    public String getDpId() {
        return "140";
    }

    @Override
    protected String getDpCode() {
        return "decibel_sensitivity";
    }
}
