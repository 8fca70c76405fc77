// Stand-in for the vendor SDK's Bluetooth scanner for unpaired devices: a scan runs its time and hears nothing.
package com.tuya.sdk.ble;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tuya.smart.android.ble.ITuyaBleOperator;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;

public class TuyaBleOperator implements ITuyaBleOperator {
    private static final String TAG = "TuyaBleOperator";

    private Handler main;
    private TyBleScanResponse response;

    private final Runnable scanEnd = new Runnable() {
        @Override
        public void run() {
            Log.i(TAG, "scan ended: no device heard");
            response = null;
        }
    };

    private synchronized Handler main() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    @Override
    public void startLeScan(int timeoutMs, ScanType type, TyBleScanResponse response) {
        main().removeCallbacks(scanEnd);
        this.response = response;
        Log.i(TAG, "scan " + type + " for " + timeoutMs + " ms (no Bluetooth radio: nothing will be heard)");
        main().postDelayed(scanEnd, Math.max(0, timeoutMs));
    }

    @Override
    public void stopLeScan() {
        main().removeCallbacks(scanEnd);
        if (response != null) {
            Log.i(TAG, "scan stopped");
        }
        response = null;
    }

    // Forgets devices a scan already reported; there are none here.
    @Override
    public void clearLeCache() {
        Log.d(TAG, "scan cache cleared");
    }
}
