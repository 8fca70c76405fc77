package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.edit.activity.ManualEditActivity;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;
import com.tuya.smart.scene.main.activity.SmartCreateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 场景编辑：场景 tab 打开编辑页，改名保存到云端；没有动作的场景不能保存；删除场景；
 * 创建向导选一键执行后进入编辑页，加上动作后新建场景
 */
@RunWith(RobolectricTestRunner.class)
public class SceneEditTest {

    private FragmentActivity host;
    private HouseSceneFragment fragment;

    @Before
    public void openSceneTab() throws Exception {
        AppLauncher.newProcess();
        StartTest.loginAsDemo();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = SceneTabTest.addSceneTab(host);
    }

    @Test
    public void renamedSceneIsSavedInTheCloud() {
        ManualEditActivity page = openManualEdit(fragment);
        LinearLayout actions = (LinearLayout) page.findViewById(R.id.ll_scene_actions);
        assertEquals(1, actions.getChildCount());
        EditText name = (EditText) page.findViewById(R.id.et_scene_name);
        assertEquals("Plug off", name.getText().toString());

        name.setText("All off");
        page.findViewById(R.id.tv_scene_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("All off", cloudScene("4001").getName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void sceneWithoutActionIsRefused() {
        ManualEditActivity page = openManualEdit(fragment);
        LinearLayout actions = (LinearLayout) page.findViewById(R.id.ll_scene_actions);
        actions.getChildAt(0).findViewById(R.id.tv_edit_row_delete).performClick();
        assertEquals(0, actions.getChildCount());

        page.findViewById(R.id.tv_scene_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(page.getString(R.string.actions_not_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(1, cloudScene("4001").getActions().size());
        assertTrue(!page.isFinishing());
    }

    @Test
    public void deleteRemovesTheSceneFromTheCloud() {
        ManualEditActivity page = openManualEdit(fragment);
        page.findViewById(R.id.tv_scene_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(cloudScene("4001"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void wizardCreatesTapToRunScene() {
        fragment.presenter.openSmartCreate();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SmartCreateActivity.class.getName(), next.getComponent().getClassName());
        SmartCreateActivity wizard = Robolectric.buildActivity(SmartCreateActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        wizard.findViewById(R.id.tv_create_manual).performClick();
        next = Shadows.shadowOf(wizard).getNextStartedActivity();
        assertEquals(SmartEditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_isSmartCreate", false));
        SmartEditActivity page = Robolectric.buildActivity(SmartEditActivity.class, next).setup().get();
        LinearLayout conditions = (LinearLayout) page.findViewById(R.id.ll_scene_conditions);
        assertEquals(1, conditions.getChildCount());

        // 动作页保存一个动作后发出的通知
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", true);
        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask("dev_plug_01", dps);
        SceneDataManager.getInstance().addAction(null, task);
        SceneEventPoster.postSceneIdChanged(-1);
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((LinearLayout) page.findViewById(R.id.ll_scene_actions)).getChildCount());

        ((EditText) page.findViewById(R.id.et_scene_name)).setText("Plug on");
        page.findViewById(R.id.tv_scene_save).performClick();
        ShadowLooper.idleMainLooper();
        SceneBean created = null;
        for (SceneBean scene : cloudScenes()) {
            if ("Plug on".equals(scene.getName())) {
                created = scene;
            }
        }
        assertNotNull(created);
        assertEquals("dev_plug_01", created.getActions().get(0).getEntityId());
        assertTrue(created.getConditions() == null || created.getConditions().isEmpty());
        assertTrue(page.isFinishing());
    }

    static ManualEditActivity openManualEdit(HouseSceneFragment fragment) {
        fragment.presenter.openManualEdit(SceneDataManager.getInstance().getScene("4001"));
        Intent next = Shadows.shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(ManualEditActivity.class.getName(), next.getComponent().getClassName());
        ManualEditActivity page = Robolectric.buildActivity(ManualEditActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    static SmartEditActivity openSmartEdit(HouseSceneFragment fragment) {
        fragment.presenter.openSmartEdit(SceneDataManager.getInstance().getScene("4002"));
        Intent next = Shadows.shadowOf(fragment.getActivity()).getNextStartedActivity();
        SmartEditActivity page = Robolectric.buildActivity(SmartEditActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }

    static SceneBean cloudScene(String id) {
        for (SceneBean scene : cloudScenes()) {
            if (id.equals(scene.getId())) {
                return scene;
            }
        }
        return null;
    }

    static List<SceneBean> cloudScenes() {
        final List<SceneBean> scenes = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().getSceneList(1001, new ITuyaResultCallback<List<SceneBean>>() {
            @Override
            public void onSuccess(List<SceneBean> result) {
                scenes.addAll(result);
            }

            @Override
            public void onError(String code, String error) {
            }
        });
        ShadowLooper.idleMainLooper();
        return scenes;
    }
}
