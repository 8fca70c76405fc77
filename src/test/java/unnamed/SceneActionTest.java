package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.activity.ActionChooseActivity;
import com.tuya.smart.scene.action.activity.ChooseManualActivity;
import com.tuya.smart.scene.action.activity.ChooseSmartActivity;
import com.tuya.smart.scene.action.activity.DelayActivity;
import com.tuya.smart.scene.edit.activity.ManualEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 场景动作：编辑页加延时动作、改延时；加“执行一键执行场景”和“启停自动化”动作
 */
@RunWith(RobolectricTestRunner.class)
public class SceneActionTest {

    private HouseSceneFragment fragment;

    @Before
    public void openSceneTab() throws Exception {
        AppLauncher.newProcess();
        StartTest.loginAsDemo();
        fragment = SceneTabTest.addSceneTab(Robolectric.buildActivity(FragmentActivity.class).setup().get());
    }

    @Test
    public void delayIsAddedToTheEditedScene() {
        ManualEditActivity page = SceneEditTest.openManualEdit(fragment);
        Intent next = chooseAction(page, 4);
        assertEquals(DelayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4001", next.getStringExtra("extra_scene_id"));
        DelayActivity delay = Robolectric.buildActivity(DelayActivity.class, next).setup().get();
        ((NumberPicker) delay.findViewById(R.id.np_delay_hour)).setValue(1);
        ((NumberPicker) delay.findViewById(R.id.np_delay_minute)).setValue(5);
        ((NumberPicker) delay.findViewById(R.id.np_delay_second)).setValue(30);
        delay.findViewById(R.id.tv_delay_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(delay.isFinishing());

        List<SceneTask> actions = SceneDataManager.getInstance().getCurrentScene().getActions();
        assertEquals(2, actions.size());
        SceneTask task = actions.get(1);
        assertEquals("delay", task.getActionExecutor());
        assertEquals("65", task.getExecutorProperty().get("minutes"));
        assertEquals("30", task.getExecutorProperty().get("seconds"));
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.ll_scene_actions)).getChildCount());
    }

    @Test
    public void editingADelayReplacesIt() {
        ManualEditActivity page = SceneEditTest.openManualEdit(fragment);
        DelayActivity delay = Robolectric.buildActivity(DelayActivity.class, chooseAction(page, 4)).setup().get();
        ((NumberPicker) delay.findViewById(R.id.np_delay_minute)).setValue(2);
        delay.findViewById(R.id.tv_delay_save).performClick();
        ShadowLooper.idleMainLooper();

        // 点开动作列表里的延时，显示原来的时间，保存后替换而不是再加一个
        ((LinearLayout) page.findViewById(R.id.ll_scene_actions)).getChildAt(1).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(1, next.getIntExtra("extra_task_temp_id", -1));
        delay = Robolectric.buildActivity(DelayActivity.class, next).setup().get();
        NumberPicker minute = (NumberPicker) delay.findViewById(R.id.np_delay_minute);
        assertEquals(2, minute.getValue());
        minute.setValue(7);
        delay.findViewById(R.id.tv_delay_save).performClick();
        ShadowLooper.idleMainLooper();

        List<SceneTask> actions = SceneDataManager.getInstance().getCurrentScene().getActions();
        assertEquals(2, actions.size());
        assertEquals("7", actions.get(1).getExecutorProperty().get("minutes"));
    }

    @Test
    public void switchingAnAutomationIsAddedAsAction() {
        ManualEditActivity page = SceneEditTest.openManualEdit(fragment);
        Intent next = chooseAction(page, 2);
        assertEquals(ActionChooseActivity.class.getName(), next.getComponent().getClassName());
        ActionChooseActivity chooser = Robolectric.buildActivity(ActionChooseActivity.class, next).setup().get();
        chooser.findViewById(R.id.tv_choose_smart).performClick();
        next = Shadows.shadowOf(chooser).getNextStartedActivity();
        assertEquals(ChooseSmartActivity.class.getName(), next.getComponent().getClassName());
        ChooseSmartActivity choose = Robolectric.buildActivity(ChooseSmartActivity.class, next).setup().get();

        // 只列出自动化
        LinearLayout list = (LinearLayout) choose.findViewById(R.id.ll_choose_scenes);
        assertEquals(1, list.getChildCount());
        CheckBox box = (CheckBox) list.getChildAt(0);
        assertEquals("Evening lamp", box.getText().toString());
        box.setChecked(true);
        choose.findViewById(R.id.tv_choose_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(choose.isFinishing());
        assertTrue(chooser.isFinishing());

        List<SceneTask> actions = SceneDataManager.getInstance().getCurrentScene().getActions();
        assertEquals(2, actions.size());
        assertEquals("4002", actions.get(1).getEntityId());
        assertEquals("ruleEnable", actions.get(1).getActionExecutor());
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.ll_scene_actions)).getChildCount());
    }

    @Test
    public void runSceneChoiceReplacesEarlierOnes() {
        ManualEditActivity page = SceneEditTest.openManualEdit(fragment);
        ActionChooseActivity chooser = Robolectric.buildActivity(ActionChooseActivity.class, chooseAction(page, 1)).setup().get();
        chooser.findViewById(R.id.tv_choose_manual).performClick();
        Intent next = Shadows.shadowOf(chooser).getNextStartedActivity();
        assertEquals(ChooseManualActivity.class.getName(), next.getComponent().getClassName());
        ChooseManualActivity choose = Robolectric.buildActivity(ChooseManualActivity.class, next).setup().get();
        LinearLayout list = (LinearLayout) choose.findViewById(R.id.ll_choose_scenes);
        assertEquals(1, list.getChildCount());
        assertEquals("Plug off", ((CheckBox) list.getChildAt(0)).getText().toString());
        ((CheckBox) list.getChildAt(0)).setChecked(true);
        choose.findViewById(R.id.tv_choose_save).performClick();
        ShadowLooper.idleMainLooper();
        List<SceneTask> actions = SceneDataManager.getInstance().getCurrentScene().getActions();
        assertEquals(2, actions.size());
        assertEquals("ruleTrigger", actions.get(1).getActionExecutor());

        // 再次选择时已选的场景打勾；取消后该动作被去掉
        chooser = Robolectric.buildActivity(ActionChooseActivity.class, chooseAction(page, 1)).setup().get();
        chooser.findViewById(R.id.tv_choose_manual).performClick();
        choose = Robolectric.buildActivity(ChooseManualActivity.class, Shadows.shadowOf(chooser).getNextStartedActivity()).setup().get();
        CheckBox box = (CheckBox) ((LinearLayout) choose.findViewById(R.id.ll_choose_scenes)).getChildAt(0);
        assertTrue(box.isChecked());
        box.setChecked(false);
        choose.findViewById(R.id.tv_choose_save).performClick();
        ShadowLooper.idleMainLooper();
        actions = SceneDataManager.getInstance().getCurrentScene().getActions();
        assertEquals(1, actions.size());
        assertEquals("dpIssue", actions.get(0).getActionExecutor());
    }

    static Intent chooseAction(Activity page, int which) {
        page.findViewById(R.id.tv_add_action).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(dialog).clickOnItem(which);
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(page).getNextStartedActivity();
    }
}
