package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.activity.ConditionCreateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.PlaceChooseActivity;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;
import com.tuyasmart.stencil.bean.PlaceFacadeBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 天气条件：城市取自家庭位置或城市列表，选好天气后条件加进正在编辑的场景
 */
@RunWith(RobolectricTestRunner.class)
public class SceneWeatherConditionTest {

    private ActivityController<FragmentActivity> controller;
    private final List<ActivityController<? extends Activity>> pages = new ArrayList<>();
    private HouseSceneFragment fragment;

    @Before
    public void openSceneTab() throws Exception {
        AppLauncher.newProcess();
        StartTest.loginAsDemo();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = SceneTabTest.addSceneTab(controller.get());
    }

    @Test
    public void weatherOfAChosenCityBecomesACondition() {
        SmartEditActivity page = SceneEditTest.openSmartEdit(fragment);
        ConditionCreateListActivity list = openWeatherList(page);
        ConditionOperateListActivity operate = openWeather(list, "Weather");
        TextView city = (TextView) operate.findViewById(R.id.tv_operate_city);
        // 家庭位置所在的城市
        assertEquals("Hangzhou", city.getText().toString());

        // 换一个城市：城市列表页
        city.performClick();
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(operate).getNextStartedActivityForResult();
        assertEquals(PlaceChooseActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(10003, forResult.requestCode);
        PlaceChooseActivity places = start(PlaceChooseActivity.class, forResult.intent);
        ShadowLooper.idleMainLooper();
        ListView cities = (ListView) places.findViewById(R.id.lv_place_list);
        // 城市按拼音排列，每段以首字母为题
        assertEquals(3, cities.getAdapter().getCount());
        assertEquals("Beijing", ((PlaceFacadeBean) cities.getAdapter().getItem(0)).getCity());
        View first = cities.getAdapter().getView(0, null, cities);
        assertEquals("B", ((TextView) first.findViewById(R.id.sectionTextView)).getText().toString());
        int shanghai = indexOf(cities, "Shanghai");
        cities.performItemClick(cities.getAdapter().getView(shanghai, null, cities), shanghai, shanghai);
        ShadowLooper.idleMainLooper();
        assertTrue(places.isFinishing());
        assertEquals("Shanghai", city.getText().toString());

        ListView options = (ListView) operate.findViewById(R.id.lv_operate_list);
        int sunny = indexOf(options, "Sunny");
        options.performItemClick(options.getAdapter().getView(sunny, null, options), sunny, sunny);
        ShadowLooper.idleMainLooper();
        // 天气条件点选后还要确定
        assertFalse(operate.isFinishing());
        operate.findViewById(R.id.tv_operate_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(operate.isFinishing());
        assertTrue(list.isFinishing());
        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        assertEquals(2, conditions.size());
        SceneCondition added = conditions.get(1);
        assertEquals(3, added.getEntityType());
        assertEquals("101020100", added.getEntityId());
        assertEquals("Shanghai", added.getEntityName());
        assertEquals("condition", added.getEntitySubIds());
        assertEquals(Arrays.asList("$condition", "==", "sunny"), added.getExpr().get(0));
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.ll_scene_conditions)).getChildCount());
    }

    @Test
    public void temperatureWithoutACityIsNotAdded() {
        // 家庭没有位置：要先选城市
        TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean().setLat(0);
        TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean().setLon(0);
        SmartEditActivity page = SceneEditTest.openSmartEdit(fragment);
        ConditionCreateListActivity list = openWeatherList(page);
        ConditionOperateListActivity operate = openWeather(list, "Temperature");
        TextView city = (TextView) operate.findViewById(R.id.tv_operate_city);
        assertEquals("", city.getText().toString());
        assertEquals(operate.getString(R.string.scene_condition_no_location), city.getHint().toString());

        operate.findViewById(R.id.tv_operate_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(operate.isFinishing());
        assertEquals(operate.getString(R.string.scene_condition_choose_city), ShadowToast.getTextOfLatestToast());
        assertEquals(1, SceneDataManager.getInstance().getCurrentScene().getConditions().size());
    }

    @After
    public void closePages() {
        for (int i = pages.size() - 1; i >= 0; i--) {
            pages.get(i).destroy();
        }
        controller.destroy();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> page = Robolectric.buildActivity(type, intent).setup();
        pages.add(page);
        return page.get();
    }

    private ConditionCreateListActivity openWeatherList(SmartEditActivity page) {
        Intent next = SceneConditionPagesTest.chooseCondition(page, 2);
        assertEquals(ConditionCreateListActivity.class.getName(), next.getComponent().getClassName());
        ConditionCreateListActivity list = start(ConditionCreateListActivity.class, next);
        ShadowLooper.idleMainLooper();
        return list;
    }

    private ConditionOperateListActivity openWeather(ConditionCreateListActivity list, String title) {
        Intent next = SceneDeviceConditionTest.clickDp(list, title);
        Class<? extends ConditionOperateListActivity> page = "Temperature".equals(title)
                ? com.tuya.smart.scene.condition.activity.ConditionValueOperatorActivity.class : ConditionOperateListActivity.class;
        assertEquals(page.getName(), next.getComponent().getClassName());
        ConditionOperateListActivity operate = start(page, next);
        ShadowLooper.idleMainLooper();
        return operate;
    }

    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String title = item instanceof PlaceFacadeBean ? ((PlaceFacadeBean) item).getCity() : String.valueOf(item);
            if (title.startsWith(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in the list");
    }
}
