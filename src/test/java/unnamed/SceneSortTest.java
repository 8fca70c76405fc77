package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.main.activity.SceneSortActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 场景排序与删除：场景 tab 打开排序页，上移后保存的顺序存到云端；删除会删掉云端的场景
 */
@RunWith(RobolectricTestRunner.class)
public class SceneSortTest {

    private FragmentActivity host;
    private HouseSceneFragment fragment;

    @Before
    public void openSceneTab() throws Exception {
        AppLauncher.newProcess();
        StartTest.loginAsDemo();
        // 第二个一键场景，排序才有意义
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", true);
        SceneTask task = TuyaHomeSdk.getSceneManagerInstance().createDpTask("dev_plug_01", dps);
        TuyaHomeSdk.getSceneManagerInstance().createScene(1001, "Plug on", false, "", "FF6E4B", "",
                new ArrayList<SceneCondition>(), Collections.singletonList(task), null, 1, new ITuyaResultCallback<SceneBean>() {
                    @Override
                    public void onSuccess(SceneBean result) {
                    }

                    @Override
                    public void onError(String code, String error) {
                    }
                });
        ShadowLooper.idleMainLooper();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = SceneTabTest.addSceneTab(host);
    }

    @Test
    public void movedSceneIsSavedFirstInTheCloudAndDeleteRemovesIt() {
        SceneSortActivity page = openSortPage();
        LinearLayout rows = (LinearLayout) page.findViewById(R.id.ll_sort_scenes);
        assertEquals(2, rows.getChildCount());
        assertEquals("Plug off", rowName(rows, 0));
        assertEquals("Plug on", rowName(rows, 1));

        rows.getChildAt(1).findViewById(R.id.tv_sort_up).performClick();
        assertEquals("Plug on", rowName(rows, 0));
        page.findViewById(R.id.tv_sort_done).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Plug on", cloudScenes().get(0).getName());
        assertTrue(page.isFinishing());

        page = openSortPage();
        rows = (LinearLayout) page.findViewById(R.id.ll_sort_scenes);
        assertEquals("Plug on", rowName(rows, 0));
        rows.getChildAt(0).findViewById(R.id.tv_sort_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, rows.getChildCount());
        assertEquals("Plug off", rowName(rows, 0));
        for (SceneBean scene : cloudScenes()) {
            assertTrue(!"Plug on".equals(scene.getName()));
        }
        assertEquals(2, cloudScenes().size());
    }

    private SceneSortActivity openSortPage() {
        fragment.presenter.openSceneSort(0);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SceneSortActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SceneSortActivity.class, next).setup().get();
    }

    private static String rowName(LinearLayout rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.tv_sort_name)).getText().toString();
    }

    private static List<SceneBean> cloudScenes() {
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
