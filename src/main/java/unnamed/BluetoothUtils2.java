/*
 * Reports Bluetooth LE support and the adapter state, using a default adapter that is looked up
 * lazily and then cached.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Build;

import com.tuyasmart.stencil.utils.CheckPermissionUtils;

public class BluetoothUtils2 {
    /**
     * Set on the first lookup that returns an adapter and reused afterwards; a null lookup result
     * is retried on the next call.
     */
    private static BluetoothAdapter adapter;

    public static boolean isBluetoothLeSupported(Context context) {
        // All four checks must pass: both Bluetooth permissions granted, API level 18 or higher,
        // and the LE system feature present; evaluation stops at the first failing check.
        return CheckPermissionUtils.hasPermission(context, "android.permission.BLUETOOTH_ADMIN")
            && CheckPermissionUtils.hasPermission(context, "android.permission.BLUETOOTH")
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
            && context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
    }

    public static boolean isBluetoothEnabled() {
        // True only when the state equals 12; with no adapter the state is reported as 0, so the
        // result is false.
        return getBluetoothState() == 12;
    }

    public static int getBluetoothState() {
        BluetoothAdapter adapter = getDefaultAdapter();
        if (adapter != null) {
            return adapter.getState();
        } else {
            return 0;
        }
    }

    public static BluetoothAdapter getDefaultAdapter() {
        if (adapter == null) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        return adapter;
    }
}
