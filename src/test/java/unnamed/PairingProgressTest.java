package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.bluetooth.activity.BleWifiOrAPConfigFailureActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigFailureActivity;
import com.tuya.smart.deviceconfig.wifi.activity.DeviceConfigAndResultActivity;
import com.tuya.smart.deviceconfig.wifi.view.CustomViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PairingProgressTest {

    /** Opens the new-UI progress page the way the Wi-Fi pages do (startWithConfig). */
    private static DeviceConfigAndResultActivity openProgressPage(String token) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceConfigAndResultActivity.Companion.startWithConfig(from, "HomeWiFi", "wifi-pass", token, "", ConfigType.EZ);
        Intent open = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(open);
        return Robolectric.buildActivity(DeviceConfigAndResultActivity.class, open).setup().get();
    }

    /** EZ on the progress page: the activator stand-in adds the plug to the home and the page turns to the result. */
    @Test
    public void ezPairingOnTheProgressPageEndsOnTheSuccessPage() {
        String token = PairingEzTest.loginAndToken("p_smart_plug");
        assertNull(PairingEzTest.homeDevice("p_smart_plug"));

        // the Wi-Fi page keeps what was typed before it opens the progress page
        DeviceConfigCache.setSavedSsid("HomeWiFi");
        DeviceConfigCache.setSavedPassword("wifi-pass");
        DeviceConfigAndResultActivity page = openProgressPage(token);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertNotNull(PairingEzTest.homeDevice("p_smart_plug"));
        CustomViewPager pager = (CustomViewPager) page.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // the Wi-Fi password is remembered under this install's own key, for the next pairing to bring back
        assertEquals("wifi-pass", ActivityHelper.readEncrypted("TY_WIFI_PASSWD" + "HomeWiFi", AesUtil.localKey()));
    }

    /** No device answers the token: the EZ failure page opens with the picked type's EZ help. */
    @Test
    public void ezFailureOpensTheEzHelpOfThePickedType() {
        PairingEzTest.loginAndToken("p_smart_plug");
        DeviceTypeConfigBean display = new DeviceTypeConfigBean();
        display.setEzHelpUrl("https://help.example/ez");
        display.setApHelpUrl("https://help.example/ap");
        CategoryLevelThirdBean type = new CategoryLevelThirdBean();
        type.setName("Smart Plug");
        type.setDisplay(display);
        DeviceConfigCache.setDeviceTypeConfig(type);

        DeviceConfigAndResultActivity page = openProgressPage("AYbadtoken0000");
        ShadowLooper.idleMainLooper(125, TimeUnit.SECONDS);

        Intent failure = Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(failure);
        assertEquals(ConfigFailureActivity.class.getName(), failure.getComponent().getClassName());
        assertEquals(0, failure.getIntExtra("CONFIG_WAY", -1));
        assertEquals("https://help.example/ez", failure.getStringExtra("EZ_HELP_URL"));
        assertNull(PairingEzTest.homeDevice("p_smart_plug"));
    }

    /** A Wi-Fi error the device reports shows its text on the failure host. */
    @Test
    public void otherErrorPageShowsTheErrorsText() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BleWifiOrAPConfigFailureActivity.start(from, BleWifiOrAPConfigFailureActivity.FailureType.OTHER,
                WifiErrorCode.CANNOT_NOT_CONNECT_ROUTER);
        Intent open = Shadows.shadowOf(from).getNextStartedActivity();
        BleWifiOrAPConfigFailureActivity page = Robolectric.buildActivity(BleWifiOrAPConfigFailureActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("The device cannot connect to the router",
                ((TextView) page.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("Check the router and try again",
                ((TextView) page.findViewById(R.id.tvSubTitle)).getText().toString());
    }
}
