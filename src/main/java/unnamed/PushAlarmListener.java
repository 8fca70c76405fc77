/*
 * Receives alarm push payloads from TuyaPush once registerCallback has added this object as a
 * listener. It forwards each payload to the PushCenterService found by class name, when that
 * service exists.
 */
package unnamed;

import com.tuya.sdk.personal.presenter.TuyaPush;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.push.bean.PushAlarmBean;
import com.tuya.smart.api.PushCenterService;
import com.tuya.smart.sdk.api.ITuyaGetBeanCallback;

public class PushAlarmListener implements ITuyaGetBeanCallback {

    @Override
    public void onResult(Object result) {
        // A result of any other type throws ClassCastException here.
        handlePushAlarm((PushAlarmBean) result);
    }

    public void registerCallback() {
        L.i("PushAlarmApp", "registerCallBack");
        TuyaPush.getInstance().registerPushAlarmListener(this);
    }

    public void handlePushAlarm(PushAlarmBean bean) {
        L.i("PushAlarmApp", "registerPushAlarmListener: onResult");
        PushCenterService mService = (PushCenterService) ServiceLocator2.getInstance().getService(PushCenterService.class.getName());
        // When no service is registered, the alarm is dropped without logging.
        if (mService != null) {
            mService.parsePushAlarmBean(bean);
        }
    }

    public void release() {
    }
}
