// Stand-in for the vendor SDK's Business: cloud API requests; with no server here every request fails as offline.
package com.tuya.smart.android.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.ApiParams;
import com.tuya.smart.android.network.http.BusinessResponse;

import java.util.ArrayList;
import java.util.List;

public class Business {

    private static final String TAG = "Business";
    private static final String ERROR_CODE_OFFLINE = "CLOUD_API_OFFLINE";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<Runnable> mPending = new ArrayList<Runnable>();

    public interface ResultListener<T> {
        void onFailure(BusinessResponse bizResponse, T bizResult, String apiName);

        void onSuccess(BusinessResponse bizResponse, T bizResult, String apiName);
    }

    public void asyncRequest(ApiParams params) {
        answerOffline(params, null);
    }

    public void asyncRequest(ApiParams params, ResultListener<JSONObject> listener) {
        answerOffline(params, listener);
    }

    public <T> void asyncRequest(ApiParams params, Class<T> clazz, ResultListener<T> listener) {
        // a camera's messages are kept by the cloud stand-in
        Object state = com.tuya.smart.home.sdk.CloudCameraMessages.answer(params);
        if (state instanceof BusinessResponse) {
            answerFailure(params, (BusinessResponse) state, listener);
            return;
        }
        if (state != null) {
            answerState(params, clazz.cast(state), listener);
            return;
        }
        // a device bound by its code (GPRS) is kept by the cloud stand-in; a refusal comes as a BusinessResponse
        Object bound = com.tuya.smart.home.sdk.CloudDeviceCode.answer(params, clazz);
        if (bound instanceof BusinessResponse) {
            answerFailure(params, (BusinessResponse) bound, listener);
            return;
        }
        if (bound != null) {
            answerState(params, clazz.cast(bound), listener);
            return;
        }
        // a device's offline alert is kept by the cloud stand-in
        Object alert = com.tuya.smart.home.sdk.CloudOfflineAlert.answer(params, clazz);
        if (alert instanceof BusinessResponse) {
            answerFailure(params, (BusinessResponse) alert, listener);
            return;
        }
        if (alert != null) {
            answerState(params, clazz.cast(alert), listener);
            return;
        }
        answerOffline(params, listener);
    }

    private <T> void answerFailure(ApiParams params, final BusinessResponse response, final ResultListener<T> listener) {
        final String apiName = params.getApiName();
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                synchronized (mPending) {
                    if (!mPending.remove(this)) {
                        return;
                    }
                }
                listener.onFailure(response, null, apiName);
            }
        };
        synchronized (mPending) {
            mPending.add(answer);
        }
        MAIN.post(answer);
    }

    private <T> void answerState(ApiParams params, final T result, final ResultListener<T> listener) {
        final String apiName = params.getApiName();
        final BusinessResponse response = new BusinessResponse();
        response.setSuccess(true);
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                synchronized (mPending) {
                    if (!mPending.remove(this)) {
                        return;
                    }
                }
                listener.onSuccess(response, result, apiName);
            }
        };
        synchronized (mPending) {
            mPending.add(answer);
        }
        MAIN.post(answer);
    }

    public <T> void asyncRequest(ApiParams params, Class<T> clazz, String key, ResultListener<T> listener) {
        answerOffline(params, listener);
    }

    @SuppressWarnings("unchecked")
    public <T> void asyncArrayList(ApiParams params, Class<T> clazz, ResultListener<ArrayList<T>> listener) {
        // a device's offline alert switch is kept by the cloud stand-in
        Object alert = com.tuya.smart.home.sdk.CloudOfflineAlert.answer(params, clazz);
        if (alert instanceof BusinessResponse) {
            answerFailure(params, (BusinessResponse) alert, listener);
            return;
        }
        if (alert != null) {
            answerState(params, (ArrayList<T>) alert, listener);
            return;
        }
        answerOffline(params, listener);
    }

    public void asyncRequestBoolean(ApiParams params, ResultListener<Boolean> listener) {
        answerOffline(params, listener);
    }

    // There is no cloud here: the listener gets onFailure on the main looper with an "offline" response.
    private <T> void answerOffline(ApiParams params, final ResultListener<T> listener) {
        final String apiName = params == null ? null : params.getApiName();
        Log.d(TAG, "request " + params + ": cloud API unavailable offline");
        if (listener == null) {
            return;
        }
        final BusinessResponse response = new BusinessResponse();
        response.setSuccess(false);
        response.setErrorCode(ERROR_CODE_OFFLINE);
        response.setErrorMsg("Cloud API " + apiName + " is unavailable offline");
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                synchronized (mPending) {
                    if (!mPending.remove(this)) {
                        return;
                    }
                }
                listener.onFailure(response, null, apiName);
            }
        };
        synchronized (mPending) {
            mPending.add(answer);
        }
        MAIN.post(answer);
    }

    // Drops the answers of requests still in flight.
    public void cancelAll() {
        synchronized (mPending) {
            for (Runnable r : mPending) {
                MAIN.removeCallbacks(r);
            }
            mPending.clear();
        }
    }

    public void onDestroy() {
        cancelAll();
    }
}
