// Stand-in for the vendor SDK's camera pairing: makes the Wi-Fi QR code; a pairable camera (link mode QC) that reads
// it joins the token's home, else it ends with "not found".
package com.tuya.sdk.config.presenter;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.CloudActivator;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import com.tuya.smart.home.sdk.builder.TuyaCameraActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaCameraDevActivator;
import com.tuya.smart.sdk.api.ITuyaSmartCameraActivatorListener;

class CameraDevActivator implements ITuyaCameraDevActivator {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String ssid;
    private final String password;
    private final String token;
    private final long timeOutSec;
    private ITuyaSmartCameraActivatorListener listener;
    private boolean running;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            running = false;
            Log.i(SearchingActivator.TAG, "camera pairing: nothing answered within " + timeOutSec + " s");
            if (listener != null) {
                listener.onError(SearchingActivator.NOT_FOUND, "No camera was found within " + timeOutSec + " s");
            }
        }
    };

    CameraDevActivator(TuyaCameraActivatorBuilder builder) {
        this.ssid = builder.getSsid();
        this.password = builder.getPassword();
        this.token = builder.getToken();
        this.timeOutSec = builder.getTimeOut() > 0 ? builder.getTimeOut() : 100;
        this.listener = builder.getListener();
    }

    // The camera reads the Wi-Fi name, password and pairing token from this QR content.
    @Override
    public void createQRCode() {
        final boolean ok = !TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(token);
        final String content;
        if (ok) {
            JSONObject qr = new JSONObject(true);
            qr.put("s", ssid);
            qr.put("p", password == null ? "" : password);
            qr.put("t", token);
            content = qr.toJSONString();
        } else {
            content = null;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ok) {
                    listener.onQRCodeSuccess(content);
                } else {
                    listener.onError("PARAM_ERROR", "Wi-Fi name and pairing token are needed for the QR code");
                }
            }
        });
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        Log.i(SearchingActivator.TAG, "camera pairing: started, waiting up to " + timeOutSec + " s");
        main.postDelayed(timeout, timeOutSec * 1000L);
        main.postDelayed(find, SearchingActivator.FIND_MS);
    }

    private final Runnable find = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            List<DeviceBean> bound = TuyaActivator.tokenFinder(token, CloudActivator.QC, 1).bindFound();
            if (bound.isEmpty()) {
                return;
            }
            running = false;
            main.removeCallbacks(timeout);
            if (listener != null) {
                listener.onActiveSuccess(bound.get(0));
            }
        }
    };

    @Override
    public void stop() {
        running = false;
        main.removeCallbacks(timeout);
        main.removeCallbacks(find);
    }

    @Override
    public void onDestroy() {
        stop();
        listener = null;
    }
}
