/*
 * Declares data point "186", coded "ai_fr_switch", for the FACE_RECOGNITION feature, adding only
 * these identifying overrides on top of BaseDpHandler.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

public class FaceRecognitionDp extends BaseDpHandler {
    public FaceRecognitionDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.FACE_RECOGNITION;
    }

    @Override
    public String getDpId() {
        return "186";
    }

    @Override
    protected String getDpCode() {
        return "ai_fr_switch";
    }
}
