package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.bleconfig.activity.BleConfigBindActivity;
import com.tuya.smart.bleconfig.activity.BleScanActivity;
import com.tuya.smart.deviceconfig.bluetooth.activity.DeviceBluetoothConfigActivity;
import com.tuya.smart.bleconfig.activity.BleConfigSuccessActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 单蓝牙配网：蓝牙配网页 -> 扫描页（bleScan）-> 激活页（single_ble_config）-> 结果；成功页（ble_config_success） */
@RunWith(RobolectricTestRunner.class)
public class PairingBleBindTest {

    private Application app;
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> page : pages) {
            page.destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        pages.add(controller);
        return controller.get();
    }

    @Before
    public void login() {
        app = PairingBleScanTest.radiosOn();
        PairingEzTest.loginAndToken("p_ble_sensor");
        FamilyTest.selectCurrentHome();
    }

    private Intent route(String target, Bundle bundle) {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(app, target, bundle));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    @Test
    public void theBluetoothPageOpensTheScanAndCloses() {
        DeviceBluetoothConfigActivity page = Robolectric.buildActivity(DeviceBluetoothConfigActivity.class).setup().get();
        page.findViewById(R.id.status_light_option).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        Intent scan = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(BleScanActivity.class.getName(), scan.getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void scanActivateAndTheSensorStandsInTheHome() throws Exception {
        assertNull(PairingGprsTest.homeDevice("blesensor01uuid"));
        BleScanActivity scan = start(BleScanActivity.class, null);
        // the scanner hands what it hears to its own thread, then to the main looper
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ViewGroup rows = (ViewGroup) scan.findViewById(R.id.ll_ble_scan_devices);
        assertEquals("Bluetooth Sensor", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_ble_device_name)).getText().toString());

        // "Add" opens single_ble_config for the sensor
        rows.getChildAt(0).findViewById(R.id.tv_ble_device_add).performClick();
        ShadowActivity.IntentForResult bind = Shadows.shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(BleConfigBindActivity.class.getName(), bind.intent.getComponent().getClassName());
        assertEquals(913, bind.requestCode);
        assertEquals("blesensor01uuid", bind.intent.getStringExtra("key_uuid"));

        BleConfigBindActivity page = start(BleConfigBindActivity.class, bind.intent);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        DeviceBean added = PairingGprsTest.homeDevice("blesensor01uuid");
        assertNotNull(added);
        assertEquals("Bluetooth Sensor", added.getName());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(page.isFinishing());
        ShadowActivity shadow = Shadows.shadowOf(page);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        assertEquals(added.getDevId(), result.getStringExtra("key_deviceId"));
        assertEquals("Bluetooth Sensor", result.getStringExtra("key_deviceName"));

        // the scan page says it was added
        Shadows.shadowOf(scan).receiveResult(bind.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Device added", Shadows.shadowOf(dialog).getTitle().toString());
        scan.finish();
    }

    @Test
    public void aDeviceThatIsNotNearbyFailsAfterTheSearch() {
        Bundle bundle = new Bundle();
        bundle.putString("key_uuid", "nosuchbleuuid");
        Intent intent = route("single_ble_config", bundle);
        BleConfigBindActivity page = start(BleConfigBindActivity.class, intent);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(!page.isFinishing());
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);

        assertTrue(page.isFinishing());
        Intent result = Shadows.shadowOf(page).getResultIntent();
        assertNull(result.getStringExtra("key_deviceId"));
        assertEquals("Bluetooth device nosuchbleuuid was not found", result.getStringExtra("key_msg"));
    }

    @Test
    public void theBindPageTurnedWhileBindingKeepsOneBindStep() {
        Bundle bundle = new Bundle();
        bundle.putString("key_uuid", "blesensor01uuid");
        ActivityController<BleConfigBindActivity> controller =
                Robolectric.buildActivity(BleConfigBindActivity.class, route("single_ble_config", bundle)).setup();
        pages.add(controller);
        ShadowLooper.idleMainLooper();
        assertTrue(!controller.get().isFinishing());

        // the page is built again, as when the phone turns
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void theSuccessPageListsADeviceBoundElsewhere() {
        Bundle bundle = new Bundle();
        bundle.putString("key_error_code", "DEVICE_ALREADY_BIND");
        bundle.putString("key_error_devId", "dev-other");
        bundle.putString("key_error_msg", "Bound by another account");
        bundle.putString("key_error_name", "Bluetooth Sensor");
        Intent intent = route("ble_config_success", bundle);
        assertEquals(BleConfigSuccessActivity.class.getName(), intent.getComponent().getClassName());

        BleConfigSuccessActivity page = start(BleConfigSuccessActivity.class, intent);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView name = (TextView) page.findViewById(R.id.tv_dev_name);
        assertEquals("Bluetooth Sensor", name.getText().toString());
    }
}
