package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeConfigBean;
import com.tuya.smart.deviceconfig.base.bean.LinkModeBean;
import com.tuya.smart.deviceconfig.ez.activity.DeviceEzConfigActivity;
import com.tuya.smart.home.sdk.bean.RoomBean;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivatorGetToken;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingEzTest {

    // the Wi-Fi page's listener stays on the window: close the pages so that no later test lays them out
    static final java.util.List<org.robolectric.android.controller.ActivityController<?>> PAGES = new java.util.ArrayList<>();

    @After
    public void closePages() {
        closeWindows();
    }

    static void closeWindows() {
        for (org.robolectric.android.controller.ActivityController<?> page : PAGES) {
            // onDestroy of these pages needs a fragment host that is already gone; take the window away instead
            page.get().getWindowManager().removeViewImmediate(page.get().getWindow().getDecorView());
        }
        PAGES.clear();
    }


    /** Logs in as the demo user and returns a pairing token of the demo home for the product. */
    static String loginAndToken(String productId) {
        ConfigDeviceCache.getInstance().clearAll();
        StartTest.loginAsDemo();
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

        // the token was asked for the plug: with no plug left, the light in pairing mode nearby does not join
        startEzBind(token);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        for (DeviceBean d : TuyaHomeSdk.newHomeInstance(1001).getHomeBean().getDeviceList()) {
            assertFalse(d.getUuid(), "light03uuid".equals(d.getUuid()));
        }
    }

    @Test
    public void ezPairingWithAnUnknownTokenFindsNothing() {
        loginAndToken("p_smart_plug");
        startEzBind("AYbadtoken0000");
        ShadowLooper.idleMainLooper(125, TimeUnit.SECONDS);
        assertNull(homeDevice("p_smart_plug"));
        assertTrue(ConfigDeviceCache.getInstance().getDeviceList().isEmpty());
    }

    /** Logs in, picks the plug's type (EZ first) and opens its EZ page the way the catalogue does. */
    static DeviceEzConfigActivity openEzPage() {
        loginAndToken("p_smart_plug");
        FamilyTest.selectCurrentHome();
        DeviceTypeConfigBean display = new DeviceTypeConfigBean();
        display.setEzTip("Make sure the light blinks quickly");
        display.setEzAddBtText("Confirm the light blinks quickly");
        pickType("Smart Plug", display, ConfigType.EZ.getType());
        org.robolectric.android.controller.ActivityController<DeviceEzConfigActivity> page = Robolectric.buildActivity(DeviceEzConfigActivity.class).setup();
        PAGES.add(page);
        DeviceEzConfigActivity activity = page.get();
        // "the light blinks quickly": go on to the Wi-Fi page
        activity.findViewById(R.id.status_light_option).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The catalogue's pick: a type with its texts and its one link mode. */
    static void pickType(String name, DeviceTypeConfigBean display, int linkMode) {
        CategoryLevelThirdBean type = new CategoryLevelThirdBean();
        type.setName(name);
        type.setDisplay(display);
        List<LinkModeBean> modes = new ArrayList<>();
        LinkModeBean mode = new LinkModeBean();
        mode.setLinkMode(linkMode);
        modes.add(mode);
        type.setLinkModes(modes);
        DeviceConfigCache.setDeviceTypeConfig(type);
    }

    static void enterWifi(Activity activity, String ssid, String password) {
        ((EditText) activity.findViewById(R.id.et_wifi_name)).setText(ssid);
        ((EditText) activity.findViewById(R.id.et_wifi_pwd)).setText(password);
        activity.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void ezPageBindsThePlugAndTheSuccessPagePutsItInTheChosenRoom() {
        DeviceEzConfigActivity activity = openEzPage();
        enterWifi(activity, "HomeWiFi", "wifi-pass");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        DeviceBean added = homeDevice("p_smart_plug");
        assertNotNull(added);
        // the success page lists the new device with the rooms of the home
        TextView name = (TextView) activity.findViewById(R.id.tv_dev_name);
        assertEquals("Smart Plug", name.getText().toString());
        ViewGroup rooms = (ViewGroup) activity.findViewById(R.id.ll_rooms);
        assertEquals(3, rooms.getChildCount());
        assertEquals("Bedroom", ((TextView) rooms.getChildAt(1)).getText().toString());
        rooms.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_finish_button).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        boolean inBedroom = false;
        for (RoomBean room : TuyaHomeSdk.getDataInstance().getHomeRoomList(1001)) {
            for (DeviceBean d : room.getDeviceList()) {
                if (room.getRoomId() == 2002 && d.getDevId().equals(added.getDevId())) {
                    inBedroom = true;
                }
            }
        }
        assertTrue(inBedroom);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void ezPageAsksBeforeGoingOnWithAnEmptyPassword() {
        DeviceEzConfigActivity activity = openEzPage();
        enterWifi(activity, "HomeWiFi", "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // nothing is bound until the user confirms
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(homeDevice("p_smart_plug"));
    }
}
