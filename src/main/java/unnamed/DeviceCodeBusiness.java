package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.Business;
import com.tuyasmart.stencil.bean.CommonDeviceBean;

/**
 * 按设备码（uuid）添加设备的云端接口
 */
public class DeviceCodeBusiness extends Business {

    public void addDeviceByCode(String uuid, String puuid, String timeZoneId, ResultListener<CommonDeviceBean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.device.add.by.code", "1.0");
        apiParams.putPostData("uuid", uuid);
        apiParams.putPostData("puuid", puuid);
        apiParams.putPostData("timeZoneId", timeZoneId);
        asyncRequest(apiParams, CommonDeviceBean.class, listener);
    }
}
