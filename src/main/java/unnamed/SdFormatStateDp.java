/*
 * Declares data point "117" ("sd_format_state") in SDCARD with the PROGRESS action, and refuses
 * every rejectValue call.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class SdFormatStateDp extends BaseDpHandler {
    public SdFormatStateDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SDCARD;
    }

    /**
     * Always throws a RuntimeException wrapping a "none support this dps." Throwable, whatever the
     * argument, so it never returns a value.
     */
    @Override
    public String rejectValue(Object value) {
        throw new RuntimeException(new Throwable("none support this dps."));
    }

    @Override
    protected Action getSetting() {
        return Action.PROGRESS;
    }


    @Override
    public String getDpId() {
        return "117";
    }

    @Override
    protected String getDpCode() {
        return "sd_format_state";
    }
}
