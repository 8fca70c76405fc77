package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.home.sdk.CloudActivator;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuyasmart.stencil.bean.MenuBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingMeshPanelTest {

    private Activity activity;
    private DeviceBean light;
    private ActivityController<RnPanelActivity> panel;

    /** A Bluetooth mesh in the demo home, with the nearby mesh light paired into it. */
    static DeviceBean pairMeshLight() {
        final BlueMeshBean[] mesh = new BlueMeshBean[1];
        TuyaHomeSdk.newHomeInstance(1001).createBlueMesh("Home mesh", new ITuyaResultCallback<BlueMeshBean>() {
            @Override
            public void onSuccess(BlueMeshBean result) {
                mesh[0] = result;
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return CloudActivator.bind(CloudActivator.pairable("meshlight01uuid"), 1001, null, mesh[0].getMeshId());
    }

    static void waitOk(boolean[] ok) {
        ShadowLooper.idleMainLooper();
        assertTrue(ok[0]);
    }

    static IResultCallback okInto(final boolean[] ok) {
        return new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                throw new AssertionError(code + " " + error);
            }

            @Override
            public void onSuccess() {
                ok[0] = true;
            }
        };
    }

    @Before
    public void loginAndPairAMeshLight() throws Exception {
        AppLauncher.newProcess();
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 首页会选出当前家庭
        FamilyTest.selectCurrentHome();
        light = pairMeshLight();
    }

    @After
    public void closePanel() {
        if (panel != null) {
            panel.pause().stop().destroy();
        }
        TuyaHomeSdk.getTuyaBlueMeshClient().stopClient();
    }

    /** Route meshAction, action meshRefresh (the home page after a home switch): the phone connects to the home's mesh. */
    @Test
    public void meshRefreshConnectsToTheHomeMesh() {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "meshAction").addParam("action", "meshRefresh"));
        ShadowLooper.idleMainLooper();
        assertEquals(MeshClientStatusEnum.CONNECTING, TuyaHomeSdk.getTuyaBlueMeshClient().getStatus());
    }

    private BasePanelPresenter openMeshPanel() {
        PanelOpenTest.panelService().goPanel(activity, TuyaHomeSdk.getDataInstance().getDeviceBean(light.getDevId()));
        Intent next = PanelOpenTest.nextStarted(activity);
        assertEquals(RnPanelActivity.class.getName(), next.getComponent().getClassName());
        panel = Robolectric.buildActivity(RnPanelActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        assertNull(panel.get().getPresenter());
        return panel.get().getMeshPresenter();
    }

    /** The mesh light's RN panel talks to it through the mesh: a publish is taken by the node and comes back as its report. */
    @Test
    public void meshDevicePanelPublishesThroughTheMesh() {
        BasePanelPresenter presenter = openMeshPanel();
        assertTrue(String.valueOf(presenter), presenter instanceof BlueMeshDevicePresenter);
        assertEquals("Mesh Light", ((BlueMeshDevicePresenter) presenter).getDeviceName());
        // 支持群组的 mesh 设备：更多页类型 6
        assertEquals(6, ((BlueMeshDevicePresenter) presenter).getMenuType());

        boolean[] ok = new boolean[1];
        presenter.publishDps("{\"1\":false}", okInto(ok));
        waitOk(ok);
        assertEquals(Boolean.FALSE, TuyaHomeSdk.getDataInstance().getDeviceBean(light.getDevId()).getDps().get("1"));
        assertTrue(PanelRnTest.jsEvents().toString(), PanelRnTest.hasEvent("dpDataChange"));
    }

    /** A node that is not in the mesh cannot be reached. */
    @Test
    public void publishToARemovedNodeFails() {
        BasePanelPresenter presenter = openMeshPanel();
        final String[] code = new String[1];
        TuyaHomeSdk.newDeviceInstance(light.getDevId()).removeDevice(okInto(new boolean[1]));
        ShadowLooper.idleMainLooper();
        presenter.publishDps("{\"1\":true}", new IResultCallback() {
            @Override
            public void onError(String c, String error) {
                code[0] = c;
            }

            @Override
            public void onSuccess() {
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("DEVICE_NOT_EXIST", code[0]);
    }

    private PanelMoreActivity openMore(BasePanelPresenter presenter) {
        presenter.openPanelMore();
        Intent more = PanelOpenTest.nextStarted(panel.get());
        assertEquals(PanelMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(6, more.getIntExtra("extra_panel_more_type", 0));
        return Robolectric.buildActivity(PanelMoreActivity.class, more).setup().get();
    }

    /** The mesh device's "more" page renames the node (MeshDevicePanelPresenter through BlueMeshMoreManager). */
    @Test
    public void meshDeviceMoreRenamesTheNode() {
        PanelMoreActivity more = openMore(openMeshPanel());
        ListView list = (ListView) more.findViewById(R.id.lv_panel_more);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (more.getString(R.string.rename_device).equals(((MenuBean) list.getAdapter().getItem(i)).getTitle())) {
                row = i;
            }
        }
        assertTrue(row >= 0);
        list.performItemClick(null, row, row);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("Hall Light");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Hall Light", TuyaHomeSdk.getDataInstance().getDeviceBean(light.getDevId()).getName());
        more.finish();
    }

    /** An empty name is refused with a tip and nothing changes. */
    @Test
    public void meshDeviceMoreRefusesAnEmptyName() {
        PanelMoreActivity more = openMore(openMeshPanel());
        ListView list = (ListView) more.findViewById(R.id.lv_panel_more);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (more.getString(R.string.rename_device).equals(((MenuBean) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
            }
        }
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Mesh Light", TuyaHomeSdk.getDataInstance().getDeviceBean(light.getDevId()).getName());
        more.finish();
    }

    /** "Remove device" on the more page takes the node out of the mesh and the home. */
    @Test
    public void meshDeviceMoreRemovesTheNode() {
        PanelMoreActivity more = openMore(openMeshPanel());
        Button remove = more.findViewById(R.id.btn_panel_more_group);
        assertEquals(more.getString(R.string.ty_panel_remove_device), remove.getText().toString());
        remove.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(TuyaHomeSdk.getDataInstance().getDeviceBean(light.getDevId()));
        assertTrue(more.isFinishing());
    }
}
