package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.network.Business;

public class TimezoneBusiness extends Business {
    private static String timezoneApi = "tuya.m.device.timezone.update";

    public void updateTimezone(String devId) {
        ApiParams apiParams = new ApiParams(timezoneApi, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("timezoneId", TyCommonUtil.getTimeZoneId());
        asyncRequest(apiParams);
    }

}
