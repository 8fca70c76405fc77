// Stand-in for the vendor SDK's Bluetooth device manager: the scan's findings are the state's pairable Bluetooth devices
// (see TuyaBleScanner); pairing binds such a device to the home; a bound, online Bluetooth device counts as linked and
// takes a firmware sent to it (see CloudBleUpgrade).
package com.tuya.sdk.ble;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.android.ble.ITuyaBleManager;
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener;
import com.tuya.smart.android.ble.api.OnBleUpgradeListener;
import com.tuya.smart.home.sdk.CloudActivator;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TuyaBleManager implements ITuyaBleManager {
    private static final String TAG = "TuyaBleManager";
    // How long a pairing looks for the device's advertisement before giving up.
    private static final long CONFIG_SCAN_MS = 30 * 1000L;
    private static final String NOT_FOUND = "DEVICE_NOT_FOUND";

    private Handler main;
    // Devices the app wants linked as soon as a scan sees them.
    private final Set<String> linkTasks = new LinkedHashSet<String>();
    // Pairings in progress, by device uuid.
    private final Map<String, Runnable> configs = new HashMap<String, Runnable>();

    private synchronized Handler main() {
        if (main == null) {
            main = new Handler(Looper.getMainLooper());
        }
        return main;
    }

    // True while a Bluetooth link to the device is up: bound, online Bluetooth devices.
    @Override
    public boolean isBleLocalOnline(String devId) {
        return com.tuya.smart.home.sdk.CloudBleUpgrade.isLinked(devId);
    }

    @Override
    public void addScanLinkTaskIds(String devIdsJson) {
        List<String> ids;
        try {
            ids = JSON.parseArray(devIdsJson, String.class);
        } catch (RuntimeException e) {
            Log.w(TAG, "addScanLinkTaskIds: not a JSON array of ids: " + devIdsJson);
            return;
        }
        if (ids != null) {
            synchronized (linkTasks) {
                linkTasks.addAll(ids);
            }
            Log.i(TAG, "will link " + ids + " when seen (no Bluetooth radio: none will be seen)");
        }
    }

    // Returns the found device as ScanDeviceBean JSON, or null when the advertisement is not one of
    // the pairable Bluetooth devices that are not bound yet.
    @Override
    public String scanFilter(byte[] scanRecord, String name, String address) {
        JSONObject p = CloudActivator.pairable(address);
        if (p == null) {
            return null;
        }
        ScanDeviceBean bean = new ScanDeviceBean();
        bean.setId(p.getString("uuid"));
        bean.setUuid(p.getString("uuid"));
        bean.setName(p.getString("name"));
        bean.setProductId(p.getString("productId"));
        bean.setMac(p.getString("mac"));
        if (CloudActivator.nearby(CloudActivator.BLE).contains(p)) {
            bean.setProviderName(BleConfigType.PROVIDER_SINGLE_BLE.getType());
            bean.setConfigType(BleConfigType.CONFIG_TYPE_SINGLE.getType());
        } else if (CloudActivator.nearby(CloudActivator.BLE_WIFI).contains(p)) {
            bean.setProviderName(BleConfigType.PROVIDER_SINGLE_BLE.getType());
            bean.setConfigType(BleConfigType.CONFIG_TYPE_WIFI.getType());
        } else if (CloudActivator.nearby(CloudActivator.MESH).contains(p)) {
            bean.setProviderName(BleConfigType.PROVIDER_MESH.getType());
            bean.setConfigType(BleConfigType.CONFIG_TYPE_TOGETHER.getType());
            // The node as the mesh pairing takes it (the JSON form of a SearchDeviceBean).
            JSONObject node = new JSONObject();
            node.put("macAdress", p.getString("mac"));
            node.put("meshName", "out_of_mesh");
            node.put("type", 0);
            bean.setData(node.toJSONString());
        } else {
            return null;
        }
        return JSON.toJSONString(bean);
    }

    @Override
    public void startBleConfig(long homeId, final String uuid, Map<String, Object> params, final ITuyaBleConfigListener listener) {
        if (TextUtils.isEmpty(uuid)) {
            fail(listener, "PARAM_ERROR", "No device uuid");
            return;
        }
        String homeError = CloudActivator.checkHome(homeId);
        if (homeError != null) {
            int i = homeError.indexOf(':');
            fail(listener, homeError.substring(0, i), homeError.substring(i + 1));
            return;
        }
        stopBleConfig(uuid);
        Runnable notFound = new Runnable() {
            @Override
            public void run() {
                synchronized (configs) {
                    if (configs.get(uuid) != this) {
                        return;
                    }
                    configs.remove(uuid);
                }
                Log.i(TAG, "pairing " + uuid + ": device not found");
                if (listener != null) {
                    listener.onFail(NOT_FOUND, "Bluetooth device " + uuid + " was not found", null);
                }
            }
        };
        synchronized (configs) {
            configs.put(uuid, notFound);
        }
        final JSONObject p = CloudActivator.pairable(uuid);
        final long home = homeId;
        if (p != null && (CloudActivator.nearby(CloudActivator.BLE).contains(p)
                || CloudActivator.nearby(CloudActivator.BLE_WIFI).contains(p))) {
            // the device answers: it is bound to the home
            main().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Runnable pending;
                    synchronized (configs) {
                        pending = configs.remove(uuid);
                    }
                    if (pending == null) {
                        return;
                    }
                    main().removeCallbacks(pending);
                    DeviceBean device = CloudActivator.bind(p, home, null, null);
                    if (listener == null) {
                        return;
                    }
                    if (device != null) {
                        listener.onSuccess(device);
                    } else {
                        listener.onFail("DEVICE_ALREADY_BIND", "Bluetooth device " + uuid + " is bound already", null);
                    }
                }
            }, 2000);
        }
        Log.i(TAG, "pairing " + uuid + " into home " + homeId + (params != null && params.containsKey("ssid")
                ? " with Wi-Fi " + params.get("ssid") : "") + ": looking for it for " + CONFIG_SCAN_MS / 1000 + " s");
        main().postDelayed(notFound, CONFIG_SCAN_MS);
    }

    @Override
    public void stopBleConfig(String uuid) {
        Runnable pending;
        synchronized (configs) {
            pending = configs.remove(uuid);
        }
        if (pending != null) {
            main().removeCallbacks(pending);
            Log.i(TAG, "pairing " + uuid + ": stopped");
        }
    }

    // Flags a scan read from the device's advertisement (bit 0: 5 GHz Wi-Fi); no advertisement is heard here.
    @Override
    public int getConfigDeviceFlag(String uuid) {
        return 0;
    }

    @Override
    public void startBleOta(final String uuid, int type, final String version, String binPath, final OnBleUpgradeListener listener) {
        if (binPath == null || !new java.io.File(binPath).isFile()) {
            Log.w(TAG, "firmware " + version + " for " + uuid + ": no firmware file " + binPath);
            main().post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFail("FILE_NOT_FOUND", "No firmware file");
                    }
                }
            });
            return;
        }
        // the linked device takes the firmware in steps of 25 %, then runs the new version
        for (int i = 1; i <= 4; i++) {
            final int percent = i * 25;
            main().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    if (percent < 100) {
                        listener.onUpgrade(percent);
                    } else if (com.tuya.smart.home.sdk.CloudBleUpgrade.upgrade(uuid, version)) {
                        listener.onUpgrade(100);
                        listener.onSuccess();
                    } else {
                        Log.w(TAG, "firmware " + version + " for " + uuid + ": device is not linked over Bluetooth");
                        listener.onFail("DEVICE_NOT_CONNECTED", "The device is not linked over Bluetooth");
                    }
                }
            }, i * 100L);
        }
    }

    private void fail(final ITuyaBleConfigListener listener, final String code, final String msg) {
        Log.w(TAG, code + ": " + msg);
        main().post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFail(code, msg, null);
                }
            }
        });
    }
}
