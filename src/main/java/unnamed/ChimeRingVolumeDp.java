package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

/**
 * 门铃铃声音量（chime_ring_volume）的上报
 */
public class ChimeRingVolumeDp extends BaseDpHandler {
    public ChimeRingVolumeDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.DOOR_BELL_RING_VOLUME;
    }

    @Override
    protected String getDpId() {
        return "157";
    }

    @Override
    protected String getDpCode() {
        return "chime_ring_volume";
    }
}
