/*
 * Chain step for Bluetooth devices. It stops the chain with 4 and a toast when the phone lacks BLE
 * or the coarse location permission is not granted. Otherwise it returns 2 so the next handler
 * runs, first queuing a scan-and-link task if the device is not reachable locally.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panelcaller.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class BleDeviceHandler extends ChainHandler<DeviceBean> {

    private Activity activity;

    private CheckPermissionUtils permissionChecker;

    public BleDeviceHandler(Activity activity) {
        this.activity = activity;
        permissionChecker = new CheckPermissionUtils(activity);
    }

    @Override
    int handle(DeviceBean deviceBean) {
        // Starts at 2 so that a device passing both checks moves on down the chain.
        int res = 2;
        boolean supportBle = BleSupport.isBleSupported(activity);
        if (!supportBle) {
            ToastUtil2.showLongToast(activity, "app not support BLE device.");
            res = 4;
        } else {
            if (!permissionChecker.checkSinglePermission(Manifest.permission.ACCESS_COARSE_LOCATION, 222)) {
                ToastUtil2.showLongToast(activity, R.string.ty_add_device_nopositioning);
                res = 4;
            } else {
                // Only devices that are not already locally online are queued, and the result is
                // still 2 in that case.
                if (!TuyaHomeSdk.getBleManager().isBleLocalOnline(deviceBean.getDevId())) {
                    List<String> ids = new ArrayList<>();
                    ids.add(deviceBean.getDevId());
                    // The queue call takes a JSON array string of ids, e.g. id "abc" becomes
                    // ["abc"].
                    String json = JSONArray.toJSONString(ids);
                    TuyaHomeSdk.getBleManager().addScanLinkTaskIds(json);
                }
            }
        }
        return res;
    }

    @Override
    void reset() {

    }
}
