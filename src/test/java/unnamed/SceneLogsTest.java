package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.logs.activity.SceneLogsActivity;
import com.tuya.smart.scene.logs.adapter.LogsListAdapter;
import com.tuya.smart.scene.logs.presenter.bean.LogStatusBean;
import com.tuya.smart.sdk.api.IResultCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * 执行日志：执行过的场景出现在场景 tab 打开的日志页里
 */
@RunWith(RobolectricTestRunner.class)
public class SceneLogsTest {

    @Test
    public void sceneRunIsListedOnTheLogsPage() throws Exception {
        AppLauncher.newProcess();
        StartTest.loginAsDemo();
        TuyaHomeSdk.newSceneInstance("4001").executeScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
            }

            @Override
            public void onSuccess() {
            }
        });
        ShadowLooper.idleMainLooper();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HouseSceneFragment fragment = SceneTabTest.addSceneTab(host);

        fragment.presenter.openSceneLogs();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SceneLogsActivity.class.getName(), next.getComponent().getClassName());
        SceneLogsActivity page = Robolectric.buildActivity(SceneLogsActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.rv_message);
        assertNotNull(list);
        LogsListAdapter adapter = (LogsListAdapter) list.getAdapter();
        // 日志在 io 线程取，结果回到主线程
        for (int i = 0; i < 100 && adapter.getData().isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        List<LogStatusBean> rows = adapter.getData();
        assertEquals(1, rows.size());
        assertEquals("Plug off", rows.get(0).getExecuteMessage());
        assertEquals("4001", rows.get(0).getSceneId());
        assertEquals(1, rows.get(0).getExecuteResult());
    }
}
