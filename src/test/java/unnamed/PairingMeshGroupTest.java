package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.tuya.smart.bluemesh.activity.MeshGroupListActivity;
import com.tuya.smart.home.sdk.CloudActivator;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IAddGroupCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.bean.SigMeshBean;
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

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PairingMeshGroupTest {

    private Activity activity;
    private DeviceBean light;
    private long groupId;
    private ActivityController<RnPanelActivity> panel;

    @Before
    public void loginAndMakeAMeshGroup() throws Exception {
        AppLauncher.newProcess();
        PanelOpenTest.launchAndLogin();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 首页会选出当前家庭
        FamilyTest.selectCurrentHome();
        light = PairingMeshPanelTest.pairMeshLight();
        final long[] id = new long[1];
        TuyaHomeSdk.newBlueMeshDeviceInstance(light.getMeshId()).addGroup("Mesh Lamps", light.getCategory(), "8001", new IAddGroupCallback() {
            @Override
            public void onSuccess(long groupId) {
                id[0] = groupId;
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(code + " " + error);
            }
        });
        ShadowLooper.idleMainLooper();
        groupId = id[0];
    }

    @After
    public void closePanel() {
        if (panel != null) {
            panel.pause().stop().destroy();
        }
    }

    private MeshGroupListActivity openGroupEdit() {
        GroupBean group = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        Bundle bundle = new Bundle();
        bundle.putString("productId", group.getProductId());
        bundle.putString("meshId", group.getMeshId());
        bundle.putLong("groupId", group.getId());
        bundle.putString("vendorId", group.getCategory());
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "meshGroupEdit", bundle));
        Intent next = PanelOpenTest.nextStarted(activity);
        assertEquals(MeshGroupListActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MeshGroupListActivity.class, next).setup().get();
    }

    /** Route meshGroupEdit: the mesh light is offered, tapped into the group and saved over the mesh. */
    @Test
    public void meshGroupEditAddsTheLightToTheGroup() {
        MeshGroupListActivity edit = openGroupEdit();
        ListView selected = (ListView) edit.findViewById(R.id.lv_mesh_group_selected);
        ListView candidates = (ListView) edit.findViewById(R.id.lv_mesh_group_candidates);
        assertEquals(0, selected.getAdapter().getCount());
        assertEquals(1, candidates.getAdapter().getCount());
        candidates.performItemClick(null, 0, 0);
        assertEquals(1, selected.getAdapter().getCount());
        assertEquals(0, candidates.getAdapter().getCount());

        edit.findViewById(R.id.btn_mesh_group_save).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Collections.singletonList(light.getDevId()), TuyaHomeSdk.getDataInstance().getGroupBean(groupId).getDevIds());
        assertTrue(edit.isFinishing());
    }

    /** Without a group, saving asks the cloud for the next free local address, names the group and adds the light. */
    @Test
    public void meshGroupEditCreatesANewGroup() {
        Bundle bundle = new Bundle();
        bundle.putString("meshId", light.getMeshId());
        bundle.putString("vendorId", light.getCategory());
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "meshGroupEdit", bundle));
        MeshGroupListActivity edit = Robolectric.buildActivity(MeshGroupListActivity.class, PanelOpenTest.nextStarted(activity)).setup().get();
        ShadowLooper.idleMainLooper();
        ((ListView) edit.findViewById(R.id.lv_mesh_group_candidates)).performItemClick(null, 0, 0);
        edit.findViewById(R.id.btn_mesh_group_save).performClick();
        ShadowLooper.idleMainLooper();
        // 8001 已被 Mesh Lamps 占用
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(edit.getString(R.string.group_item_flag) + 2, ((EditText) Shadows.shadowOf(dialog).getView()).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        GroupBean created = null;
        for (GroupBean g : TuyaHomeSdk.getDataInstance().getHomeBean(1001).getGroupList()) {
            if ("8002".equals(g.getLocalId())) {
                created = g;
            }
        }
        assertEquals(Collections.singletonList(light.getDevId()), created.getDevIds());
        assertTrue(edit.isFinishing());
    }

    /** Leaving with every device moved out offers to delete the group; confirming dismisses it. */
    @Test
    public void emptyingTheGroupOffersToDeleteIt() {
        TuyaHomeSdk.newBlueMeshGroupInstance(groupId).addDevice(light.getDevId(), null);
        ShadowLooper.idleMainLooper();
        MeshGroupListActivity edit = openGroupEdit();
        ListView selected = (ListView) edit.findViewById(R.id.lv_mesh_group_selected);
        assertEquals(1, selected.getAdapter().getCount());
        selected.performItemClick(null, 0, 0);
        // 已选为空：询问是否删除群组
        edit.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(TuyaHomeSdk.getDataInstance().getGroupBean(groupId));
        assertTrue(edit.isFinishing());
    }

    /** The mesh group's RN panel multicasts to the group: every member node takes the dps. */
    @Test
    public void meshGroupPanelMulticastsToTheGroup() {
        TuyaHomeSdk.newBlueMeshGroupInstance(groupId).addDevice(light.getDevId(), null);
        ShadowLooper.idleMainLooper();
        BasePanelPresenter presenter = openGroupPanel();
        assertTrue(String.valueOf(presenter), presenter instanceof BlueMeshGroupPanelPresenter);
        boolean[] ok = new boolean[1];
        presenter.publishDps("{\"1\":false}", PairingMeshPanelTest.okInto(ok));
        PairingMeshPanelTest.waitOk(ok);
        assertEquals(Boolean.FALSE, TuyaHomeSdk.getDataInstance().getDeviceBean(light.getDevId()).getDps().get("1"));
    }

    private BasePanelPresenter openGroupPanel() {
        PanelOpenTest.panelService().goPanel(activity, TuyaHomeSdk.getDataInstance().getGroupBean(groupId), true);
        Intent next = PanelOpenTest.nextStarted(activity);
        assertEquals(RnPanelActivity.class.getName(), next.getComponent().getClassName());
        panel = Robolectric.buildActivity(RnPanelActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return panel.get().getMeshPresenter();
    }

    /** A group of a SIG mesh opens with the SIG mesh group panel, which multicasts to the group over the SIG mesh. */
    @Test
    public void sigMeshGroupPanelMulticastsToTheGroup() {
        // 灯改配到家庭的 SIG mesh 里
        TuyaHomeSdk.newDeviceInstance(light.getDevId()).removeDevice(PairingMeshPanelTest.okInto(new boolean[1]));
        final SigMeshBean[] sigMesh = new SigMeshBean[1];
        TuyaHomeSdk.newHomeInstance(1001).createSigMesh(new ITuyaResultCallback<SigMeshBean>() {
            @Override
            public void onSuccess(SigMeshBean result) {
                sigMesh[0] = result;
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        ShadowLooper.idleMainLooper();
        light = CloudActivator.bind(CloudActivator.pairable("meshlight01uuid"), 1001, null, sigMesh[0].getMeshId());
        final long[] id = new long[1];
        TuyaHomeSdk.newSigMeshDeviceInstance(sigMesh[0].getMeshId()).addGroup("Sig Lamps", light.getCategory(), "8002", new IAddGroupCallback() {
            @Override
            public void onSuccess(long groupId) {
                id[0] = groupId;
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(code + " " + error);
            }
        });
        ShadowLooper.idleMainLooper();
        groupId = id[0];
        TuyaHomeSdk.newSigMeshGroupInstance(groupId).addDevice(light.getDevId(), null);
        ShadowLooper.idleMainLooper();

        BasePanelPresenter presenter = openGroupPanel();
        assertTrue(String.valueOf(presenter), presenter instanceof BlueMeshGroupPanelPresenter2);
        assertEquals("Sig Lamps", ((BlueMeshGroupPanelPresenter2) presenter).getGroupName());
        boolean[] ok = new boolean[1];
        presenter.publishDps("{\"1\":false}", PairingMeshPanelTest.okInto(ok));
        PairingMeshPanelTest.waitOk(ok);
        assertEquals(Boolean.FALSE, TuyaHomeSdk.getDataInstance().getDeviceBean(light.getDevId()).getDps().get("1"));
    }

    /** The mesh group's "more" page (GroupMorePresenter) renames the group. */
    @Test
    public void meshGroupMoreRenamesTheGroup() {
        TuyaHomeSdk.newBlueMeshGroupInstance(groupId).addDevice(light.getDevId(), null);
        ShadowLooper.idleMainLooper();
        openGroupPanel().openPanelMore();
        Intent moreIntent = PanelOpenTest.nextStarted(panel.get());
        assertEquals(7, moreIntent.getIntExtra("extra_panel_more_type", 0));
        PanelMoreActivity more = Robolectric.buildActivity(PanelMoreActivity.class, moreIntent).setup().get();
        ListView list = (ListView) more.findViewById(R.id.lv_panel_more);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (more.getString(R.string.group_rename).equals(((MenuBean) list.getAdapter().getItem(i)).getTitle())) {
                list.performItemClick(null, i, i);
            }
        }
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) Shadows.shadowOf(dialog).getView()).setText("Hall Lamps");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Hall Lamps", TuyaHomeSdk.getDataInstance().getGroupBean(groupId).getName());
        more.finish();
    }
}
