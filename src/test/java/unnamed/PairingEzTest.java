package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.tuya.smart.android.user.api.ILoginCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingEzTest {

    /** Logs in as the demo user and returns a pairing token of the demo home for the product. */
    static String loginAndToken(String productId) {
        ConfigDeviceCache.getInstance().clearAll();
        TuyaHomeSdk.getUserInstance().loginWithEmail("86", "demo@example.com", "demo1234", new ILoginCallback() {
            @Override
            public void onSuccess(User user) {
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        ShadowLooper.idleMainLooper();
        final String[] token = new String[1];
        TuyaHomeSdk.getActivatorInstance().getActivatorToken(1001, productId, new ITuyaActivatorGetToken() {
            @Override
            public void onSuccess(String t) {
                token[0] = t;
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        ShadowLooper.idleMainLooper();
        return token[0];
    }

    static DeviceBean homeDevice(String productId) {
        List<DeviceBean> devices = TuyaHomeSdk.newHomeInstance(1001).getHomeBean().getDeviceList();
        for (DeviceBean d : devices) {
            if (productId.equals(d.getProductId()) && d.getUuid().endsWith("02uuid")) {
                return d;
            }
        }
        return null;
    }

    static EzBindFragment startEzBind(String token) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EzBindFragment fragment = new EzBindFragment();
        Bundle args = new Bundle();
        args.putString("INTENT_CONFIG_DEV_SSID", "HomeWiFi");
        args.putString("INTENT_CONFIG_DEV_PASSWORD", "wifi-pass");
        args.putString("INTENT_CONFIG_DEV_TOKEN", token);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void ezPairingAddsTheDeviceToTheHome() {
        String token = loginAndToken("p_smart_plug");
        assertNotNull(token);
        assertNull(homeDevice("p_smart_plug"));

        EzBindFragment fragment = startEzBind(token);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        DeviceBean added = homeDevice("p_smart_plug");
        assertNotNull(added);
        assertEquals("Smart Plug", added.getName());
        assertEquals(added.getDevId(), ConfigDeviceCache.getInstance().getDeviceList().get(0).getDevId());
        TextView progress = (TextView) fragment.getView().findViewById(R.id.tvProgress);
        assertTrue(progress.getText().toString().endsWith("%"));
    }

    @Test
    public void ezPairingWithAnUnknownTokenFindsNothing() {
        loginAndToken("p_smart_plug");
        startEzBind("AYbadtoken0000");
        ShadowLooper.idleMainLooper(125, TimeUnit.SECONDS);
        assertNull(homeDevice("p_smart_plug"));
        assertTrue(ConfigDeviceCache.getInstance().getDeviceList().isEmpty());
    }
}
