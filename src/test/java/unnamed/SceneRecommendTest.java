package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.edit.activity.ManualEditActivity;
import com.tuya.smart.scene.main.activity.RecommandActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 推荐场景：从场景页打开详情，采用（进入编辑页）或移除
 */
@RunWith(RobolectricTestRunner.class)
public class SceneRecommendTest {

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
    public void recommendationIsShownAndAdopted() throws Exception {
        RecommandActivity page = openRecommendation();
        assertEquals("Bedroom lamp off", ((TextView) page.findViewById(R.id.tv_recommand_name)).getText().toString());
        RecyclerView tasks = (RecyclerView) page.findViewById(R.id.rv_recommand_tasks);
        assertEquals(1, tasks.getAdapter().getItemCount());
        // 没有条件的推荐当作一键执行
        RecyclerView conditions = (RecyclerView) page.findViewById(R.id.rv_recommand_conditions);
        assertEquals(1, conditions.getAdapter().getItemCount());

        page.findViewById(R.id.tv_recommand_use).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ManualEditActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("extra_isSmartCreate", false));
        assertEquals("4501", SceneDataManager.getInstance().getCurrentScene().getId());
        ManualEditActivity edit = Robolectric.buildActivity(ManualEditActivity.class, next).setup().get();
        // 编辑页的概要是第一个条件和动作，而不是场景名
        assertEquals("\"Bedroom Lamp\"Switch:Off", ((TextView) edit.findViewById(R.id.tv_scene_summary)).getText().toString());
    }

    @Test
    public void removedRecommendationLeavesTheList() throws Exception {
        RecommandActivity page = openRecommendation();
        page.findViewById(R.id.tv_recommand_remove).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
        // 云端不再推荐它
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneRemove(SceneTextUtils.getFamilyId(), 4501, null,
                new com.tuya.smart.sdk.api.IResultCallback() {
                    @Override
                    public void onSuccess() {
                        throw new AssertionError("removed twice");
                    }

                    @Override
                    public void onError(String code, String error) {
                        assertTrue(code.startsWith("SCENE_NOT_EXIST"));
                    }
                });
        ShadowLooper.idleMainLooper();
    }

    private static SceneBean cloudRecommendation() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/tuya_cloud_state.json")), "UTF-8");
        return JSON.parseObject(json).getJSONArray("recommendedScenes").getJSONObject(0).toJavaObject(SceneBean.class);
    }

    private RecommandActivity openRecommendation() throws Exception {
        // 云端替身没有列出推荐的接口（场景页的推荐列表为空）：取云端状态里的推荐，如场景页收到的那样
        SmartSceneBean recommended = new SmartSceneBean(cloudRecommendation());
        assertEquals("4501", recommended.getId());
        fragment.presenter.openRecommend(recommended, 0);
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(RecommandActivity.class.getName(), next.getComponent().getClassName());
        RecommandActivity page = Robolectric.buildActivity(RecommandActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return page;
    }
}
