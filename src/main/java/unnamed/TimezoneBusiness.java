/*
 * Sends a device's time zone to the cloud and fetches the list of all time zones; each call builds
 * ApiParams and hands it to the inherited request methods.
 */
package unnamed;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.personal.base.bean.TimezoneeBean;

import java.util.ArrayList;

public class TimezoneBusiness extends Business {
    private static String timezoneApi = "tuya.m.device.timezone.update";

    public void updateTimezone(String devId) {
        ApiParams apiParams = new ApiParams(timezoneApi, "1.0");
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("timezoneId", TyCommonUtil.getTimeZoneId());
        // No listener is passed, so the caller learns nothing of the outcome; the time zone id
        // sent is whatever TyCommonUtil.getTimeZoneId() returns.
        asyncRequest(apiParams);
    }

    /** 全部时区列表 */
    public void getTimezones(Business.ResultListener<ArrayList<TimezoneeBean>> listener) {
        // Posts no parameters; the reply is parsed as a list of TimezoneeBean through
        // asyncArrayList.
        ApiParams apiParams = new ApiParams("tuya.m.timezone.all", "1.0");
        asyncArrayList(apiParams, TimezoneeBean.class, listener);
    }

}
