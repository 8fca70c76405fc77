package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity;
import com.tuya.smart.deviceconfig.base.activity.DeviceGatewayChooseActivity;
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.discover.activity.DiscoverBleScanActivity;
import com.tuya.smart.deviceconfig.guide.ui.DeviceConfigGuideSecondActivity;
import com.tuya.smart.deviceconfig.qrcode.activity.DeviceScanBindActivity;
import com.tuya.smart.deviceconfig.result.activity.ConfigFailureActivity;
import com.tuya.smart.deviceconfig.sub.activity.kotlin.search.SubDeviceConfigSearchActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.popup.ui.ConfigPopupWindowsActivity;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 配网：从登录后的首页进入 */
@RunWith(RobolectricTestRunner.class)
public class PairingFromShellTest {

    static HostActivity shell() throws Exception {
        // 手机上已允许定位（首页有蓝牙设备时会请求它）
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity login = StartTest.launch();
        return StartTest.shell(StartTest.login(login, "demo@example.com", "demo1234"));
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

    /** The pairing failure page's "What went wrong?": the feedback goes to the cloud, which keeps it, and the dialog closes. */
    @Test
    public void failureFeedbackIsSent() throws Exception {
        HostActivity shell = shell();
        ConfigFailureActivity.start(shell, 1, "https://help.example/ez", "https://help.example/ap");
        ConfigFailureActivity page = Robolectric.buildActivity(ConfigFailureActivity.class,
                Shadows.shadowOf(shell).getNextStartedActivity()).setup().get();
        page.findViewById(R.id.tv_config_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_config_input_et)).setText("never connected");
        dialog.findViewById(R.id.congfig_commit_bt).performClick();
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    static Intent next(Activity from) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        return intent != null ? intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** With the new interaction on, the catalogue's Zigbee sub-device goes through the gateway choice to the search page,
     *  where the gateway adds the sensor under it. */
    @Test
    public void zigbeeSubDeviceIsSearchedThroughTheChosenGateway() throws Exception {
        HostActivity shell = shell();
        CategoryLevelThirdBean type = new CategoryLevelThirdBean();
        type.setName("Temperature Sensor");
        type.setLinkModeTypes(Arrays.asList(ConfigType.ZIGSUB.getType()));
        DeviceTypePresenter.openConfigActivity(shell, type, null, null, false);
        DeviceGatewayChooseActivity choose = Robolectric.buildActivity(DeviceGatewayChooseActivity.class, next(shell)).setup().get();
        ((ViewGroup) choose.findViewById(R.id.ll_gateways)).getChildAt(0).performClick();
        SubDeviceConfigSearchActivity search = Robolectric.buildActivity(SubDeviceConfigSearchActivity.class, next(choose)).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertEquals("1 device(s) added", ((TextView) search.findViewById(R.id.tvConfigFreeTip)).getText().toString());
        DeviceBean sensor = TuyaHomeSdk.getDataInstance().getDeviceBean(ConfigDeviceCache.getInstance().getDeviceList().get(0).getDevId());
        assertEquals("sensor02uuid", sensor.getUuid());
        assertEquals("dev_gw_01", sensor.getParentId());
    }

    /** With Bluetooth on, the home page offers the unbound Bluetooth devices nearby by the names they advertise. */
    @Test
    public void homePageOffersTheNearbyBluetoothDevices() throws Exception {
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Shadows.shadowOf(BluetoothUtils2.getDefaultAdapter()).setEnabled(true);
        HostActivity shell = shell();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);

        // the nearby-device popup
        ConfigPopupWindowsActivity popup = Robolectric.buildActivity(ConfigPopupWindowsActivity.class, next(shell)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("1 device(s) to add found nearby", ((TextView) popup.findViewById(R.id.tv_popup_title)).getText().toString());
        ViewGroup items = (ViewGroup) popup.findViewById(R.id.ll_container);
        assertEquals("Bluetooth Sensor", ((TextView) items.getChildAt(0).findViewById(R.id.iv_device_name)).getText().toString());
        // the home page's discovery opens its device list too
        Intent list = next(shell);
        assertEquals(DiscoverBleScanActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Bluetooth Sensor", JSON.parseObject(list.getStringArrayListExtra("ble_scan_device_list").get(0)).getString("deviceName"));
    }

    /** With Bluetooth off, the home page hears no device nearby and opens no popup. */
    @Test
    public void withBluetoothOffTheHomePageOffersNothingNearby() throws Exception {
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Shadows.shadowOf(BluetoothUtils2.getDefaultAdapter()).setEnabled(false);
        HostActivity shell = shell();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        List<String> opened = new ArrayList<>();
        for (Intent i = next(shell); i != null; i = next(shell)) {
            opened.add(String.valueOf(i.getComponent()));
        }
        assertFalse(opened.toString(), opened.toString().contains(ConfigPopupWindowsActivity.class.getName()));
    }

    // 首页的添加按钮打开添加设备目录
    private static Activity openCatalogue(HostActivity shell) {
        ArrayList<View> add = new ArrayList<>();
        shell.getWindow().getDecorView().findViewsWithText(add, shell.getString(R.string.auto_test_homepage_adddevice),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        add.get(0).performClick();
        Activity catalogue = Robolectric.buildActivity(ConfigAllDMSActivity.class, next(shell)).setup().get();
        ShadowLooper.idleMainLooper();
        return catalogue;
    }

    /** The catalogue opens the cloud's pairing guide, a page a step, once: opened again, it shows no guide. */
    @Test
    public void catalogueShowsTheCloudsPairingGuideOnce() throws Exception {
        HostActivity shell = shell();
        DeviceConfigGuideSecondActivity guide = Robolectric.buildActivity(DeviceConfigGuideSecondActivity.class,
                next(openCatalogue(shell))).setup().get();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vp_config_guide);
        TabFragmentPagerAdapter adapter = (TabFragmentPagerAdapter) pages.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.setCurrentItem(i, false);
            titles.add(((TextView) adapter.getItem(i).getView().findViewById(R.id.tv_guide_title)).getText().toString());
        }
        assertEquals(Arrays.asList("Pick your device", "Reset the device", "Join your Wi-Fi"), titles);
        guide.findViewById(R.id.tv_config_guide_ok).performClick();
        assertTrue(guide.isFinishing());

        assertNull(next(openCatalogue(shell)));
    }
}
