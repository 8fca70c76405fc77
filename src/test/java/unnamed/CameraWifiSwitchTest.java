package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.mqtt.MqttMessageBean;
import com.tuya.smart.camera.wifiswitch.activity.WifiLinkingActivity;
import com.tuya.smart.camera.wifiswitch.activity.WifiSwitchActivity;
import com.tuya.smart.home.sdk.MqttChannelApi;
import com.tuya.smart.home.sdk.TuyaHomeSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/**
 * 摄像头切换 Wi-Fi（路由 camera_wifi_switch，设置页的 Wi-Fi 项打开）：WifiSwitchPresenter、WifiValuePresenter、
 * WifiLinkingPresenter，经 MQTT 801 与摄像头来回
 */
@RunWith(RobolectricTestRunner.class)
public class CameraWifiSwitchTest {

    private Activity activity;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void login() throws Exception {
        activity = CameraPanelTest.loginInNewProcess();
    }

    @After
    public void clearWatching() throws Exception {
        CameraPanelTest.close(opened);
    }

    private WifiSwitchActivity openSwitch() {
        // 设置页的 Wi-Fi 项（1233）这样打开
        CameraRouter.openWifiSwitch(activity, "dev_cam_01", 0);
        return CameraPanelTest.start(Shadows.shadowOf(activity).getNextStartedActivity(), WifiSwitchActivity.class, opened);
    }

    private WifiLinkingActivity connect(WifiSwitchActivity page, String password) {
        ((EditText) page.findViewById(R.id.wifi_switch_password)).setText(password);
        page.findViewById(R.id.wifi_switch_connect).performClick();
        Intent linking = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(WifiLinkingActivity.class.getName(), linking.getComponent().getClassName());
        ActivityController<WifiLinkingActivity> controller = Robolectric.buildActivity(WifiLinkingActivity.class, linking).setup();
        opened.add(controller);
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static String text(Activity page, int id) {
        return String.valueOf(((TextView) page.findViewById(id)).getText());
    }

    @Test
    public void theCameraListsItsNetworksAndMovesToTheChosenOne() {
        WifiSwitchActivity page = openSwitch();
        assertEquals("Current Wi-Fi: HomeWiFi (signal 78%)", text(page, R.id.wifi_switch_current));
        LinearLayout list = (LinearLayout) page.findViewById(R.id.wifi_switch_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Garden  45%", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        assertEquals("Garden", text(page, R.id.wifi_switch_ssid));
        WifiLinkingActivity linking = connect(page, "garden-pass");
        assertEquals("The camera is connected to the new Wi-Fi", text(linking, R.id.wifi_linking_status));

        // 发给摄像头的是加密后的密码和它的 iv
        List<MqttMessageBean> sent = ((MqttChannelApi) TuyaHomeSdk.getMqttChannelInstance()).messagesTo("dev_cam_01");
        JSONObject config = sent.get(sent.size() - 1).getData();
        assertEquals(801, sent.get(sent.size() - 1).getProtocol());
        assertEquals("wifi_config", config.getString("type"));
        assertEquals("Garden", config.getString("ssid"));
        assertNotEquals("garden-pass", config.getString("passwd"));
        assertEquals(16, config.getString("iv").length());

        // 再打开：摄像头已在新 Wi-Fi 上
        WifiSwitchActivity again = openSwitch();
        assertEquals("Current Wi-Fi: Garden (signal 45%)", text(again, R.id.wifi_switch_current));
    }

    @Test
    public void aNetworkTheCameraDoesNotSeeFails() {
        WifiSwitchActivity page = openSwitch();
        ((EditText) page.findViewById(R.id.wifi_switch_ssid)).setText("Cafe");
        WifiLinkingActivity linking = connect(page, "whatever");
        assertEquals("The camera could not connect to this Wi-Fi", text(linking, R.id.wifi_linking_status));
        WifiSwitchActivity again = openSwitch();
        assertEquals("Current Wi-Fi: HomeWiFi (signal 78%)", text(again, R.id.wifi_switch_current));
    }

    @Test
    public void anOfflineCameraIsNotAsked() {
        TuyaHomeSdk.getDataInstance().getDeviceBean("dev_cam_01").setIsOnline(false);
        WifiSwitchActivity page = openSwitch();
        assertEquals("", text(page, R.id.wifi_switch_current));
        assertEquals(0, ((LinearLayout) page.findViewById(R.id.wifi_switch_list)).getChildCount());
        assertEquals(0, ((MqttChannelApi) TuyaHomeSdk.getMqttChannelInstance()).messagesTo("dev_cam_01").size());
    }
}
