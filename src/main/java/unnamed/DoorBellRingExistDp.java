package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Category;

/**
 * 门铃铃声设备配对状态（doorbell_ring_exist）的上报
 */
public class DoorBellRingExistDp extends BaseDpHandler {
    public DoorBellRingExistDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.DOOE_BELL_RING_EXIST_STATUS;
    }

    @Override
    protected String getDpId() {
        return "155";
    }

    @Override
    protected String getDpCode() {
        return "doorbell_ring_exist";
    }
}
