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
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PairingApTest {

    @Test
    public void apPairingAddsTheChosenProductToTheHome() {
        // the token is asked for the light: of the devices answering AP, the light joins
        String token = PairingEzTest.loginAndToken("p_color_light");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ApDeviceConfigFragment fragment = new ApDeviceConfigFragment();
        Bundle args = new Bundle();
        args.putString("INTENT_CONFIG_DEV_SSID", "HomeWiFi");
        args.putString("INTENT_CONFIG_DEV_PASSWORD", "wifi-pass");
        args.putString("INTENT_CONFIG_DEV_TOKEN", token);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        DeviceBean light = null;
        for (DeviceBean d : ConfigDeviceCache.getInstance().getDeviceList()) {
            light = d;
        }
        assertNotNull(light);
        assertEquals("p_color_light", light.getProductId());
        assertEquals(Long.valueOf(1001), Long.valueOf(
                com.tuya.smart.home.sdk.CloudActivator.homeOfDevice(light.getDevId())));
        // the plug also answers AP but was not chosen: it stays unbound
        assertNull(PairingEzTest.homeDevice("p_smart_plug"));
    }
}
