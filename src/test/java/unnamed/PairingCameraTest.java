package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class PairingCameraTest {

    @Test
    public void cameraThatReadsTheQrCodeJoinsTheHome() {
        String token = PairingEzTest.loginAndToken("p_camera");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EzBindDeviceFragment fragment = new EzBindDeviceFragment();
        Bundle args = new Bundle();
        args.putString("INTENT_CONFIG_DEV_SSID", "HomeWiFi");
        args.putString("INTENT_CONFIG_DEV_PASSWORD", "wifi-pass");
        args.putString("INTENT_CONFIG_DEV_TOKEN", token);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        DeviceBean camera = PairingEzTest.homeDevice("p_camera");
        assertNotNull(camera);
        assertEquals("Indoor Camera", camera.getName());
        assertEquals(camera.getDevId(), ConfigDeviceCache.getInstance().getDeviceList().get(0).getDevId());
    }
}
