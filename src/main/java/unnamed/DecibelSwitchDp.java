/*
 * Declares data point "139" ("decibel_switch") as the SOUND_SWITCH feature; with no action
 * override and no parseValue, it relies entirely on BaseDpHandler for value handling.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class DecibelSwitchDp extends BaseDpHandler {
    public DecibelSwitchDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SOUND_SWITCH;
    }


    @Override
    public String getDpId() {
        return "139";
    }

    @Override
    protected String getDpCode() {
        return "decibel_switch";
    }
}
