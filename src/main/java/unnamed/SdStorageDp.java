/*
 * Reports SD card storage for data point "109" in SDCARD with the REQUEST_STORAGE action.
 * reportStorage turns the current value into a string, and parseStorage splits it into three
 * fields and fills a CameraSDInfoBean. It then adds the status read from the SdStatusDp data point
 * and sends the bean with CameraEventSender. A malformed value sends error "11011" instead.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import unnamed.CameraEventModel.Action;
import unnamed.CameraEventModel.Category;

public class SdStorageDp extends BaseDpHandler {
    public SdStorageDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected Category getFeature() {
        return Category.SDCARD;
    }

    @Override
    protected Action getSetting() {
        return Action.REQUEST_STORAGE;
    }

    @Override
    public void reportStorage(int microtime) {
        parseStorage(microtime, String.valueOf(getCurValue()));
    }

    // value is "total|video|free"
    private void parseStorage(int ms, String value) {
        // The pipe is escaped because split takes a regex; "64|10|50" gives three parts, while
        // "64|10|" drops its trailing empty field and has only two.
        String[] arr = value.split("\\|");
        if (arr.length != 3) {
            sendError("11011", "parse data error.", ms);
        } else {
            CameraSDInfoBean sdInfoBean = new CameraSDInfoBean();
            sdInfoBean.setTotalSpace(arr[0]);
            sdInfoBean.setVideoSpace(arr[1]);
            sdInfoBean.setFreeSpace(arr[2]);
            sdInfoBean.setStatus(String.valueOf(TuyaHomeSdk.getDataInstance().getDp(getDevId(), new SdStatusDp(deviceBean).getDpId())));
            CameraEventSender.sendEventWithData(getDevId(), getAction(), getSubAction(), sdInfoBean, ms);
        }
    }

    @Override
    public String getDpId() {
        return "109";
    }


    @Override
    protected String getDpCode() {
        return "sd_storge";
    }
}
