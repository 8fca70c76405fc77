/*
 * Caches the default Bluetooth adapter on first use and reports its state. A device with no
 * Bluetooth adapter reads as state 0, which never equals STATE_ON.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;

public class BluetoothAdapterUtils {

    private static BluetoothAdapter bluetoothAdapter;

    public static boolean isBluetoothEnabled() {
        return getBluetoothState() == BluetoothAdapter.STATE_ON;
    }

    public static int getBluetoothState() {
        BluetoothAdapter adapter = getAdapter();
        return adapter != null ? adapter.getState() :
                0;
    }

    public static BluetoothAdapter getAdapter() {
        // A null result is not kept, so the lookup is tried again on every call until an adapter
        // is found.
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        return bluetoothAdapter;
    }
}
