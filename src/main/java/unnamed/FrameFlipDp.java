/*
 * Handles data point "102" ("ipc_flip") in the FRAME_FLIP category as a BaseDpValueHandler whose
 * parseValue turns a FlipMode into its dp string.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class FrameFlipDp extends BaseDpValueHandler {
    public FrameFlipDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    /**
     * Null or any non-FlipMode value throws a RuntimeException wrapping a "segment fault."
     * Throwable.
     */
    @Override
    protected String parseValue(Object value) {
        if (!(value instanceof FlipMode)) {
            throw new RuntimeException(new Throwable("segment fault."));
        }
        FlipMode mode = (FlipMode) value;
        return mode.getDpValue();
    }

    @Override
    protected Category getFeature() {
        return Category.FRAME_FLIP;
    }

    @Override
    public String getDpId() {
        return "102";
    }

    @Override
    protected String getDpCode() {
        return "ipc_flip";
    }
}
