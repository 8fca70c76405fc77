// Stand-in for the vendor BLE scanner: a request starts, hears the state's pairable Bluetooth devices that are not bound
// yet (their mac as address, their uuid as manufacturer data; see TuyaBleManager.scanFilter) and ends after its duration.
package com.tuya.sdk.blescan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.CloudActivator;

import java.util.ArrayList;
import java.util.List;

public class TuyaBleScanner implements ITuyaBleScanner {
    private static final String TAG = "TuyaBleScanner";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ScanRequest> running = new ArrayList<ScanRequest>();

    private TuyaBleScanner() {
    }

    public static ITuyaBleScanner newInstance(Context context) {
        return new TuyaBleScanner();
    }

    @Override
    public void addScanRequest(final ScanRequest request) {
        synchronized (running) {
            running.add(request);
        }
        Log.i(TAG, "scan " + request.getType() + " for " + request.getDuration() + " ms");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (request.getResponse() != null) {
                    request.getResponse().onScanStart();
                }
            }
        });
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (String mode : new String[]{CloudActivator.BLE, CloudActivator.BLE_WIFI, CloudActivator.MESH}) {
                    for (JSONObject p : CloudActivator.nearby(mode)) {
                        synchronized (running) {
                            if (!running.contains(request)) {
                                return;
                            }
                        }
                        if (request.getResponse() != null && p.getString("mac") != null) {
                            ScanLeBean bean = new ScanLeBean();
                            bean.address = p.getString("mac");
                            bean.name = "TY";
                            bean.rssi = -60;
                            bean.scanRecord = record(p.getString("uuid"));
                            request.getResponse().onDeviceFounded(bean);
                        }
                    }
                }
            }
        }, Math.min(1000, Math.max(0, request.getDuration() / 2)));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean wasRunning;
                synchronized (running) {
                    wasRunning = running.remove(request);
                }
                if (wasRunning && request.getResponse() != null) {
                    request.getResponse().onScanStop();
                }
            }
        }, Math.max(0, request.getDuration()));
    }

    // An advertisement with one manufacturer-specific structure (AD type 0xFF) holding the device's uuid.
    private static byte[] record(String uuid) {
        byte[] id = uuid.getBytes();
        byte[] record = new byte[id.length + 2];
        record[0] = (byte) (id.length + 1);
        record[1] = (byte) 0xFF;
        System.arraycopy(id, 0, record, 2, id.length);
        return record;
    }

    @Override
    public void stopScan() {
        final List<ScanRequest> stopped;
        synchronized (running) {
            stopped = new ArrayList<ScanRequest>(running);
            running.clear();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (ScanRequest request : stopped) {
                    if (request.getResponse() != null) {
                        request.getResponse().onScanCancel();
                    }
                }
            }
        });
    }
}
