package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.bluemesh.activity.AddMeshGwDeviceDialogActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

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
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Wi-Fi Mesh 网关配网（路由 meshGwDialogConfig）：网关连上 Wi-Fi 后加入家庭的 Mesh */
@RunWith(RobolectricTestRunner.class)
public class PairingMeshGwTest {

    private Application app;
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void login() throws Exception {
        app = PairingMeshAddTest.loginForMeshLight();
    }

    @After
    public void close() {
        for (ActivityController<?> page : pages) {
            page.destroy();
        }
    }

    /** The auto-discovery page opens meshGwDialogConfig with the gateway it heard, then the Wi-Fi is filled in. */
    private AddMeshGwDeviceDialogActivity open(String mac) {
        String json = TuyaHomeSdk.getBleManager().scanFilter(new byte[0], "TY", mac);
        String data;
        if (json != null) {
            data = JSON.parseObject(json, ScanDeviceBean.class).getData();
        } else {
            JSONObject node = new JSONObject();
            node.put("macAdress", mac);
            data = node.toJSONString();
        }
        List<String> datas = new ArrayList<>();
        datas.add(data);
        Bundle bundle = new Bundle();
        bundle.putString("config_id", "cfg-gw-1");
        bundle.putString("data", JSON.toJSONString(datas));
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(app, "meshGwDialogConfig", bundle));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AddMeshGwDeviceDialogActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AddMeshGwDeviceDialogActivity> controller = Robolectric.buildActivity(AddMeshGwDeviceDialogActivity.class, intent).setup();
        pages.add(controller);
        AddMeshGwDeviceDialogActivity page = controller.get();
        ShadowLooper.idleMainLooper();
        ((TextView) page.findViewById(R.id.tv_wifi_name)).setText("HomeWiFi");
        ((EditText) page.findViewById(R.id.et_wifi_pwd)).setText("wifi-pass");
        page.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return page;
    }

    @Test
    public void theGatewayJoinsTheWifiAndTheHomeMesh() {
        AddMeshGwDeviceDialogActivity page = open("DC:23:4D:00:00:31");
        // the bind step waits for the gateway on the Wi-Fi
        assertNotNull(page.findViewById(R.id.circleView));
        ShadowLooper.idleMainLooper(105, TimeUnit.SECONDS);

        HomeBean home = TuyaHomeSdk.newHomeInstance(1001).getHomeBean();
        assertEquals(1, home.getMeshList().size());
        DeviceBean gateway = PairingGprsTest.homeDevice("meshgw01uuid");
        assertNotNull(gateway);
        assertEquals(home.getMeshList().get(0).getMeshId(), gateway.getMeshId());
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        assertEquals(gateway.getDevId(), Shadows.shadowOf(page).getResultIntent().getStringExtra("devId"));
        assertEquals("cfg-gw-1", Shadows.shadowOf(page).getResultIntent().getStringExtra("config_id"));
    }

    /** The mesh light nearby is no Wi-Fi gateway: it does not answer, and the pairing ends as a failure. */
    @Test
    public void aDeviceThatIsNoGatewayEndsAsAFailure() {
        AddMeshGwDeviceDialogActivity page = open("DC:23:4D:00:00:21");
        ShadowLooper.idleMainLooper(105, TimeUnit.SECONDS);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(page).getResultCode());
        assertEquals("", Shadows.shadowOf(page).getResultIntent().getStringExtra("devId"));
        assertEquals(null, PairingGprsTest.homeDevice("meshlight01uuid"));
    }
}
