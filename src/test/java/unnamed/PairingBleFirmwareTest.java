package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.bleconfig.activity.BLEOTAActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingBleFirmwareTest {

    private Activity from;

    @Before
    public void loginAndOpenAPage() throws Exception {
        // 手机的蓝牙已打开、定位已允许
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Shadows.shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        AppLauncher.newProcess();
        PanelOpenTest.launchAndLogin();
        from = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** 等后台下载和设备的升级步骤 */
    private static void waitFor(BLEOTAActivity page) throws InterruptedException {
        for (int i = 0; i < 100 && !page.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }


    /** The Bluetooth device's panel finds new firmware; the upgrade page downloads it, the device installs it, and a
     *  second look finds nothing newer. */
    @Test
    public void panelOffersNewFirmwareAndTheUpgradeSucceeds() throws Exception {
        // 首页点了这个蓝牙设备（蓝牙设备的打开链先查蓝牙支持和定位权限）
        PanelOpenTest.panelService().goPanel(from, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_ble_01"));
        Intent tapped = PanelOpenTest.nextStarted(from);
        assertEquals(RnPanelActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("dev_ble_01", tapped.getStringExtra("devId"));
        // 设备的 RN 面板（桥接的 DevicePresenter 在主线程上打开时检查固件）
        ActivityController<RnPanelActivity> panel = Robolectric.buildActivity(RnPanelActivity.class, tapped).setup();
        ShadowLooper.idleMainLooper();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bluetooth module:\nMore accurate readings\n",
                org.robolectric.Shadows.shadowOf(offer).getMessage().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent open = PanelOpenTest.nextStarted(panel.get());
        assertEquals(BLEOTAActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("dev_ble_01", open.getStringExtra("devId"));
        ActivityController<BLEOTAActivity> upgrade = Robolectric.buildActivity(BLEOTAActivity.class, open).setup();
        ShadowLooper.idleMainLooper();
        BLEOTAActivity page = upgrade.get();
        assertEquals("New version available: V1.1.0", text(page, R.id.tv_ota_sub_title));
        assertEquals("Bluetooth module:\nMore accurate readings\n", text(page, R.id.tv_ota_info));
        View button = page.findViewById(R.id.btn_ota_upgrade);
        assertEquals(View.VISIBLE, button.getVisibility());

        button.performClick();
        assertEquals("Upgrading to: V1.1.0", text(page, R.id.tv_ota_sub_title));
        assertEquals("Keep the phone close to the thermometer", text(page, R.id.tv_ota_upgrade_desc));
        waitFor(page);
        assertEquals("100%", text(page, R.id.tv_ota_state));
        assertTrue(page.isFinishing());
        assertEquals("1.1.0", TuyaHomeSdk.getDataInstance().getDeviceBean("dev_ble_01").getVerSw());
        upgrade.pause().stop().destroy();

        // 再查一次：已是最新固件，升级页自己关掉
        ActivityController<BLEOTAActivity> again = Robolectric.buildActivity(BLEOTAActivity.class, open).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(again.get().isFinishing());
        again.pause().stop().destroy();
        panel.pause().stop().destroy();
    }
}
