package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.bluemesh.activity.AddMeshDeviceActivity;
import com.tuya.smart.bluemesh.activity.AddMeshDeviceDialogActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Mesh 子设备批量添加（路由 meshConfig）：扫到的 Mesh 设备加入家庭的 Mesh */
@RunWith(RobolectricTestRunner.class)
public class PairingMeshAddTest {

    private static final String MESH_LIGHT_MAC = "DC:23:4D:00:00:21";

    private Application app;
    private final List<ActivityController<?>> pages = new ArrayList<>();

    @Before
    public void login() throws Exception {
        app = loginForMeshLight();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
    }

    /** A new process, logged in with a pairing token for the mesh light, the home selected. */
    static Application loginForMeshLight() throws Exception {
        AppLauncher.newProcess();
        PairingEzTest.loginAndToken("p_mesh_light");
        FamilyTest.selectCurrentHome();
        return RuntimeEnvironment.getApplication();
    }

    @After
    public void close() {
        for (ActivityController<?> page : pages) {
            page.destroy();
        }
    }

    /** The BLE scan's router opens meshConfig with the data of the mesh devices it heard. */
    private AddMeshDeviceActivity openFromScan(String meshType, String... macs) {
        List<String> datas = new ArrayList<>();
        ScanDeviceBean first = null;
        for (String mac : macs) {
            String json = TuyaHomeSdk.getBleManager().scanFilter(new byte[0], "TY", mac);
            ScanDeviceBean bean;
            if (json != null) {
                bean = JSON.parseObject(json, ScanDeviceBean.class);
            } else {
                // a node the cloud does not know
                bean = new ScanDeviceBean();
                bean.setProviderName("MeshBleProvider");
                bean.setConfigType("config_type_together");
                JSONObject node = new JSONObject();
                node.put("macAdress", mac);
                bean.setData(node.toJSONString());
            }
            if ("sigmesh".equals(meshType)) {
                bean.setConfigType("config_type_together_sig");
            }
            first = first == null ? bean : first;
            datas.add(bean.getData());
        }
        new BleConfigRouter().routeToConfig(first, JSON.toJSONString(datas), app, "", 1);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AddMeshDeviceActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AddMeshDeviceActivity> controller = Robolectric.buildActivity(AddMeshDeviceActivity.class, intent).setup();
        pages.add(controller);
        return controller.get();
    }

