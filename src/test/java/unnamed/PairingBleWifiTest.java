package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.bleconfig.activity.BleWifiConfigActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 蓝牙 + Wi-Fi 配网（路由 wifi_ble_normal_config）：选 Wi-Fi -> 通过蓝牙下发并绑定 -> 结果页 */
@RunWith(RobolectricTestRunner.class)
public class PairingBleWifiTest {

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
        app = RuntimeEnvironment.getApplication();
        PairingEzTest.loginAndToken("p_color_light");
        FamilyTest.selectCurrentHome();
    }

    private BleWifiConfigActivity open(String uuid) {
        Bundle bundle = new Bundle();
        bundle.putString("key_uuid", uuid);
        bundle.putBoolean("key_support_5G", false);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(app, "wifi_ble_normal_config", bundle));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(BleWifiConfigActivity.class.getName(), intent.getComponent().getClassName());
        BleWifiConfigActivity page = start(BleWifiConfigActivity.class, intent);
        ShadowLooper.idleMainLooper();
        // the Wi-Fi page comes first
        ((EditText) page.findViewById(R.id.et_wifi_name)).setText("HomeWiFi");
        ((EditText) page.findViewById(R.id.et_wifi_pwd)).setText("wifi-pass");
        page.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return page;
    }

    @Test
    public void theLightJoinsTheWifiAndStandsInTheHome() {
        assertNull(PairingGprsTest.homeDevice("light03uuid"));
        BleWifiConfigActivity page = open("light03uuid");
        // the bind step
        assertNotNull(page.findViewById(R.id.tvProgress));
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);

        DeviceBean added = PairingGprsTest.homeDevice("light03uuid");
        assertNotNull(added);
        // the result page shows it
        assertEquals("Smart Light", ((TextView) page.findViewById(R.id.tv_dev_name)).getText().toString());
        page.findViewById(R.id.tv_finish_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        assertEquals(added.getDevId(), Shadows.shadowOf(page).getResultIntent().getStringExtra("key_deviceId"));
    }

    @Test
    public void theNextPairingOnTheSameWifiBringsBackItsPassword() {
        open("light03uuid");
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNotNull(PairingGprsTest.homeDevice("light03uuid"));

        // the phone is on HomeWiFi when the next pairing's Wi-Fi page shows
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        Shadows.shadowOf(info).setSSID("HomeWiFi");
        Shadows.shadowOf(wifiManager).setConnectionInfo(info);
        Bundle bundle = new Bundle();
        bundle.putString("key_uuid", "light04uuid");
        bundle.putBoolean("key_support_5G", false);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(app, "wifi_ble_normal_config", bundle));
        BleWifiConfigActivity next = start(BleWifiConfigActivity.class, Shadows.shadowOf(app).getNextStartedActivity());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals("wifi-pass", ((EditText) next.findViewById(R.id.et_wifi_pwd)).getText().toString());
    }

    @Test
    public void aDeviceThatDoesNotAnswerShowsTheFailureDialog() {
        BleWifiConfigActivity page = open("nosuchbleuuid");
        ShadowLooper.idleMainLooper(35, TimeUnit.SECONDS);

        AlertDialog dialog = null;
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && app.getString(R.string.ty_ez_status_failed_android)
                    .equals(Shadows.shadowOf((AlertDialog) shown).getMessage().toString())) {
                dialog = (AlertDialog) shown;
            }
        }
        assertNotNull(dialog);
        assertEquals("Confirm", Shadows.shadowOf(dialog).getTitle().toString());
        // "Got it" closes the page
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }
}
