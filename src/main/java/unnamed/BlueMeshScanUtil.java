/*
 * Bridges scan handling to the mesh module's BlueMeshService, found through ServiceLocator2. When
 * no service is registered, both methods do nothing, and filterMeshScan returns null.
 */
package unnamed;

import android.os.Bundle;

import com.tuya.smart.mesh.BlueMeshService;

public class BlueMeshScanUtil {

    public static void stopMeshScan() {
        BlueMeshService service = (BlueMeshService) ServiceLocator2.getInstance().getService(BlueMeshService.class.getName());
        if (service != null) {
            service.stopMeshScan();
        }
    }


    /**
     * Packs the advertisement fields into a Bundle under fixed keys and returns the service's
     * parsed JSON string; on null, BleConfigRouter falls back to the BLE manager filter.
     */
    public static String filterMeshScan(byte[] scanRecord, String name, String address, int rssi) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("key_scan_data", scanRecord);
        bundle.putString("key_scan_dev_name", name);
        bundle.putString("key_scan_address", address);
        bundle.putInt("key_scan_rssi", rssi);
        BlueMeshService service = (BlueMeshService) ServiceLocator2.getInstance().getService(BlueMeshService.class.getName());
        if (service != null) {
            return service.parseScanData(bundle);
        }

        return null;
    }
}
