// Stand-in for the vendor SDK's TuyaPush: keeps the push-alarm listener and reads the marketing push switch.
package com.tuya.sdk.personal.presenter;

import com.tuya.smart.android.push.bean.PushAlarmBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaDataCallback;
import com.tuya.smart.sdk.api.ITuyaGetBeanCallback;
import com.tuya.smart.sdk.bean.push.PushType;

public final class TuyaPush {
    private static final TuyaPush INSTANCE = new TuyaPush();

    private ITuyaGetBeanCallback<PushAlarmBean> alarmListener;
    private volatile boolean marketing = true;

    private TuyaPush() {
    }

    public static TuyaPush getInstance() {
        return INSTANCE;
    }

    public void registerPushAlarmListener(ITuyaGetBeanCallback<PushAlarmBean> listener) {
        alarmListener = listener;
    }

    // The marketing switch as last read from the cloud; reading it refreshes the cached value.
    public boolean getMarketingStatusFromCache() {
        TuyaHomeSdk.getPushInstance().getPushStatusByType(PushType.PUSH_MARKETING, new ITuyaDataCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                marketing = Boolean.TRUE.equals(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
            }
        });
        return marketing;
    }
}
