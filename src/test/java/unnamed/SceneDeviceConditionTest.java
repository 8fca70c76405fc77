package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.activity.DeviceChooseActivity;
import com.tuya.smart.scene.condition.activity.ChooseTimeActivity;
import com.tuya.smart.scene.condition.activity.ConditionOperateListActivity;
import com.tuya.smart.scene.condition.activity.ConditionValueOperatorActivity;
import com.tuya.smart.scene.condition.activity.DevConditionCreateListActivity;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;
import com.tuyasmart.stencil.bean.MenuBean;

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
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 设备条件：从自动化编辑页选设备、选它的条件 dp、选取值，条件加进正在编辑的场景
 */
@RunWith(RobolectricTestRunner.class)
public class SceneDeviceConditionTest {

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
    public void plugSwitchOnBecomesAConditionOfTheAutomation() {
        SmartEditActivity page = SceneEditTest.openSmartEdit(fragment);
        DevConditionCreateListActivity dps = openDeviceConditions(page, "Desk Plug", "dev_plug_01");
        Intent next = clickDp(dps, "Switch");
        assertEquals(ConditionOperateListActivity.class.getName(), next.getComponent().getClassName());
        ConditionOperateListActivity operate = start(ConditionOperateListActivity.class, next);
        ShadowLooper.idleMainLooper();
        assertEquals("Switch", operate.getTitle().toString());
        ListView options = (ListView) operate.findViewById(R.id.lv_operate_list);
        assertEquals(2, options.getAdapter().getCount());

        int on = indexOf(options, "On");
        options.performItemClick(options.getAdapter().getView(on, null, options), on, on);
        ShadowLooper.idleMainLooper();

        assertTrue(operate.isFinishing());
        assertTrue(dps.isFinishing());
        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        assertEquals(2, conditions.size());
        SceneCondition added = conditions.get(1);
        assertEquals(1, added.getEntityType());
        assertEquals("dev_plug_01", added.getEntityId());
        assertEquals("Desk Plug", added.getEntityName());
        assertEquals("1", added.getEntitySubIds());
        assertEquals(Arrays.asList("$dp1", "==", true), added.getExpr().get(0));
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.ll_scene_conditions)).getChildCount());
    }

    @Test
    public void addedConditionIsChangedFromTheEditPage() {
        SmartEditActivity page = SceneEditTest.openSmartEdit(fragment);
        DevConditionCreateListActivity dps = openDeviceConditions(page, "Desk Plug", "dev_plug_01");
        ConditionOperateListActivity operate = start(ConditionOperateListActivity.class, clickDp(dps, "Switch"));
        ShadowLooper.idleMainLooper();
        ListView options = (ListView) operate.findViewById(R.id.lv_operate_list);
        int on = indexOf(options, "On");
        options.performItemClick(options.getAdapter().getView(on, null, options), on, on);
        ShadowLooper.idleMainLooper();

        // 编辑页点开刚加的条件：取值页按条件查出可选值，已选 On
        ((LinearLayout) page.findViewById(R.id.ll_scene_conditions)).getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ConditionOperateListActivity.class.getName(), next.getComponent().getClassName());
        ConditionOperateListActivity edit = start(ConditionOperateListActivity.class, next);
        ShadowLooper.idleMainLooper();
        options = (ListView) edit.findViewById(R.id.lv_operate_list);
        assertEquals("On \u2713", options.getAdapter().getItem(indexOf(options, "On")));
        int off = indexOf(options, "Off");
        options.performItemClick(options.getAdapter().getView(off, null, options), off, off);
        ShadowLooper.idleMainLooper();

        assertTrue(edit.isFinishing());
        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        assertEquals(2, conditions.size());
        assertEquals(Arrays.asList("$dp1", "==", false), conditions.get(1).getExpr().get(0));
    }

    @Test
    public void sensorHumidityAboveAValueIsAdded() {
        SmartEditActivity page = SceneEditTest.openSmartEdit(fragment);
        DevConditionCreateListActivity dps = openDeviceConditions(page, "Bedroom Sensor", "dev_sensor_01");
        Intent next = clickDp(dps, "Humidity");
        assertEquals(ConditionValueOperatorActivity.class.getName(), next.getComponent().getClassName());
        ConditionValueOperatorActivity value = start(ConditionValueOperatorActivity.class, next);
        ShadowLooper.idleMainLooper();

        RadioGroup operators = (RadioGroup) value.findViewById(R.id.rg_operate_operators);
        assertEquals(3, operators.getChildCount());
        operators.check(operators.getChildAt(2).getId());
        ((SeekBar) value.findViewById(R.id.sb_operate_value)).setProgress(60);
        assertEquals("60%", ((TextView) value.findViewById(R.id.tv_operate_value)).getText().toString());
        value.findViewById(R.id.tv_operate_confirm).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(value.isFinishing());
        assertTrue(dps.isFinishing());
        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        assertEquals(2, conditions.size());
        SceneCondition added = conditions.get(1);
        assertEquals("dev_sensor_01", added.getEntityId());
        assertEquals("2", added.getEntitySubIds());
        assertEquals(Arrays.asList("$dp2", ">", 60), added.getExpr().get(0));
    }

    @Test
    public void countdownConditionIsSavedWithTheChosenOperator() {
        SmartEditActivity page = SceneEditTest.openSmartEdit(fragment);
        String sceneId = SceneDataManager.getInstance().getCurrentScene().getId();
        JSONObject wrapper = new JSONObject();
        wrapper.put("entityId", "dev_plug_01");
        wrapper.put("name", "Countdown");
        wrapper.put("dpId", 9);
        wrapper.put("type", "value");
        wrapper.put("operators", Arrays.asList("<", "==", ">"));
        JSONObject schema = new JSONObject();
        schema.put("min", 0);
        schema.put("max", 86400);
        schema.put("step", 1);
        wrapper.put("actDetail", schema.toJSONString());
        Intent intent = new Intent(page, ChooseTimeActivity.class);
        intent.putExtra("condType", "countdown");
        intent.putExtra("conditionWraper", wrapper.toJSONString());
        intent.putExtra("extra_scene_id", sceneId);
        ChooseTimeActivity time = start(ChooseTimeActivity.class, intent);
        ShadowLooper.idleMainLooper();
        assertEquals("Countdown", time.getTitle().toString());

        ((SeekBar) time.findViewById(R.id.sb_choose_time)).setProgress(600);

        ViewGroup operators = (ViewGroup) time.findViewById(R.id.rv_choose_time_operators);
        assertEquals(3, operators.getChildCount());
        // 默认是第一个比较符
        assertTrue(((CheckBox) operators.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
        operators.getChildAt(2).performClick();
        time.findViewById(R.id.tv_choose_time_save).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(time.isFinishing());
        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        assertEquals(2, conditions.size());
        SceneCondition added = conditions.get(1);
        assertEquals("dev_plug_01", added.getEntityId());
        assertEquals("9", added.getEntitySubIds());
        assertEquals(Arrays.asList("$dp9", ">", 600L), added.getExpr().get(0));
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

    private DevConditionCreateListActivity openDeviceConditions(SmartEditActivity page, String deviceName, String devId) {
        Intent next = SceneConditionPagesTest.chooseCondition(page, 1);
        assertEquals(DeviceChooseActivity.class.getName(), next.getComponent().getClassName());
        DeviceChooseActivity chooser = start(DeviceChooseActivity.class, next);
        ShadowLooper.idleMainLooper();
        View device = FamilyTest.findText(chooser.getWindow().getDecorView(), deviceName);
        assertNotNull(deviceName, device);
        ((View) device.getParent()).performClick();
        next = Shadows.shadowOf(chooser).getNextStartedActivity();
        assertEquals(DevConditionCreateListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(devId, next.getStringExtra("devId"));
        DevConditionCreateListActivity dps = start(DevConditionCreateListActivity.class, next);
        ShadowLooper.idleMainLooper();
        return dps;
    }

    static Intent clickDp(Activity dps, String title) {
        ListView list = (ListView) dps.findViewById(R.id.lv_func_list);
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (title.equals(((MenuBean) list.getAdapter().getItem(i)).getTitle())) {
                position = i;
            }
        }
        assertTrue(title, position >= 0);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return Shadows.shadowOf(dps).getNextStartedActivity();
    }

    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(text)) {
                return i;
            }
        }
        throw new AssertionError(text);
    }
}
