/*
 * Handles data point "151" ("record_mode") in the RECORD_MODEL category as a BaseDpValueHandler
 * that converts a RecordMode argument into its dp string.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class RecordModeDp extends BaseDpValueHandler {
    public RecordModeDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.RECORD_MODEL;
    }

    /**
     * A null or non-RecordMode argument throws a RuntimeException wrapping a "segment fault."
     * Throwable before the cast is reached.
     */
    @Override
    protected String parseValue(Object value) {
        if (!(value instanceof RecordMode)) {
            throw new RuntimeException(new Throwable("segment fault."));
        }

        RecordMode recordMode = (RecordMode) value;
        return recordMode.getDpValue();
    }


    @Override
    protected String getDpId() {
        return "151";
    }

    @Override
    protected String getDpCode() {
        return "record_mode";
    }
}
