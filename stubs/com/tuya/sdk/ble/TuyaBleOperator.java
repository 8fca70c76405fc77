// Stand-in for the vendor SDK's Bluetooth scanner for unpaired devices: a scan runs its time and hears the Bluetooth
// devices the cloud state lists near the phone and not bound yet (CloudActivator.nearby); several scans may run at once.
// While the phone's Bluetooth is off (Android's BluetoothAdapter), a scan hears nothing.
package com.tuya.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.android.ble.ITuyaBleOperator;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.home.sdk.CloudActivator;
import com.tuya.smart.android.ble.api.TyBleScanResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TuyaBleOperator implements ITuyaBleOperator {
    private static final String TAG = "TuyaBleOperator";

    private Handler main;
    // The scans running, each with the end of its time (several callers may scan at once).
    private final Map<TyBleScanResponse, Runnable> scans = new ConcurrentHashMap<TyBleScanResponse, Runnable>();

    // Each nearby unbound Bluetooth device answers a scan once.
    private void report(TyBleScanResponse response) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            Log.i(TAG, "Bluetooth is off: nothing heard");
            return;
        }
        List<JSONObject> heard = new ArrayList<JSONObject>(CloudActivator.nearby(CloudActivator.BLE));
        heard.addAll(CloudActivator.nearby(CloudActivator.BLE_WIFI));
        for (JSONObject p : heard) {
            if (!scans.containsKey(response)) {
                return;
            }
            ScanDeviceBean bean = new ScanDeviceBean();
            bean.setId(p.getString("uuid"));
            bean.setUuid(p.getString("uuid"));
            bean.setMac(p.getString("mac"));
            bean.setProductId(p.getString("productId"));
            bean.setName(p.getString("name"));
            bean.setProviderName("SingleBleProvider");
            // a BLE + Wi-Fi device gets its Wi-Fi over Bluetooth
            bean.setConfigType(CloudActivator.nearby(CloudActivator.BLE_WIFI).contains(p) ? "config_type_wifi" : "config_type_single");
            Log.i(TAG, "heard " + bean.getUuid());
            response.onResult(bean);
        }
    }

    private synchronized Handler main() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    @Override
    public void startLeScan(int timeoutMs, ScanType type, final TyBleScanResponse response) {
        Runnable end = new Runnable() {
            @Override
            public void run() {
                if (scans.remove(response, this)) {
                    Log.i(TAG, "scan ended");
                }
            }
        };
        Runnable running = scans.put(response, end);
        if (running != null) {
            main().removeCallbacks(running);
        }
        Log.i(TAG, "scan " + type + " for " + timeoutMs + " ms");
        main().postDelayed(end, Math.max(0, timeoutMs));
        main().postDelayed(new Runnable() {
            @Override
            public void run() {
                report(response);
            }
        }, Math.min(1000, Math.max(0, timeoutMs)));
    }

    @Override
    public void stopLeScan() {
        main().removeCallbacksAndMessages(null);
        if (!scans.isEmpty()) {
            Log.i(TAG, "scan stopped");
        }
        scans.clear();
    }

    // Forgets devices a scan already reported; a new scan reports them again.
    @Override
    public void clearLeCache() {
        Log.d(TAG, "scan cache cleared");
    }
}
