/*
 * Collects Bluetooth LE scan results for device setup. A single shared instance starts a
 * two-minute scan and asks the server for product info for each result. It stores each result in a
 * list of all devices and, when its config type is Wi-Fi, also in a Wi-Fi list. The first device
 * added while scan listeners exist triggers one onResponse call to each of them, and later devices
 * are posted as events instead. The first Wi-Fi device triggers one call to each pending listener.
 * restartScan and stopScan clear both lists and both flags, and the lists feed openBleDeviceList
 * and startBleWifiConfig.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.ble.api.ScanType;
import com.tuya.smart.android.ble.api.TyBleScanResponse;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.deviceconfig.api.IBleScanResponse;
import com.tuya.smart.deviceconfig.base.bean.ProductInfoBean;
import com.tuya.smart.deviceconfig.discover.activity.DiscoverBleDeviceListActivity;
import com.tuya.smart.deviceconfig.discover.bean.DiscoverDataBean;
import com.tuya.smart.deviceconfig.wifi.activity.DeviceConfigAndResultActivity;
import com.tuya.smart.deviceconfig.wifi.utils.Wifi;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BleScanManager {
    private static final String TAG = "BleScanServiceManager";
    /**
     * Shared callback passed to every scan start; each result it receives goes to onDeviceScanned.
     */
    private TyBleScanResponse scanResponse;
    /**
     * Created eagerly, so the constructor, including the Wi-Fi helper init with the SDK
     * application, runs when the class is first initialised.
     */
    private static BleScanManager instance = new BleScanManager();
    /**
     * All four lists are copy-on-write, so the for-each loops here and in openBleDeviceList can
     * run while result callbacks add entries, without a ConcurrentModificationException.
     */
    private List<DiscoverDataBean> discoveredDevices;  //扫描到的数据
    private List<DiscoverDataBean> wifiDevices;   //扫描到的配网为wifi的设备数据
    private List<IBleScanResponse> scanListeners;   //扫描回调
    private List<IBleScanResponse> pendingListeners;   //扫描回调
    /**
     * Set once the scan listeners have been told; after that each new device is posted through
     * DiscoverEventPublisher instead.
     */
    private boolean listenersNotified;
    /**
     * Set once the pending listeners have been told about the first Wi-Fi device of the current
     * scan.
     */
    private boolean wifiListenersNotified;

    private BleScanManager() {
        L.d(TAG, "initBleScanSeviceManager");
        discoveredDevices = new CopyOnWriteArrayList<>();
        wifiDevices = new CopyOnWriteArrayList<>();
        scanListeners = new CopyOnWriteArrayList<>();
        pendingListeners = new CopyOnWriteArrayList<>();
        scanResponse = new TyBleScanResponse() {
            @Override
            public void onResult(ScanDeviceBean scanDeviceBean) {
                onDeviceScanned(scanDeviceBean);
            }
        };
        Wifi.instance.init(TuyaSdk.getApplication());
    }

    public static BleScanManager getInstance() {
        return instance;
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice per notification.
     */
    public synchronized void addScanListener(IBleScanResponse response) {
        scanListeners.add(response);
    }

    /**
     * Removes one occurrence; an unknown listener is ignored.
     */
    public synchronized void removeScanListener(IBleScanResponse response) {
        if (scanListeners.contains(response)) {
            scanListeners.remove(response);
        }
    }

    /**
     * Pending listeners are told only about the first device whose config type is Wi-Fi, not about
     * every device.
     */
    public void addPendingListener(IBleScanResponse response) {
        pendingListeners.add(response);
    }

    public void removePendingListener(IBleScanResponse response) {
        if (pendingListeners.contains(response)) {
            pendingListeners.remove(response);
        }
    }

    //重新扫描
    public void restartScan() {
        // Lists and flags are cleared first, so the new scan's results notify both listener groups
        // again from scratch.
        resetScanState();
        startLeScan2();
    }

    //取消扫描
    public void stopScan() {
        // The SDK scan is stopped before the state is cleared.
        TuyaHomeSdk.getBleOperator().stopLeScan();
        resetScanState();
    }

    private void startLeScan2() {
        // When Bluetooth is off or fine location is not granted, no scan starts and the lists stay
        // empty.
        if (BluetoothUtils2.isBluetoothEnabled() && PermissionUtil.checkPermissionGranted("android.permission.ACCESS_FINE_LOCATION", TuyaSdk.getApplication())) {
            // 120 * 1000 ms gives a two-minute scan window, with this manager's callback receiving
            // every result.
            TuyaHomeSdk.getBleOperator().startLeScan(120 * 1000, ScanType.SINGLE, scanResponse);
        }
    }

    //查询扫描到的设备的产品信息
    private void onDeviceScanned(final ScanDeviceBean scanDeviceBean) {
        // Each scan result costs one product-info request, and the device is added whatever the
        // outcome. On failure it gets the advertised name and an empty icon, and on success the
        // product's name and icon.
        BusinessRequest request = new BusinessRequest();
        request.getProductInfo(scanDeviceBean.getProductId(), scanDeviceBean.getUuid(), scanDeviceBean.getMac(), new Business.ResultListener() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Object o, String s) {
                ProductInfoBean productInfoBean = (ProductInfoBean)o;
                addDeviceWithoutInfo(businessResponse,productInfoBean,s);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Object o, String s) {
                ProductInfoBean productInfoBean = (ProductInfoBean)o;
                addDeviceWithInfo(businessResponse,productInfoBean,s);
            }

            public void addDeviceWithoutInfo(BusinessResponse businessResponse, ProductInfoBean mProductInfoBean, String s) {
                addDiscoveredDevice(scanDeviceBean, scanDeviceBean.getName(), "");
            }

            public void addDeviceWithInfo(BusinessResponse businessResponse, ProductInfoBean mProductInfoBean, String s) {
                addDiscoveredDevice(scanDeviceBean, mProductInfoBean.getName(), mProductInfoBean.getIcon());
            }
        });
    }

    //拿到经过处理的数据
    private synchronized void addDiscoveredDevice(ScanDeviceBean scanDeviceBean, String name, String icon) {
        //获取数据放进discoveredDevices和wifiDevices中
        DiscoverDataBean dataBean = new DiscoverDataBean();
        // copyOf fills the bean from the scan result plus the chosen name and icon, and the config
        // type read below comes from that bean.
        dataBean.copyOf(scanDeviceBean, name, icon);

        discoveredDevices.add(dataBean);

        // Wi-Fi devices go into both lists, so wifiDevices is always a subset of
        // discoveredDevices.
        if(TextUtils.equals(dataBean.getConfigType(), BleConfigType.CONFIG_TYPE_WIFI.getType())){
            wifiDevices.add(dataBean);

            // If no pending listener is registered yet, the flag stays false and a later Wi-Fi
            // device tries again.
            if(!wifiListenersNotified && pendingListeners != null && !pendingListeners.isEmpty()){
                for (IBleScanResponse listener : pendingListeners) {
                    listener.onResponse();
                }
                wifiListenersNotified = true;
            }
        }

        // Example: with one scan listener, device A calls onResponse and sets the flag, and
        // devices B and C are then posted as events. Device A itself is not posted. With no
        // listeners, nothing is sent and the next device retries.
        if(listenersNotified){
            DiscoverEventPublisher.publishDiscovery(dataBean);
        }else {
            if (scanListeners != null && !scanListeners.isEmpty()) {
                for (IBleScanResponse listener : scanListeners) {
                    listener.onResponse();
                }
                listenersNotified = true;
            }
        }
    }

    //跳转蓝牙扫描详情
    public void openBleDeviceList() {
        // Nothing opens before at least one device has been found.
        if (discoveredDevices.isEmpty()) {
            return;
        }
        // Each bean travels as a fastjson string under ble_scan_device_list, the same key the
        // popup fragment uses.
        ArrayList<String> jsons = new ArrayList<>();
        for (DiscoverDataBean discoverDataBean : discoveredDevices) {
            jsons.add(JSON.toJSONString(discoverDataBean));
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("ble_scan_device_list", jsons);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(TuyaSdk.getApplication(), "discover_ble_scan", bundle));
    }

    //跳转扫描设备界面
    public void startBleWifiConfig(Activity activity, String ssid, String pwd, String token) {
        // An SSID and a token are required, while an empty password is accepted.
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(token)) {
            return;
        }

        if(wifiDevices.size() == 0){
            return;
        }

        // A single Wi-Fi device skips the list. After clearing the room-check flag, config starts
        // at once with that device's uuid in BLE_WIFI mode.
        if(wifiDevices.size() == 1){
            DeviceConfigCache.setRoomCheckPending(false);
            DeviceConfigAndResultActivity.Companion.startWithConfig(
                    activity, ssid, pwd, token,
                    wifiDevices.get(0).getUuid(), ConfigType.BLE_WIFI);
            return;
        }

        // Two or more Wi-Fi devices open the list activity with the credentials and has_input_wifi
        // set to true, unlike the popup path, which passes false.
        ArrayList<String> jsons = new ArrayList<>();
        for (DiscoverDataBean discoverDataBean : wifiDevices) {
            jsons.add(JSON.toJSONString(discoverDataBean));
        }
        Intent intent = new Intent(TuyaSdk.getApplication(), DiscoverBleDeviceListActivity.class);
        intent.putStringArrayListExtra("ble_scan_device_list", jsons);
        intent.putExtra("ble_scan_device_has_input_wifi", true);
        intent.putExtra("ssid", ssid);
        intent.putExtra("password", pwd);
        intent.putExtra("token", token);
        ActivityNavigator.startActivity(activity, intent, 3, false);
    }

    //重置状态
    private synchronized void resetScanState() {
        discoveredDevices.clear();
        wifiDevices.clear();
        listenersNotified = false;
        wifiListenersNotified = false;
    }
}
