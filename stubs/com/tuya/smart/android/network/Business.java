// Stand-in for the vendor SDK's Business: cloud API requests, answered from the cloud state by the Cloud* stand-ins
// (com.tuya.smart.home.sdk); a request that none of them serves fails as offline.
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
        answer(params, fromState(params, JSONObject.class), listener);
    }

    public <T> void asyncRequest(ApiParams params, Class<T> clazz, ResultListener<T> listener) {
        answer(params, fromState(params, clazz), listener);
    }

    public <T> void asyncRequest(ApiParams params, Class<T> clazz, String key, ResultListener<T> listener) {
        answerOffline(params, listener);
    }

    public <T> void asyncArrayList(ApiParams params, Class<T> clazz, ResultListener<ArrayList<T>> listener) {
        answer(params, fromState(params, clazz), listener);
    }

    public void asyncRequestBoolean(ApiParams params, ResultListener<Boolean> listener) {
        answer(params, fromState(params, Boolean.class), listener);
    }

    // The answer the cloud state gives the request, from the first Cloud* stand-in that serves its API; null where
    // none of them knows the API; a refusal comes as a BusinessResponse.
    private static Object fromState(ApiParams params, Class<?> clazz) {
        Object state = com.tuya.smart.home.sdk.CloudCameraMessages.answer(params);
        if (state == null) {
            state = com.tuya.smart.home.sdk.CloudDeviceCode.answer(params, clazz);
        }
        if (state == null) {
            state = com.tuya.smart.home.sdk.CloudOfflineAlert.answer(params, clazz);
        }
        if (state == null) {
            state = com.tuya.smart.home.sdk.CloudCameraServe.answer(params, clazz);
        }
        if (state == null) {
            // a home's faces (face recognition)
            state = com.tuya.smart.home.sdk.CloudFaces.answer(params, clazz);
        }
        if (state == null) {
            // a Zigbee controller's group: its devices and saved relations
            state = com.tuya.smart.home.sdk.CloudZigbeeControllerGroup.answer(params);
        }
        if (state == null) {
            // a new mesh group's local address
            state = com.tuya.smart.home.sdk.CloudMesh.answer(params);
        }
        if (state == null) {
            // switches' multi-control groups, sync control and device sync links
            state = com.tuya.smart.home.sdk.CloudLinkage.answer(params, clazz);
        }
        if (state == null) {
            // a group's share list; who shared a device or group with me, and dropping it
            state = com.tuya.smart.home.sdk.CloudSharing.answer(params, clazz);
        }
        if (state == null) {
            // a firmware upgrade's Wi-Fi check and progress
            state = com.tuya.smart.home.sdk.CloudOta.answer(params, clazz);
        }
        if (state == null) {
            // a Bluetooth device's firmware
            state = com.tuya.smart.home.sdk.CloudBleUpgrade.answer(params, clazz);
        }
        if (state == null) state = com.tuya.smart.home.sdk.CloudDevInfo.answer(params); // a device's icon upload and update
        if (state == null) state = com.tuya.smart.home.sdk.CloudActivationToken.answer(params, clazz); // activation token, devices activated with it
        if (state == null) state = com.tuya.smart.home.sdk.CloudCatalogue.answer(params, clazz); // the add-device catalogue, product names
        if (state == null) state = com.tuya.smart.home.sdk.CloudQrCode.answer(params, clazz); // the scanner's codes
        if (state == null) state = com.tuya.smart.home.sdk.CloudHomePage.answer(params, clazz); // weather, dashboard, notices, home page settings
        if (state == null) state = com.tuya.smart.home.sdk.CloudMe.answer(params, clazz); // the me tab: services, feedback, dnd, lists
        if (state == null) state = com.tuya.smart.home.sdk.CloudDevSettings.answer(params, clazz); // device details, web token and white list
        if (state == null) state = com.tuya.smart.home.sdk.CloudSceneSettings.answer(params, clazz); // scene face devices, notice services
        if (state == null) state = com.tuya.smart.home.sdk.CloudPairingFeedback.answer(params); // feedback on a failed pairing
        if (state == null) state = com.tuya.smart.home.sdk.CloudCamera.answer(params, clazz); // a camera's panel settings and memory points
        return state;
    }

    @SuppressWarnings("unchecked")
    private <T> void answer(ApiParams params, Object state, ResultListener<T> listener) {
        if (state == null) {
            answerOffline(params, listener);
            return;
        }
        BusinessResponse response;
        if (state instanceof BusinessResponse) {
            response = (BusinessResponse) state;
            state = null;
        } else {
            response = new BusinessResponse();
            response.setSuccess(true);
        }
        post(params.getApiName(), response, (T) state, listener);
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
        post(apiName, response, null, listener);
    }

    // The answer comes on the main looper, unless cancelAll drops it first.
    private <T> void post(final String apiName, final BusinessResponse response, final T result, final ResultListener<T> listener) {
        Runnable answer = new Runnable() {
            @Override
            public void run() {
                synchronized (mPending) {
                    if (!mPending.remove(this)) {
                        return;
                    }
                }
                if (response.isSuccess()) {
                    listener.onSuccess(response, result, apiName);
                } else {
                    listener.onFailure(response, result, apiName);
                }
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
