/*
 * Builds the session-bound server requests for single-device timers: add, update, remove, status
 * toggle, list, and notification support. Each method fills ApiParams with an API name, version
 * and post fields, then hands it to the inherited async helpers. These decode the answer as
 * Integer, Boolean or a list of AlarmTimerBean and deliver it to the given listener. Add and
 * update send the full schedule plus a device command and a timezone resolved from the device.
 * Remove and status change need only the timer id.
 */
package unnamed;

import android.text.TextUtils;

import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.common.utils.TyCommonUtil;
import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;

public class TimerBusiness extends Business {
    /**
     * bizId is the gateway id passed by AlarmSettingModel; the timer bean supplies the id, push
     * flag, name and schedule.
     */
    public void addTimer(String bizId, String devId, AlarmTimerBean bean, ResultListener<Integer> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.timer.add", "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("bizId", bizId);
        apiParams.putPostData("actionType", "device");
        apiParams.putPostData("bizType", 0);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("id", bean.getId());
        apiParams.putPostData("isAppPush", bean.isIsAppPush());
        apiParams.putPostData("aliasName", bean.getAliasName());
        apiParams.putPostData("options", "");
        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Everything below, the request itself included, runs only when the device is known
        // locally.
        if (dev != null) {
            String tz = dev.getTimezoneId();
            // An empty or missing device timezone falls back to the phone's timezone id before
            // conversion.
            if (TextUtils.isEmpty(tz)) {
                tz = TyCommonUtil.getTimeZoneId();
            }
            apiParams.putPostData("timeZone", TyCommonUtil.getTimezoneGCMById(tz));
            apiParams.putPostData("time", bean.getTime());
            apiParams.putPostData("loops", bean.getLoops());
            apiParams.putPostData("status", bean.getStatus());
            // The dps value is inserted raw, so getValue() must already be JSON; for devId abc and
            // value {"1":true} the field reads {"devId": "abc","dps":{"1":true}}.
            apiParams.putPostData("instruct", "{\"devId\": \"" + devId + "\",\"dps\":" + bean.getValue() + "}");
            asyncRequest(apiParams, Integer.class, listener);
        }
    }

    public void updateTimer(String bizId, String devId, AlarmTimerBean bean, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.timer.update", "2.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("bizId", bizId);
        apiParams.putPostData("devId", devId);
        apiParams.putPostData("actionType", "device");
        apiParams.putPostData("bizType", 0);
        apiParams.putPostData("id", bean.getId());
        DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        // Unlike addTimer, a device not found locally still gets a request, using the phone's
        // timezone.
        String tz = dev != null ? dev.getTimezoneId() : null;
        if (TextUtils.isEmpty(tz)) {
            tz = TyCommonUtil.getTimeZoneId();
        }
        apiParams.putPostData("timeZone", TyCommonUtil.getTimezoneGCMById(tz));
        apiParams.putPostData("time", bean.getTime());
        apiParams.putPostData("loops", bean.getLoops());
        apiParams.putPostData("status", bean.getStatus());
        apiParams.putPostData("isAppPush", bean.isIsAppPush());
        apiParams.putPostData("aliasName", bean.getAliasName());
        apiParams.putPostData("options", "");
        apiParams.putPostData("instruct", "{\"devId\": \"" + devId + "\",\"dps\":" + bean.getValue() + "}");
        asyncRequest(apiParams, Boolean.class, listener);
    }

    /**
     * Remove and status change identify the timer by its numeric id only.
     */
    public void removeTimer(long id, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("s.m.linkage.timer.remove", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("id", id);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void updateTimerStatus(long id, int status, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("s.m.linkage.timer.status", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("id", id);
        apiParams.putPostData("status", status);
        asyncRequest(apiParams, Boolean.class, listener);
    }

    public void getTimerList(String bizId, ResultListener<ArrayList<AlarmTimerBean>> listener) {
        ApiParams apiParams = new ApiParams("s.m.linkage.timer.get.v2", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("bizId", bizId);
        apiParams.putPostData("type", "device");
        // asyncArrayList decodes the answer as a list of AlarmTimerBean rather than a single
        // object.
        asyncArrayList(apiParams, AlarmTimerBean.class, listener);
    }

    public void supportsNotice(String devid, ResultListener<Boolean> listener) {
        ApiParams apiParams = new ApiParams("tuya.m.timer.support.notice", "1.0");
        apiParams.setSessionRequire(true);
        apiParams.putPostData("devId", devid);
        asyncRequest(apiParams, Boolean.class, listener);
    }
}
