package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.qrcode.activity.DeviceScanBindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** 配网：从登录后的首页进入 */
@RunWith(RobolectricTestRunner.class)
public class PairingFromShellTest {

    static HostActivity shell() throws Exception {
        // 手机上已允许定位（首页有蓝牙设备时会请求它）
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = StartTest.launch();
        return (HostActivity) AppLauncher.startAll(StartTest.login(login, "demo@example.com", "demo1234"));
    }

    /** A scanned device code opens device_scan_bind as the scanner does; the camera is bound and the result page shows it. */
    @Test
    public void scannedCameraCodeEndsOnTheResultPage() throws Exception {
        HostActivity shell = shell();
        Bundle bundle = new Bundle();
        bundle.putString("action_name", "device_net_conn");
        bundle.putString("action_data", "{\"uuid\":\"cam02uuid\"}");
        bundle.putString("source_from", "1");
        RouteUtils.openScheme(RouteUtils.buildRequest(shell, "device_scan_bind").putExtras(bundle));
        Intent open = Shadows.shadowOf(shell).getNextStartedActivity();
        DeviceScanBindActivity page = Robolectric.buildActivity(DeviceScanBindActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertNotNull(PairingEzTest.homeDevice("p_camera"));
        assertEquals("Indoor Camera", ((TextView) page.findViewById(R.id.tv_dev_name)).getText().toString());
    }
}
