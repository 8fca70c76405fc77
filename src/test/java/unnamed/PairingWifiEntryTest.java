package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.base.bean.LinkModeBean;
import com.tuya.smart.deviceconfig.base.bean.LinkModeStepBean;
import com.tuya.smart.deviceconfig.wifi.activity.ConfigPlayVideoActivity;
import com.tuya.smart.deviceconfig.wifi.activity.DeviceConfigAndResultActivity;
import com.tuya.smart.deviceconfig.wifi.activity.DeviceResetActivity;
import com.tuya.smart.deviceconfig.wifi.activity.DeviceWifiConfigActivity;
import com.tuya.smart.deviceconfig.wifi.activity.WifiChooseActivity;
import com.tuya.smart.deviceconfig.wifi.activity.WifiHotspotTipActivity;
import com.tuya.smart.deviceconfig.wifi.activity.WorkWifiChooseActivity;
import com.tuya.smart.deviceconfig.wifi.view.CustomViewPager;
import com.tuya.smart.deviceconfig.wifi.view.StepIndicator;
import com.tuya.smart.deviceconfig.wifi.view.WifiChooseAndInputPasswordView;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingWifiEntryTest {

    private static LinkModeStepBean step(String title) {
        LinkModeStepBean step = new LinkModeStepBean();
        step.setTitle(title);
        step.setIconUrl("https://img.example/" + title.length() + ".gif");
        return step;
    }

    /** A plug type with EZ (two reset steps) and AP; lead = the step-by-step guide is on. */
    static CategoryLevelThirdBean plugType(boolean lead) {
        LinkModeBean ez = new LinkModeBean();
        ez.setLinkMode(ConfigType.EZ.getType());
        ez.setTitle("Wi-Fi fast blink");
        ez.setDesText("The light blinks quickly");
        ez.setLeadList(new ArrayList<>(Arrays.asList(step("Power on the plug"), step("Hold the button for 5 seconds"))));
        LinkModeBean ap = new LinkModeBean();
        ap.setLinkMode(ConfigType.AP.getType());
        ap.setTitle("Hotspot");
        ap.setDesText("The light blinks slowly");
        DeviceTypeConfigBean display = new DeviceTypeConfigBean();
        display.setEzTip("Hold the button until the light blinks quickly");
        display.setApTip("Hold the button until the light blinks slowly");
        display.setEzAddBtText("The light blinks quickly");
        display.setApAddBtText("The light blinks slowly");
        display.setEzVideoUrl("https://video.example/ez.mp4");
        display.setEzTipIconUrl("https://img.example/ez.gif");
        display.setApTipIconUrl("https://img.example/ap.gif");
        display.setEzHelpUrl("https://help.example/ez");
        display.setApHelpUrl("https://help.example/ap");
        CategoryLevelThirdBean type = new CategoryLevelThirdBean();
        type.setName("Smart Plug");
        type.setLinkModes(new ArrayList<>(Arrays.asList(ez, ap)));
        type.setDisplay(display);
        type.setEnableLead(lead);
        return type;
    }

    private static <T extends Activity> T open(Activity from, Class<T> page) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Before
    public void setUp() {
        PairingEzTest.loginAndToken("p_smart_plug");
        FamilyTest.selectCurrentHome();
        DeviceConfigCache.setSavedSsid(null);
        DeviceConfigCache.setSavedPassword(null);
    }

    /** The new-UI Wi-Fi page (as the catalogue opens it): name and password in, the indicator page next, EZ token to the progress page. */
    @Test
    public void wifiEntryLeadsThroughTheIndicatorPageToEzPairing() {
        DeviceConfigCache.setDeviceTypeConfig(plugType(true));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WorkWifiChooseActivity.start(from);
        WorkWifiChooseActivity wifiPage = open(from, WorkWifiChooseActivity.class);

        WifiChooseAndInputPasswordView wifi = (WifiChooseAndInputPasswordView) wifiPage.findViewById(R.id.chooseAndInputWifiView);
        wifi.setSsid("HomeWiFi");
        wifi.setPassword("wifi-pass");
        wifiPage.findViewById(R.id.tvNext).performClick();
        assertEquals("HomeWiFi", DeviceConfigCache.getSavedSsid());
        assertEquals("wifi-pass", DeviceConfigCache.getSavedPassword());

        DeviceWifiConfigActivity indicator = open(wifiPage, DeviceWifiConfigActivity.class);
        indicator.findViewById(R.id.rl_config_status_quick).performClick();
        ShadowLooper.idleMainLooper();

        Intent progress = Shadows.shadowOf(indicator).getNextStartedActivity();
        assertEquals(DeviceConfigAndResultActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals(ConfigType.EZ, progress.getSerializableExtra("config_mode"));
        assertEquals("HomeWiFi", progress.getStringExtra("wifi_ssid"));
        assertNotNull(progress.getStringExtra("config_token"));
        assertTrue(indicator.isFinishing());
    }

    /** Without a Wi-Fi name the next button does nothing. */
    @Test
    public void emptyWifiNameStaysOnThePage() {
        DeviceConfigCache.setDeviceTypeConfig(plugType(true));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WorkWifiChooseActivity.start(from);
        WorkWifiChooseActivity wifiPage = open(from, WorkWifiChooseActivity.class);
        ((WifiChooseAndInputPasswordView) wifiPage.findViewById(R.id.chooseAndInputWifiView)).setSsid("");
        wifiPage.findViewById(R.id.tvNext).performClick();
        assertNull(Shadows.shadowOf(wifiPage).getNextStartedActivity());
    }

    /** "Change Wi-Fi" opens the Wi-Fi list page. */
    @Test
    public void changeWifiOpensTheWifiList() {
        DeviceConfigCache.setDeviceTypeConfig(plugType(true));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        WorkWifiChooseActivity.start(from);
        WorkWifiChooseActivity wifiPage = open(from, WorkWifiChooseActivity.class);
        wifiPage.findViewById(R.id.ivChange).performClick();
        WifiChooseActivity list = open(wifiPage, WifiChooseActivity.class);
        assertNotNull(list.findViewById(R.id.rvWifi));
    }

    /** The help row opens the reset guide: step by step, then the EZ token goes to the progress page. */
    @Test
    public void resetGuideStepsEndInEzPairing() {
        DeviceConfigCache.setDeviceTypeConfig(plugType(true));
        DeviceConfigCache.setSavedSsid("HomeWiFi");
        DeviceConfigCache.setSavedPassword("wifi-pass");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceWifiConfigActivity.start(from, "HomeWiFi", "wifi-pass");
        DeviceWifiConfigActivity indicator = open(from, DeviceWifiConfigActivity.class);
        indicator.findViewById(R.id.rl_config_status_block).performClick();
        DeviceResetActivity reset = open(indicator, DeviceResetActivity.class);
        ShadowLooper.idleMainLooper();

        StepIndicator steps = (StepIndicator) reset.findViewById(R.id.mStepIndicator);
        assertEquals(2, steps.getChildCount());
        CustomViewPager pager = (CustomViewPager) reset.findViewById(R.id.mViewPager);
        List<ResetDeviceStepFragment> pages = ((FragmentAdapter) pager.getAdapter()).getFragments();
        assertEquals("Power on the plug", ((TextView) pages.get(0).getView().findViewById(R.id.tvDesc)).getText().toString());

        pages.get(0).getView().findViewById(R.id.tvNext).performClick();
        assertEquals(1, pager.getCurrentItem());
        TextView next = (TextView) pages.get(1).getView().findViewById(R.id.tvNext);
        assertFalse(next.isEnabled());
        ((CheckBoxWithAnim) pages.get(1).getView().findViewById(R.id.mCheckBox)).setChecked(true);
        assertTrue(next.isEnabled());

        pages.get(1).getView().findViewById(R.id.ivVideo).performClick();
        Intent video = Shadows.shadowOf(reset).getNextStartedActivity();
        assertEquals(ConfigPlayVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("https://video.example/ez.mp4", video.getStringExtra("video_url"));

        next.performClick();
        ShadowLooper.idleMainLooper();
        Intent progress = Shadows.shadowOf(reset).getNextStartedActivity();
        assertEquals(DeviceConfigAndResultActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals(ConfigType.EZ, progress.getSerializableExtra("config_mode"));
        assertTrue(reset.isFinishing());
    }

    /** Without a guide the full page shows the AP tip; confirming leads to the hotspot page, which hands on to AP pairing. */
    @Test
    public void fullPageApGuideLeadsToTheHotspotPage() {
        DeviceConfigCache.setDeviceTypeConfig(plugType(false));
        DeviceConfigCache.setSavedSsid("HomeWiFi");
        DeviceConfigCache.setSavedPassword("wifi-pass");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        DeviceResetActivity.Companion.startWithLinkMode(from, ConfigType.AP.getType());
        DeviceResetActivity reset = open(from, DeviceResetActivity.class);
        ShadowLooper.idleMainLooper();

        assertEquals("The light blinks slowly", ((TextView) reset.findViewById(R.id.tvConfirmDesc)).getText().toString());
        TextView next = (TextView) reset.findViewById(R.id.tvNext);
        assertFalse(next.isEnabled());
        reset.findViewById(R.id.tvConfirmDesc).performClick();
        assertTrue(next.isEnabled());
        next.performClick();
        ShadowLooper.idleMainLooper();

        WifiHotspotTipActivity hotspot = open(reset, WifiHotspotTipActivity.class);
        RecyclerView names = (RecyclerView) hotspot.findViewById(R.id.rvSSID);
        assertEquals(1, names.getAdapter().getItemCount());
        hotspot.findViewById(R.id.tvConfirm).performClick();
        Intent progress = Shadows.shadowOf(hotspot).getNextStartedActivity();
        assertEquals(DeviceConfigAndResultActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals(ConfigType.AP, progress.getSerializableExtra("config_mode"));
        assertEquals("wifi-pass", progress.getStringExtra("wifi_pass"));
    }
}
