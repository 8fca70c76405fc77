/*
 * Reports whether the app is built with plain BLE or BLE mesh support, reading both flags from
 * boolean resources.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.panelcaller.R;

public final class BleSupport {
    public static boolean isBleSupported(Context context){
        //check ble support setting in apk level
        boolean bleMeshSupport = context.getResources().getBoolean(R.bool.is_need_blemesh_support);
        return context.getResources().getBoolean(R.bool.is_need_ble_support) || bleMeshSupport;
    }
}
