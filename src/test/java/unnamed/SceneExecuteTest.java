package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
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

import java.util.List;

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
