/*
 * Reports storage capacity for data point "103", code "storage_capacity". a(int) turns the result
 * of e() into a string and parses it into a CameraSDInfoBean. The bean also receives the status
 * read from the StorageStatusDp data point, and is then posted as a STATION_SD_STORAGE event under
 * the caller's sequence.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import unnamed.CameraNotifyModel.CameraAction;

public class StorageCapacityDp extends BaseDpHandler {
    public StorageCapacityDp(DeviceBean deviceBean) {
        super(deviceBean);
    }

    @Override
    protected CameraAction getAction() {
        return CameraAction.STATION_SD_STORAGE;
    }

    @Override
    public void a(int sequence) {
        // String.valueOf turns a null value into "null", which then fails the three-part check.
        saveStorage(String.valueOf(e()), sequence);
    }

    // The value has the form "total|video|free".
    private void saveStorage(String data, int sequence) {
        // For example, "32000|5000|27000" gives total 32000, video 5000 and free 27000. Trailing
        // empty parts are dropped, so "1|2|" has two parts and reports error "11011" with the same
        // sequence.
        String[] datas = data.split("\\|");
        if (datas.length != 3) {
            a("11011", "parse data error.", sequence);
        } else {
            CameraSDInfoBean cameraSDInfoBean = new CameraSDInfoBean();
            cameraSDInfoBean.setTotalSpace(datas[0]);
            cameraSDInfoBean.setVideoSpace(datas[1]);
            cameraSDInfoBean.setFreeSpace(datas[2]);
            // The status is read from the device data cache under StorageStatusDp's id and cast to
            // String.
            cameraSDInfoBean.setStatus((String) TuyaHomeSdk.getDataInstance().getDp(getDevId(), new StorageStatusDp(deviceBean).getDpId()));
            CameraEventSender.sendEventWithData(getDevId(), getAction(), getSubAction(), cameraSDInfoBean, sequence);
        }
    }

    @Override
    public String getDpId() {
        return "103";
    }

    @Override
    protected String getDpCode() {
        return "storage_capacity";
    }
}
