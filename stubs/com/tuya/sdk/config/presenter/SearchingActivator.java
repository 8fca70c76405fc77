// Stand-in for the vendor SDK's running pairing: after a short search the devices that answer (see CloudActivator)
// are bound and reported; when none answers it ends with "not found" at the time-out.
package com.tuya.sdk.config.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

class SearchingActivator implements ITuyaActivator {
    static final String TAG = "TuyaActivator";
    static final String NOT_FOUND = "DEVICE_NOT_FOUND";
    // How long the search runs before the answering devices join.
    static final long FIND_MS = 3000L;

    // Binds the devices that answer this pairing; empty when none does.
    interface Finder {
        List<DeviceBean> bindFound();
    }

    final Handler main = new Handler(Looper.getMainLooper());
    private final String what;
    private final long timeOutSec;
    private final String refusal;
    private ITuyaSmartActivatorListener listener;
    private boolean running;
    private Finder finder;

    private final Runnable find = new Runnable() {
        @Override
        public void run() {
            if (!running || finder == null) {
                return;
            }
            List<DeviceBean> bound = finder.bindFound();
            if (bound.isEmpty()) {
                return;
            }
            running = false;
            main.removeCallbacks(timeout);
            for (DeviceBean device : bound) {
                Log.i(TAG, what + ": " + device.getName() + " joined as " + device.getDevId());
                if (listener != null) {
                    listener.onStep("device_find", device.getDevId());
                }
                if (listener != null) {
                    listener.onStep("device_bind_success", device);
                }
                if (listener != null) {
                    listener.onActiveSuccess(device);
                }
            }
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            running = false;
            Log.i(TAG, what + ": nothing answered within " + timeOutSec + " s");
            if (listener != null) {
                listener.onError(NOT_FOUND, "No device was found within " + timeOutSec + " s (" + what + ")");
            }
        }
    };

    SearchingActivator(String what, long timeOutSec, String refusal, ITuyaSmartActivatorListener listener, Finder finder) {
        this(what, timeOutSec, refusal, listener);
        this.finder = finder;
    }

    // refusal is "CODE:message" when the pairing cannot start at all, else null.
    SearchingActivator(String what, long timeOutSec, String refusal, ITuyaSmartActivatorListener listener) {
        this.what = what;
        this.timeOutSec = timeOutSec > 0 ? timeOutSec : 100;
        this.refusal = refusal;
        this.listener = listener;
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        if (refusal != null) {
            int i = refusal.indexOf(':');
            final String code = i < 0 ? refusal : refusal.substring(0, i);
            final String msg = i < 0 ? refusal : refusal.substring(i + 1);
            Log.w(TAG, what + " refused: " + refusal);
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onError(code, msg);
                    }
                }
            });
            return;
        }
        running = true;
        Log.i(TAG, what + ": started, waiting up to " + timeOutSec + " s");
        main.postDelayed(timeout, timeOutSec * 1000L);
        if (finder != null) {
            main.postDelayed(find, Math.min(FIND_MS, timeOutSec * 1000L / 2));
        }
    }

    @Override
    public void stop() {
        if (running) {
            Log.i(TAG, what + ": stopped");
        }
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
