package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

/**
 * 门铃铃声（chime_ring_tune）的上报
 */
public class ChimeRingTuneDp extends BaseDpHandler {
    public ChimeRingTuneDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.DOOR_BELL_RING_SOUNDS_SELECT;
    }

    @Override
    protected String getDpId() {
        return "156";
    }

    @Override
    protected String getDpCode() {
        return "chime_ring_tune";
    }
}
