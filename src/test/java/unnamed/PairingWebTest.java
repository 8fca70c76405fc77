package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;
import com.tuyasmart.stencil.component.webview.webview.TuyaWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingWebTest {

    private static final String HELP = "file:///android_asset/panel_h5/index.html";

    /** 打开配网帮助网页（如配网页的"切换方式/帮助"） */
    private static ConfigDeviceWebViewActivity openHelp(boolean fromBaseHandleConfig) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigBasePresenter.openWebViewActivity(from, HELP, fromBaseHandleConfig);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(ConfigDeviceWebViewActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ConfigDeviceWebViewActivity.class, next).setup().get();
    }

    private static void callJs(ConfigDeviceWebViewActivity page, String action) {
        TuyaWebView webView = page.l_();
        ((TuyaWebView.JsBridge) Shadows.shadowOf(webView).getJavascriptInterface("TuyaNative"))
                .call("TYSmartConfig", action, "{}", "1");
        ShadowLooper.idleMainLooper();
    }

    private static Intent nextStarted(Activity page) {
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        return next != null ? next : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The help page's "AP mode" link opens the catalogue in AP mode and closes the page. */
    @Test
    public void apModeLinkSwitchesToApPairing() {
        ConfigDeviceWebViewActivity page = openHelp(false);
        assertEquals(HELP, Shadows.shadowOf(page.l_()).getLastLoadedUrl());
        callJs(page, "pushActivatorAPModeView");
        Intent next = nextStarted(page);
        assertEquals(ConfigAllDMSActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DeviceModeType.AP, next.getSerializableExtra("type"));
        assertTrue(page.isFinishing());
    }

    /** Opened from a pairing page itself, the link only closes the page (it goes back to that page). */
    @Test
    public void fromAPairingPageTheLinkOnlyCloses() {
        ConfigDeviceWebViewActivity page = openHelp(true);
        callJs(page, "pushActivatorEZModeView");
        assertNull(nextStarted(page));
        assertTrue(page.isFinishing());
    }

    /** BLE closes the page and asks the pairing flow for EZ. */
    @Test
    public void bleLinkClosesThePage() {
        ConfigDeviceWebViewActivity page = openHelp(false);
        callJs(page, "pushBLEActivatorView");
        assertNull(nextStarted(page));
        assertTrue(page.isFinishing());
    }
}