    private static String tip(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_mesh_add_tip)).getText().toString();
    }

    private static ViewGroup rows(Activity page) {
        return (ViewGroup) page.findViewById(R.id.ll_mesh_add_devices);
    }

    @Test
    public void theNearbyMeshLightJoinsANewMeshOfTheHome() {
        AddMeshDeviceActivity page = openFromScan("bluemesh", MESH_LIGHT_MAC);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        HomeBean home = TuyaHomeSdk.newHomeInstance(1001).getHomeBean();
        assertEquals(1, home.getMeshList().size());
        DeviceBean light = PairingGprsTest.homeDevice("meshlight01uuid");
        assertNotNull(light);
        assertEquals(home.getMeshList().get(0).getMeshId(), light.getMeshId());
        assertEquals(1, rows(page).getChildCount());
        assertEquals("Mesh Light", ((TextView) rows(page).getChildAt(0)).getText().toString());
        assertEquals("1 added, 0 failed", tip(page));

        // Done: the page waits for the mesh to settle, then closes with OK
        page.findViewById(R.id.btn_mesh_add_done).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ShadowActivity shadow = Shadows.shadowOf(page);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
    }

    @Test
    public void aNodeOutOfReachCountsAsFailed() {
        AddMeshDeviceActivity page = openFromScan("bluemesh", MESH_LIGHT_MAC, "DC:23:4D:00:00:99");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertNotNull(PairingGprsTest.homeDevice("meshlight01uuid"));
        assertEquals(1, rows(page).getChildCount());
        assertEquals("1 added, 1 failed", tip(page));
    }

    @Test
    public void aSigMeshNodeJoinsTheSigMesh() {
        openFromScan("sigmesh", MESH_LIGHT_MAC);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        HomeBean home = TuyaHomeSdk.newHomeInstance(1001).getHomeBean();
        assertTrue(home.getMeshList().isEmpty());
        assertEquals(1, home.getSigMeshList().size());
        assertEquals(home.getSigMeshList().get(0).getMeshId(), PairingGprsTest.homeDevice("meshlight01uuid").getMeshId());
    }

    /** The auto-discovery page opens meshDialogConfig with the mesh devices it found. */
    private AddMeshDeviceDialogActivity openDialog(String meshType, String... macs) {
        List<String> datas = new ArrayList<>();
        for (String mac : macs) {
            JSONObject node = new JSONObject();
            node.put("macAdress", mac);
            datas.add(node.toJSONString());
        }
        Bundle bundle = new Bundle();
        bundle.putString("config_id", "cfg-mesh-1");
        bundle.putString("data", JSON.toJSONString(datas));
        bundle.putString("mesh_type", meshType);
        bundle.putInt("type", 0);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(app, "meshDialogConfig", bundle));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(AddMeshDeviceDialogActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<AddMeshDeviceDialogActivity> controller = Robolectric.buildActivity(AddMeshDeviceDialogActivity.class, intent).setup();
        pages.add(controller);
        return controller.get();
    }

    private static TextView cell(Activity page, int row, int column) {
        return (TextView) ((ViewGroup) rows(page).getChildAt(row)).getChildAt(column);
    }

    @Test
    public void theDialogAddsTheTappedDeviceAndHandsBackTheRest() {
        AddMeshDeviceDialogActivity page = openDialog("bluemesh", MESH_LIGHT_MAC, "DC:23:4D:00:00:99");
        assertEquals(2, rows(page).getChildCount());
        cell(page, 0, 1).performClick();
        assertEquals("Adding…", cell(page, 0, 1).getText().toString());
        // the home's mesh is made first, then the device joins it
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        DeviceBean light = PairingGprsTest.homeDevice("meshlight01uuid");
        assertNotNull(light);
        assertEquals("Added", cell(page, 0, 1).getText().toString());
        assertEquals("Mesh Light", cell(page, 0, 0).getText().toString());

        cell(page, 1, 1).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("Failed", cell(page, 1, 1).getText().toString());

        page.findViewById(R.id.btn_mesh_add_done).performClick();
        Intent result = Shadows.shadowOf(page).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(page).getResultCode());
        assertEquals(JSON.toJSONString(java.util.Collections.singletonList(light.getDevId())), result.getStringExtra("success_data"));
        assertEquals("cfg-mesh-1", result.getStringExtra("config_id"));
        assertTrue(result.getStringExtra("config_data").contains("DC:23:4D:00:00:99"));
        assertFalse(result.getStringExtra("config_data").contains(MESH_LIGHT_MAC));
    }

    @Test
    public void theDialogAddsASigMeshDeviceToTheSigMesh() {
        AddMeshDeviceDialogActivity page = openDialog("sigmesh", MESH_LIGHT_MAC);
        // the first tap only makes the SIG mesh; the second adds the device
        cell(page, 0, 1).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(PairingGprsTest.homeDevice("meshlight01uuid"));
        cell(page, 0, 1).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        HomeBean home = TuyaHomeSdk.newHomeInstance(1001).getHomeBean();
        assertEquals(1, home.getSigMeshList().size());
        assertEquals(home.getSigMeshList().get(0).getMeshId(), PairingGprsTest.homeDevice("meshlight01uuid").getMeshId());
        assertEquals("Added", cell(page, 0, 1).getText().toString());
    }

    @Test
    public void backWhileAddingStopsThePairing() {
        AddMeshDeviceActivity page = openFromScan("bluemesh", MESH_LIGHT_MAC);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        page.onBackPressed();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(page).getResultCode());
        assertNull(PairingGprsTest.homeDevice("meshlight01uuid"));
        assertFalse(rows(page).getChildCount() > 0);
    }
}
