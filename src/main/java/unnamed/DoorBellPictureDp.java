package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

/**
 * 门铃来电图片（doorbell_pic）的上报：发出 DOOR_BELL_PICTURE 事件，来电页据此取图
 */
public class DoorBellPictureDp extends BaseDpHandler {
    public DoorBellPictureDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraNotifyModel.CameraAction getAction() {
        return CameraNotifyModel.CameraAction.DOOR_BELL_PICTURE;
    }

    @Override
    protected String getDpId() {
        return "154";
    }

    @Override
    protected String getDpCode() {
        return "doorbell_pic";
    }
}
