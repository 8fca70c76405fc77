package unnamed;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.edit.activity.ManualEditActivity;
import com.tuya.smart.scene.main.activity.RecommandActivity;
import com.tuya.smart.sdk.api.IResultCallback;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 场景页的推荐列表：云端推荐随场景一起取到并显示，点开为推荐详情；移除后不再列出
 */
@RunWith(RobolectricTestRunner.class)
public class SceneRecommendListTest {

    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private HouseSceneFragment fragment;

    @Before
    public void openSceneTab() throws Exception {
        AppLauncher.newProcess();
        StartTest.loginAsDemo();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        fragment = SceneTabTest.addSceneTab(host);
    }

    @After
    public void closeSceneTab() {
        controller.destroy();
    }

    @Test
    public void cloudRecommendationIsListedAndOpensItsDetail() {
        // 推荐 4501 没有条件：列在一键执行页的推荐里
        RecyclerView list = recommendList();
        assertNotNull(list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View item = list.getChildAt(0);
        assertEquals("Bedroom lamp off", ((TextView) item.findViewById(R.id.tv_scene_name)).getText().toString());
        assertEquals(1, SceneDataManager.getInstance().getSceneHistory().size());
        assertTrue(SceneDataManager.getInstance().getSceneHistory().get(0).isRecommended());
        assertTrue(SceneDataManager.getInstance().getPendingScenes().isEmpty());

        item.performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(RecommandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4501", ((SmartSceneBean) next.getSerializableExtra("recommand_data")).getId());
        assertEquals(0, next.getIntExtra("recommand_type", -1));
    }

    /** Adopting the listed recommendation saves it under the name typed on its edit page. */
    @Test
    public void adoptedRecommendationIsSavedUnderTheTypedName() {
        recommendList().getChildAt(0).performClick();
        RecommandActivity detail = Robolectric.buildActivity(RecommandActivity.class, Shadows.shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.tv_recommand_use).performClick();
        ManualEditActivity edit = Robolectric.buildActivity(ManualEditActivity.class, Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) edit.findViewById(R.id.et_scene_name)).setText("Good night");
        edit.findViewById(R.id.tv_scene_save).performClick();
        ShadowLooper.idleMainLooper();
        List<String> names = new ArrayList<>();
        for (SceneBean scene : SceneEditTest.cloudScenes()) {
            names.add(scene.getName());
        }
        assertTrue(names.toString(), names.contains("Good night"));
    }

    @Test
    public void removedRecommendationIsNoLongerListed() {
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneRemove(SceneTextUtils.getFamilyId(), 4501, null, new IResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String code, String error) {
                throw new AssertionError(code);
            }
        });
        ShadowLooper.idleMainLooper();
        fragment.presenter.reloadScenes();
        ShadowLooper.idleMainLooper();

        assertTrue(SceneDataManager.getInstance().getSceneHistory().isEmpty());
        assertNull(recommendList());
        List<View> titles = new ArrayList<>();
        collectById(fragment.getView(), R.id.tv_recommand, titles);
        assertEquals(2, titles.size());
        for (View title : titles) {
            assertEquals(View.GONE, title.getVisibility());
        }
        List<String> texts = new ArrayList<>();
        SceneTabTest.collectTexts(fragment.getView(), texts);
        assertTrue(texts.toString(), texts.contains("Plug off"));
    }

    private RecyclerView recommendList() {
        List<View> found = new ArrayList<>();
        collectById(fragment.getView(), R.id.rv_recommand, found);
        for (View view : found) {
            if (((RecyclerView) view).getAdapter().getItemCount() > 0) {
                return (RecyclerView) view;
            }
        }
        return null;
    }

    private static void collectById(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectById(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }
}
