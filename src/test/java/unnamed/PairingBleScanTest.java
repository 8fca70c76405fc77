package unnamed;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.bleconfig.activity.BleScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 蓝牙扫描配网页（路由 bleScan）：列出附近未添加的蓝牙设备 */
@RunWith(RobolectricTestRunner.class)
public class PairingBleScanTest {

    private Application app;
    private ActivityController<BleScanActivity> controller;

    @After
    public void close() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The scanner hands what it hears to its own thread, then to the main looper. */
    private static void heard() throws InterruptedException {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Before
    public void radios() {
        app = radiosOn();
    }

    /** Bluetooth and location are on, and the app may use them. */
    static Application radiosOn() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return app;
    }

    /** The popup's "Add" opens route bleScan with the device it heard. */
    private BleScanActivity openFromPopup() {
        ScanDeviceBean sensor = new ScanDeviceBean();
        sensor.setId("blesensor01uuid");
        sensor.setUuid("blesensor01uuid");
        sensor.setName("Bluetooth Sensor");
        sensor.setProviderName("SingleBleProvider");
        sensor.setConfigType("config_type_single");
        ArrayList<String> json = new ArrayList<>();
        json.add(JSON.toJSONString(sensor));
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("key_device_json", json);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(app, "bleScan", bundle));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(BleScanActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(BleScanActivity.class, intent).setup();
        return controller.get();
    }

    private static String rowText(BleScanActivity page, int index, int id) {
        ViewGroup rows = (ViewGroup) page.findViewById(R.id.ll_ble_scan_devices);
        return ((TextView) rows.getChildAt(index).findViewById(id)).getText().toString();
    }

    @Test
    public void theScanAddsTheOtherNearbyBluetoothDevices() throws Exception {
        BleScanActivity page = openFromPopup();
        ViewGroup rows = (ViewGroup) page.findViewById(R.id.ll_ble_scan_devices);
        assertEquals(1, rows.getChildCount());

        heard();
        // the BLE sensor once, then the BLE + Wi-Fi light and the mesh light
        assertEquals(3, rows.getChildCount());
        assertEquals("Bluetooth Sensor", rowText(page, 0, R.id.tv_ble_device_name));
        assertEquals("Smart Light", rowText(page, 1, R.id.tv_ble_device_name));
        assertEquals("Mesh Light", rowText(page, 2, R.id.tv_ble_device_name));
        assertEquals("Add", rowText(page, 0, R.id.tv_ble_device_add));
    }

    @Test
    public void bluetoothOffAsksToTurnItOn() throws Exception {
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BleScanActivity page = openFromPopup();
        Intent ask = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        heard();
        assertEquals(1, ((ViewGroup) page.findViewById(R.id.ll_ble_scan_devices)).getChildCount());
    }

    /** The single-BLE bind page answers request code 913. */
    private static void answerSingleBle(BleScanActivity page, Intent result) throws Exception {
        Method m = BleScanActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        m.setAccessible(true);
        m.invoke(page, 913, android.app.Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aBoundDeviceShowsAddedAndTheAddedDialog() throws Exception {
        BleScanActivity page = openFromPopup();
        heard();
        Intent result = new Intent();
        result.putExtra("key_uuid", "blesensor01uuid");
        result.putExtra("key_deviceName", "Bluetooth Sensor");
        result.putExtra("key_deviceId", "dev-ble-1");
        answerSingleBle(page, result);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Device added", Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("Bluetooth Sensor has been added.", Shadows.shadowOf(dialog).getMessage().toString());
        assertEquals("Added", rowText(page, 0, R.id.tv_ble_device_add));
        assertEquals("Add", rowText(page, 1, R.id.tv_ble_device_add));
    }

    @Test
    public void aFailedBindShowsTheFailureDialog() throws Exception {
        BleScanActivity page = openFromPopup();
        Intent result = new Intent();
        result.putExtra("key_uuid", "blesensor01uuid");
        result.putExtra("key_msg", "timeout");
        answerSingleBle(page, result);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Failed to add the device", Shadows.shadowOf(dialog).getTitle().toString());
        assertEquals("Add", rowText(page, 0, R.id.tv_ble_device_add));
    }
}
