package unnamed;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.bluemesh.activity.AddMeshDeviceActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.BlueMeshBean;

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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** 保持 Mesh 连接：BlueMeshClientManager / SigMeshClientManager / MeshGlobalManager */
@RunWith(RobolectricTestRunner.class)
public class PairingMeshClientTest {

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
        TuyaHomeSdk.getTuyaBlueMeshClient().stopClient();
    }

    /** The mesh light is added through meshConfig and the page is closed with Done. */
    private void addMeshLight() {
        JSONObject node = new JSONObject();
        node.put("macAdress", "DC:23:4D:00:00:21");
        List<String> datas = new ArrayList<>();
        datas.add(node.toJSONString());
        Bundle bundle = new Bundle();
        bundle.putString("data", JSON.toJSONString(datas));
        bundle.putString("mesh_type", "bluemesh");
        bundle.putInt("backMode", 1);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(app, "meshConfig", bundle));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        ActivityController<AddMeshDeviceActivity> controller = Robolectric.buildActivity(AddMeshDeviceActivity.class, intent).setup();
        pages.add(controller);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        controller.get().findViewById(R.id.btn_mesh_add_done).performClick();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void afterPairingTheClientConnectsTheHomesMesh() {
        // this build is made with Bluetooth mesh support
        assertTrue(app.getResources().getBoolean(R.bool.is_need_blemesh_support));
        addMeshLight();
        assertEquals(1, TuyaHomeSdk.newHomeInstance(1001).getHomeBean().getMeshList().size());

        // finishing the pairing asks the managers to connect the home's mesh: the home has a Bluetooth mesh, no SIG mesh
        BlueMeshClientManager.getInstance().refreshOnlineStatus();
        SigMeshClientManager.getInstance().refreshOnlineStatus();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNotEquals(MeshClientStatusEnum.DISCONNECTED, TuyaHomeSdk.getTuyaBlueMeshClient().getStatus());
        assertEquals(MeshClientStatusEnum.DISCONNECTED, TuyaHomeSdk.getTuyaSigMeshClient().getStatus());
    }

    @Test
    public void switchingHomesDropsTheMeshConnection() {
        addMeshLight();
        BlueMeshBean mesh = TuyaHomeSdk.newHomeInstance(1001).getHomeBean().getMeshList().get(0);
        BlueMeshClientManager.getInstance().initMesh2(mesh);
        TuyaHomeSdk.getTuyaBlueMeshClient().startClient(mesh, 120000L);
        assertEquals(MeshClientStatusEnum.CONNECTING, TuyaHomeSdk.getTuyaBlueMeshClient().getStatus());

        MeshGlobalManager.getInstance().onCurrentFamilyChanged(1002, "Other Home");
        assertEquals(MeshClientStatusEnum.DISCONNECTED, TuyaHomeSdk.getTuyaBlueMeshClient().getStatus());
    }
}
