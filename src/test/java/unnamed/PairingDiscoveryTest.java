package unnamed;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.interior.config.bean.ConfigDevResp;
import com.tuya.smart.interior.config.bean.GwDevResp;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanConfigCompleteActivity;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanDeviceBindActivity;
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigFindDeviceActivity;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.bleconfig.activity.BleConfigBindActivity;
import com.tuya.smart.bleconfig.activity.BleWifiConfigActivity;
import com.tuya.smart.deviceconfig.discover.activity.DiscoverBleDeviceListActivity;
import com.tuya.smart.deviceconfig.discover.activity.DiscoverBleScanActivity;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.searchv2.SearchConfigActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 自动发现页：Wi-Fi 下搜到局域网里的网关，家里的网关找到并加上子设备；下一步进入配网或设备列表 */
@RunWith(RobolectricTestRunner.class)
public class PairingDiscoveryTest {

    private Application app;
    private ActivityController<SearchConfigActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ConfigDeviceCache.getInstance().clearAll();
    }

    @After
    public void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // the activation token is kept for the whole process
        new DeviceActivatorModel(app, new SafeHandler(null)).clearActiveToken();
    }

    private static void login() {
        StartTest.loginAsDemo();
        FamilyTest.selectCurrentHome();
    }

    private void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                0, true, NetworkInfo.State.CONNECTED);
        Shadows.shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(on);
    }

    // 添加设备页的"自动发现"打开搜索页
    private SearchConfigActivity open() {
        ActivityController<ConfigAllDMSActivity> all = Robolectric.buildActivity(ConfigAllDMSActivity.class).setup();
        all.get().findViewById(R.id.tv_config_auto_scan).performClick();
        Intent next = Shadows.shadowOf(all.get()).getNextStartedActivity();
        all.pause().stop().destroy();
        controller = Robolectric.buildActivity(SearchConfigActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static String name(View item) {
        return ((TextView) item.findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void theSearchFindsTheLanGatewayAndTheSensorTheHomeGatewayAdds() {
        login();
        wifi(true);
        SearchConfigActivity page = open();
        assertTrue(page.findViewById(R.id.mSbWifi).isSelected());
        page.findViewById(R.id.tvStartSearch).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.clContent).getVisibility());

        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ViewGroup devices = (ViewGroup) page.findViewById(R.id.flDevices);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < devices.getChildCount(); i++) {
            names.add(name(devices.getChildAt(i)));
        }
        // the LAN gateway by its product's name
        assertTrue(names.toString(), names.contains("Zigbee Gateway"));
        assertTrue(names.toString(), names.contains("Temperature Sensor"));
        assertEquals(names.toString(), 2, devices.getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btnNext).getVisibility());
        // the home's gateway has bound the sensor under it
        DeviceBean sensor = PairingGprsTest.homeDevice("sensor02uuid");
        assertNotNull(sensor);
        assertEquals("dev_gw_01", sensor.getParentId());

        // several devices: next opens the found-device list and closes the search
        page.findViewById(R.id.btnNext).performClick();
        Intent list = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ScanConfigFindDeviceActivity.class.getName(), list.getComponent().getClassName());
        List<DeviceScanConfigBean> found = JSON.parseArray(list.getStringExtra("scanFindBeansJson"), DeviceScanConfigBean.class);
        assertEquals(2, found.size());
        assertTrue(page.isFinishing());
    }

    @Test
    public void withTheWifiPasswordSavedTheSearchPairsTheNearbyEzDevicesWithTheHomesToken() {
        login();
        wifi(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setSSID("HomeWifi");
        Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        ActivityHelper.reportPassword("secret123", AesUtil.localKey(), "TY_WIFI_PASSWD" + "HomeWifi");
        SearchConfigActivity page = open();
        page.findViewById(R.id.tvStartSearch).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        ViewGroup devices = (ViewGroup) page.findViewById(R.id.flDevices);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < devices.getChildCount(); i++) {
            names.add(name(devices.getChildAt(i)));
        }
        // the devices in EZ pairing mode joined home 1001 with its token and are shown
        assertTrue(names.toString(), names.contains("Smart Plug"));
        assertTrue(names.toString(), names.contains("Smart Light"));
        List<String> uuids = new ArrayList<>();
        for (DeviceBean d : TuyaHomeSdk.newHomeInstance(1001).getHomeBean().getDeviceList()) {
            uuids.add(d.getUuid());
        }
        assertTrue(uuids.toString(), uuids.contains("plug02uuid") && uuids.contains("light03uuid"));

        // the cloud lists them as activated with the token the found devices carry
        page.findViewById(R.id.btnNext).performClick();
        List<DeviceScanConfigBean> found = JSON.parseArray(Shadows.shadowOf(page).getNextStartedActivity()
                .getStringExtra("scanFindBeansJson"), DeviceScanConfigBean.class);
        String token = null;
        for (DeviceScanConfigBean bean : found) {
            if (bean.getActiveTokenBean() != null) {
                token = bean.getActiveTokenBean().getToken();
            }
        }
        final List<String> activated = new ArrayList<>();
        new BusinessRequest().getDeviceConfigByToken(token, new Business.ResultListener<ConfigDevResp>() {
            @Override
            public void onFailure(BusinessResponse response, ConfigDevResp resp, String api) {
            }

            @Override
            public void onSuccess(BusinessResponse response, ConfigDevResp resp, String api) {
                for (GwDevResp dev : resp.getSuccessDevices()) {
                    activated.add(dev.getUuid());
                }
            }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(activated.toString(), activated.contains("plug02uuid") && activated.contains("light03uuid"));
    }

    @Test
    public void withoutWifiAndBluetoothTheSearchCannotStart() {
        wifi(false);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        SearchConfigActivity page = open();
        assertFalse(page.findViewById(R.id.mSbWifi).isSelected());
        assertFalse(page.findViewById(R.id.mSbBlueTooth).isSelected());
        assertFalse(page.findViewById(R.id.tvStartSearch).isClickable());
    }

    @Test
    public void bluetoothAloneListsTheNearbyUnboundDevicesAndNoTimeoutPopupFollows() throws Exception {
        // not logged in: no home gateway; Bluetooth on but no Wi-Fi: the nearby Bluetooth devices are found
        wifi(false);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SearchConfigActivity page = open();
        assertTrue(page.findViewById(R.id.tvStartSearch).isClickable());
        page.findViewById(R.id.tvStartSearch).performClick();
        ViewGroup devices = (ViewGroup) page.findViewById(R.id.flDevices);
        // the scan stand-in reports from its own thread
        for (int i = 0; i < 40 && devices.getChildCount() < 3; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        List<String> names = new ArrayList<>();
        for (int i = 0; i < devices.getChildCount(); i++) {
            names.add(name(devices.getChildAt(i)));
        }
        assertTrue(names.toString(), names.contains("Bluetooth Sensor"));
        // the search timed out with devices shown: no "add manually" popup
        ShadowLooper.idleMainLooper(130, TimeUnit.SECONDS);
        assertEquals(null, Shadows.shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void oneGatewayGoesStraightToItsBindPageAndTheBoundGatewayToTheCompletePage() {
        // not logged in: only the LAN gateway is found
        wifi(true);
        SearchConfigActivity page = open();
        page.findViewById(R.id.tvStartSearch).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.flDevices)).getChildCount());
        page.findViewById(R.id.btnNext).performClick();
        Intent bind = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(FreeScanDeviceBindActivity.class.getName(), bind.getComponent().getClassName());
        DeviceScanConfigBean gateway = JSON.parseObject(bind.getStringExtra("configBean"), DeviceScanConfigBean.class);
        assertEquals(3, gateway.getDeviceType());
        assertEquals("gw02uuid", gateway.getGwInfoBean().getHgwBean().getGwId());

        // the bind page reports the bound gateway: the complete page lists it
        DeviceBean bound = new DeviceBean();
        bound.setDevId("dev_gw_new");
        bound.setName("Zigbee Gateway");
        ConfigDeviceCache.getInstance().addDevice(bound);
        Intent result = new Intent();
        result.putExtra("configStatus", true);
        Shadows.shadowOf(page).receiveResult(bind, android.app.Activity.RESULT_OK, result);
        Intent complete = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(FreeScanConfigCompleteActivity.class.getName(), complete.getComponent().getClassName());
        assertEquals(3, complete.getIntExtra("configType", -1));
        List<DeviceBean> active = JSON.parseArray(complete.getStringExtra("activeBeansJson"), DeviceBean.class);
        assertEquals("dev_gw_new", active.get(0).getDevId());
    }

    /** The BLE scan manager hears the nearby devices; its device list opens route discover_ble_scan. */
    @Test
    public void theDiscoverPopupListsTheNearbyBluetoothDevicesAndAddOpensTheirPairing() throws Exception {
        Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // BluetoothUtils2 keeps the adapter it first saw
        Shadows.shadowOf(BluetoothUtils2.getDefaultAdapter()).setEnabled(true);
        wifi(true);
        Shadows.shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(new ArrayList<android.net.wifi.ScanResult>());
        BleScanManager.getInstance().restartScan();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        BleScanManager.getInstance().openBleDeviceList();
        BleScanManager.getInstance().stopScan();
        Intent popupIntent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(DiscoverBleScanActivity.class.getName(), popupIntent.getComponent().getClassName());
        ActivityController<DiscoverBleScanActivity> popupController = Robolectric.buildActivity(DiscoverBleScanActivity.class, popupIntent).setup();
        DiscoverBleScanActivity popup = popupController.get();
        assertEquals("2 device(s) to add found nearby", ((TextView) popup.findViewById(R.id.tv_popup_title)).getText().toString());
        ViewGroup items = (ViewGroup) popup.findViewById(R.id.rlContainer);
        assertEquals(2, items.getChildCount());
        // the cloud's name of its product
        assertEquals("Bluetooth Sensor", ((TextView) items.getChildAt(0).findViewById(R.id.tv_device_name)).getText().toString());

        // add: the device list page, the popup closes
        popup.findViewById(R.id.tv_add_device).performClick();
        Intent listIntent = Shadows.shadowOf(popup).getNextStartedActivity();
        assertEquals(DiscoverBleDeviceListActivity.class.getName(), listIntent.getComponent().getClassName());
        assertTrue(popup.isFinishing());
        popupController.pause().stop().destroy();

        ActivityController<DiscoverBleDeviceListActivity> listController = Robolectric.buildActivity(DiscoverBleDeviceListActivity.class, listIntent).setup();
        DiscoverBleDeviceListActivity list = listController.get();
        ViewGroup rows = (ViewGroup) list.findViewById(R.id.rv);
        assertEquals(2, rows.getChildCount());
        assertEquals("Smart Light", name(rows.getChildAt(1)));
        // the single BLE sensor: its bind page
        rows.getChildAt(0).findViewById(R.id.tvAdd).performClick();
        Intent single = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(BleConfigBindActivity.class.getName(), single.getComponent().getClassName());
        assertEquals("blesensor01uuid", single.getStringExtra("key_uuid"));
        // the BLE + Wi-Fi light without Wi-Fi entered yet: its Wi-Fi page
        rows.getChildAt(1).findViewById(R.id.tvAdd).performClick();
        Intent bleWifi = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(BleWifiConfigActivity.class.getName(), bleWifi.getComponent().getClassName());
        assertEquals("light03uuid", bleWifi.getStringExtra("key_uuid"));
        // the pairing flow ends: the list closes
        ConfigFlowController.postConfigFinished();
        assertTrue(list.isFinishing());
        listController.pause().stop().destroy();
    }
}
