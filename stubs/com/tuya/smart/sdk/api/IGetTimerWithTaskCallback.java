// Stand-in for the vendor SDK's IGetTimerWithTaskCallback: answer with a timer task and its timers.
package com.tuya.smart.sdk.api;

import com.tuya.smart.sdk.bean.TimerTask;

public interface IGetTimerWithTaskCallback {
    void onSuccess(TimerTask timerTask);

    void onError(String errorCode, String errorMsg);
}
