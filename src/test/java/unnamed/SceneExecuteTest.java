package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SceneTaskWrapper;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.activity.MatrixSceneExecuteActivity;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 执行场景：场景 tab 上执行一键场景，执行页显示每条动作的结果，云端设备的功能点随之改变
 */
@RunWith(RobolectricTestRunner.class)
public class SceneExecuteTest {

    private HouseSceneFragment fragment;
    private FragmentActivity host;

    @Before
    public void openSceneTab() throws Exception {
        AppLauncher.newProcess();
        StartTest.loginAsDemo();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = SceneTabTest.addSceneTab(host);
    }

    @Test
    public void runningSceneOpensExecutePageThatShowsEachActionDone() throws Exception {
        publish("{\"1\":true}");

        // 执行：先打开执行页（runSceneTasks 里 onSceneClick 打开的页面），设备的上报在页面打开后到达
        SmartSceneBean scene = SceneDataManager.getInstance().getScene("4001");
        fragment.presenter.runSceneTasks(scene, true);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MatrixSceneExecuteActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MatrixSceneExecuteActivity.class, next).setup().get();
        publish("{\"1\":true}");
        fragment.presenter.runSceneTasks(scene, true);
        ShadowLooper.idleMainLooper();

        assertEquals("Plug off", ((TextView) page.findViewById(R.id.tv_execute_scene_name)).getText().toString());
        assertEquals(false, TuyaHomeSdk.getDataInstance().getDeviceBean("dev_plug_01").getDps().get("1"));
        List<SceneTaskWrapper> rows = getRows(page);
        assertEquals(1, rows.size());
        assertEquals("Desk Plug", rows.get(0).getEntityName());
        assertTrue(rows.get(0).isExecuteSuccess());
    }

    @Test
    public void runningASceneThatRunsAnotherLeavesThatSceneEnabled() throws Exception {
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", true);
        SceneTask plugOn = TuyaHomeSdk.getSceneManagerInstance().createDpTask("dev_plug_01", dps);
        SceneTask runPlugOff = new SceneTask();
        runPlugOff.setEntityId("4001");
        runPlugOff.setEntityName("Plug off");
        runPlugOff.setActionExecutor("ruleTrigger");
        final List<SceneBean> created = new ArrayList<>();
        TuyaHomeSdk.getSceneManagerInstance().createScene(1001, "Run plug off", false, "", "FF6E4B", "",
                new ArrayList<SceneCondition>(), Arrays.asList(plugOn, runPlugOff), null, 1, new ITuyaResultCallback<SceneBean>() {
                    @Override
                    public void onSuccess(SceneBean result) {
                        created.add(result);
                    }

                    @Override
                    public void onError(String code, String error) {
                    }
                });
        ShadowLooper.idleMainLooper();
        SceneDataManager.getInstance().clearSceneCache();
        fragment.presenter.reloadScenes();
        ShadowLooper.idleMainLooper();

        fragment.presenter.runSceneTasks(SceneDataManager.getInstance().getScene(created.get(0).getId()), true);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(MatrixSceneExecuteActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MatrixSceneExecuteActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, getRows(page).size());
        View list = page.findViewById(R.id.rv_execute_tasks);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        // 被调用的场景显示它的名字，且仍是启用的
        assertEquals("Plug off", ((TextView) ((android.view.ViewGroup) list).getChildAt(1).findViewById(R.id.tv_dev_name)).getText().toString());
        assertTrue(SceneEditTest.cloudScene("4001").isEnabled());
    }

    private static void publish(String dps) {
        TuyaHomeSdk.newDeviceInstance("dev_plug_01").publishDps(dps, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        ShadowLooper.idleMainLooper();
    }

    private static List<SceneTaskWrapper> getRows(Activity page) throws Exception {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) page.findViewById(R.id.rv_execute_tasks);
        return ((TaskListAdapter) list.getAdapter()).getTasks();
    }
}
