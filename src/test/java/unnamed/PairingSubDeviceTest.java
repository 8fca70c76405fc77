package unnamed;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;
import com.tuya.smart.deviceconfig.sub.activity.kotlin.help.SubDeviceConfigHelpListActivity;
import com.tuya.smart.deviceconfig.sub.activity.kotlin.search.SubDeviceConfigSearchActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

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
import static org.junit.Assert.assertNull;

/** 网关子设备（新界面）：搜索并添加到网关下，帮助列表 */
@RunWith(RobolectricTestRunner.class)
public class PairingSubDeviceTest {

    private static void login() {
        ConfigDeviceCache.getInstance().clearAll();
        StartTest.loginAsDemo();
        FamilyTest.selectCurrentHome();
    }

    private static SubDeviceConfigSearchActivity openSearch(String gatewayId) {
        login();
        // the way the help page and the search page open each other
        SubDeviceConfigSearchActivity.Launcher.launch(RuntimeEnvironment.getApplication(), gatewayId);
        Intent intent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SubDeviceConfigSearchActivity.class, intent).setup().get();
    }

    private static DeviceBean sensorUnder(String gatewayId) {
        for (DeviceBean d : TuyaHomeSdk.newHomeInstance(1001).getHomeBean().getDeviceList()) {
            if ("sensor02uuid".equals(d.getUuid())) {
                assertEquals(gatewayId, d.getParentId());
                return d;
            }
        }
        return null;
    }

    @Test
    public void theGatewayFindsTheSubDeviceAndItJoinsUnderIt() {
        SubDeviceConfigSearchActivity activity = openSearch("dev_gw_01");
        assertNull(sensorUnder("dev_gw_01"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        DeviceBean sensor = sensorUnder("dev_gw_01");
        assertNotNull(sensor);
        assertEquals(sensor.getDevId(), ConfigDeviceCache.getInstance().getDeviceList().get(0).getDevId());
        ViewGroup found = (ViewGroup) activity.findViewById(R.id.rlRectContainer);
        assertEquals(1, found.getChildCount());
        assertEquals("Temperature Sensor", ((TextView) found.getChildAt(0).findViewById(R.id.tv_config_scan_name)).getText().toString());
        assertEquals("1 device(s) added", ((TextView) activity.findViewById(R.id.tvConfigFreeTip)).getText().toString());

        // "Done" stops the search
        activity.findViewById(R.id.btnComplete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.btnComplete).getVisibility());
    }

    @Test
    public void anUnknownGatewayAddsNothing() {
        SubDeviceConfigSearchActivity activity = openSearch("dev_no_such_gw");
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(sensorUnder("dev_no_such_gw"));
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.rlRectContainer)).getChildCount());
    }

    /** The search page's help opens the gateway's sub-device types from the cloud; a tap opens the type's help page. */
    @Test
    public void theHelpListOpensFromTheSearchPageAndListsTheSubDeviceTypes() {
        SubDeviceConfigSearchActivity search = openSearch("dev_gw_01");
        search.findViewById(R.id.tvConfigSeeHelp).performClick();
        Intent intent = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(SubDeviceConfigHelpListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("dev_gw_01", intent.getStringExtra("gateway_id"));
        SubDeviceConfigHelpListActivity help = Robolectric.buildActivity(SubDeviceConfigHelpListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) help.findViewById(R.id.rv);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Temperature Sensor", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        list.getChildAt(0).performClick();
        Intent page = Shadows.shadowOf(help).getNextStartedActivity();
        assertEquals(ConfigDeviceWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://smartapp.example/help/zigbee-sub", page.getStringExtra("Uri"));
    }
}
