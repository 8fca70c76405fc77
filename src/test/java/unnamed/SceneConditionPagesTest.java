package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.map.ui.GeoFenceActivity;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.activity.PushOperatorActivity;
import com.tuya.smart.scene.condition.activity.ConditionTimerActivity;
import com.tuya.smart.scene.condition.activity.ConditionTimerOptionActivity;
import com.tuya.smart.scene.condition.activity.DoorRecoginitionActivity;
import com.tuya.smart.scene.condition.activity.FaceDetectActivity;
import com.tuya.smart.scene.condition.activity.GeofenceSelectActivity;
import com.tuya.smart.scene.edit.activity.EffectivePeriodActivity;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 场景条件：定时（含重复日）、生效时段、地理围栏、门锁成员、人脸识别；通知动作
 */
@RunWith(RobolectricTestRunner.class)
public class SceneConditionPagesTest {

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
    public void scheduleIsEditedWithItsRepeatDays() {
        SmartEditActivity page = SceneEditTest.openSmartEdit(fragment);
        // 自动化 4002 的第一个条件是 19:00 每天
        ((LinearLayout) page.findViewById(R.id.ll_scene_conditions)).getChildAt(0).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(ConditionTimerActivity.class.getName(), next.getComponent().getClassName());
        ConditionTimerActivity timer = Robolectric.buildActivity(ConditionTimerActivity.class, next).setup().get();
        TimePicker picker = (TimePicker) timer.findViewById(R.id.tp_condition_timer);
        assertEquals(19, (int) picker.getHour());
        assertEquals(0, (int) picker.getMinute());

        // 重复日：去掉周日
        timer.findViewById(R.id.tv_timer_repeat).performClick();
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(timer).getNextStartedActivityForResult();
        assertEquals(ConditionTimerOptionActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals("1111111", forResult.intent.getStringExtra("extra_choose_day_mode"));
        ConditionTimerOptionActivity option = Robolectric.buildActivity(ConditionTimerOptionActivity.class, forResult.intent).setup().get();
        clickDay(option, 0);
        option.findViewById(R.id.tv_week_done).performClick();
        Shadows.shadowOf(timer).receiveResult(forResult.intent, Shadows.shadowOf(option).getResultCode(), Shadows.shadowOf(option).getResultIntent());
        assertEquals(SceneTextUtils.weekRepeatLabel("0111111"), ((TextView) timer.findViewById(R.id.tv_timer_repeat)).getText().toString());

        picker.setHour(7);
        picker.setMinute(30);
        timer.findViewById(R.id.tv_timer_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(timer.isFinishing());

        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        assertEquals(1, conditions.size());
        SceneCondition condition = conditions.get(0);
        assertEquals("4201", condition.getId());
        Map<?, ?> expr = (Map<?, ?>) condition.getExpr().get(0);
        assertEquals("0111111", expr.get("loops"));
        assertEquals("07:30", expr.get("time"));
    }

    @Test
    public void newScheduleIsAddedOnce() {
        SmartEditActivity page = SceneEditTest.openSmartEdit(fragment);
        Intent next = chooseCondition(page, 3);
        assertEquals(ConditionTimerActivity.class.getName(), next.getComponent().getClassName());
        ConditionTimerActivity timer = Robolectric.buildActivity(ConditionTimerActivity.class, next).setup().get();
        // 新定时默认只执行一次
        assertEquals(SceneTextUtils.weekRepeatLabel("0000000"), ((TextView) timer.findViewById(R.id.tv_timer_repeat)).getText().toString());
        timer.findViewById(R.id.tv_timer_save).performClick();
        ShadowLooper.idleMainLooper();

        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        assertEquals(2, conditions.size());
        assertEquals(6, conditions.get(1).getEntityType());
        assertEquals("0000000", ((Map<?, ?>) conditions.get(1).getExpr().get(0)).get("loops"));
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.ll_scene_conditions)).getChildCount());
    }

    @Test
    public void effectivePeriodKeepsAtLeastOneDay() {
        SmartEditActivity page = SceneEditTest.openSmartEdit(fragment);
        page.findViewById(R.id.tv_effective_period).performClick();
        Intent next = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(EffectivePeriodActivity.class.getName(), next.getComponent().getClassName());
        EffectivePeriodActivity period = Robolectric.buildActivity(EffectivePeriodActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        EditText start = (EditText) period.findViewById(R.id.et_period_start);
        assertEquals("00:00", start.getText().toString());
        assertEquals(R.id.rb_period_all_day, ((RadioGroup) period.findViewById(R.id.rg_period_interval)).getCheckedRadioButtonId());

        // 生效时段的重复日不能全部去掉
        period.findViewById(R.id.tv_period_repeat).performClick();
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(period).getNextStartedActivityForResult();
        Intent dayIntent = forResult.intent;
        dayIntent.putExtra("extra_choose_day_mode", "0000001");
        ConditionTimerOptionActivity option = Robolectric.buildActivity(ConditionTimerOptionActivity.class, dayIntent).setup().get();
        clickDay(option, 6);
        assertEquals(period.getString(R.string.scene_no_repeat_selected), ShadowToast.getTextOfLatestToast());
        clickDay(option, 1);
        option.findViewById(R.id.tv_week_done).performClick();
        assertEquals("0100001", Shadows.shadowOf(option).getResultIntent().getStringExtra("extra_choose_day"));
        Shadows.shadowOf(period).receiveResult(dayIntent, Activity.RESULT_OK, Shadows.shadowOf(option).getResultIntent());

        ((RadioGroup) period.findViewById(R.id.rg_period_interval)).check(R.id.rb_period_custom);
        start.setText("08:00");
        ((EditText) period.findViewById(R.id.et_period_end)).setText("18:00");
        period.findViewById(R.id.tv_period_save).performClick();
        ShadowLooper.idleMainLooper();

        PreCondition pre = SceneDataManager.getInstance().getCurrentScene().getPreConditions().get(0);
        assertEquals("4301", pre.getId());
        assertEquals("custom", pre.getExpr().getTimeInterval());
        assertEquals("08:00", pre.getExpr().getStart());
        assertEquals("18:00", pre.getExpr().getEnd());
        assertEquals("0100001", pre.getExpr().getLoops());
    }

    @Test
    public void geofenceComesFromTheMapPage() throws Exception {
        setMapsKey();
        SmartEditActivity page = SceneEditTest.openSmartEdit(fragment);
        Intent next = chooseCondition(page, 4);
        assertEquals(GeofenceSelectActivity.class.getName(), next.getComponent().getClassName());
        GeofenceSelectActivity select = Robolectric.buildActivity(GeofenceSelectActivity.class, next).setup().get();
        select.findViewById(R.id.tv_geofence_leave).performClick();
        ShadowActivity.IntentForResult forResult = Shadows.shadowOf(select).getNextStartedActivityForResult();
        assertNotNull(forResult);
        assertEquals(GeoFenceActivity.class.getName(), forResult.intent.getComponent().getClassName());
        assertEquals(56789, forResult.requestCode);

        Intent data = new Intent();
        data.putExtra("lat", 30.27);
        data.putExtra("lng", 120.15);
        data.putExtra("radius", 200);
        data.putExtra("address", "West Lake");
        Shadows.shadowOf(select).receiveResult(forResult.intent, 56789, data);
        ShadowLooper.idleMainLooper();
        assertTrue(select.isFinishing());

        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        SceneCondition geo = conditions.get(conditions.size() - 1);
        assertEquals(10, geo.getEntityType());
        assertEquals("West Lake", geo.getEntityName());
        assertEquals(200, geo.getExtraInfo().getRadius());
        assertEquals("exit", ((List<?>) geo.getExpr().get(0)).get(2));
    }

    @Test
    public void doorLockMembersBecomeACondition() {
        SceneEditTest.openSmartEdit(fragment);
        Intent intent = new Intent(host, DoorRecoginitionActivity.class);
        intent.putExtra("devId", "dev_plug_01");
        intent.putExtra("entitySubId", "lockRecognition");
        intent.putExtra("extra_scene_id", "4002");
        DoorRecoginitionActivity door = Robolectric.buildActivity(DoorRecoginitionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) door.findViewById(R.id.rv_door_members);
        assertEquals(1, list.getAdapter().getItemCount());
        // 选中家庭成员 Demo 后保存
        RecyclerView.ViewHolder holder = list.getAdapter().onCreateViewHolder(list, 0);
        list.getAdapter().onBindViewHolder(holder, 0);
        assertEquals("Demo", ((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString());
        holder.itemView.performClick();
        door.findViewById(R.id.tv_door_save).performClick();
        ShadowLooper.idleMainLooper();

        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        SceneCondition lock = conditions.get(conditions.size() - 1);
        assertEquals(11, lock.getEntityType());
        assertEquals("Demo", lock.getEntityName());
        assertEquals("5001", ((List<?>) lock.getExpr().get(0)).get(2));
    }

    @Test
    public void faceConditionsAreSplitIntoPersonsAndStrangers() {
        SceneEditTest.openSmartEdit(fragment);
        Intent intent = new Intent(host, FaceDetectActivity.class);
        intent.putExtra("devId", "dev_cam_01");
        intent.putExtra("extra_scene_id", "4002");
        FaceDetectActivity face = Robolectric.buildActivity(FaceDetectActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        LinearLayout list = (LinearLayout) face.findViewById(R.id.ll_face_list);
        // 家庭的熟人与陌生人来自云端
        assertEquals(3, list.getChildCount());
        ((android.widget.CheckBox) list.getChildAt(0)).setChecked(true);
        ((android.widget.CheckBox) list.getChildAt(1)).setChecked(true);
        ((android.widget.CheckBox) list.getChildAt(2)).setChecked(true);
        face.findViewById(R.id.tv_face_save).performClick();
        ShadowLooper.idleMainLooper();

        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        assertEquals(3, conditions.size());
        SceneCondition persons = conditions.get(1);
        assertEquals(9, persons.getEntityType());
        assertEquals("Alice,Bob", persons.getEntityName());
        assertEquals("face_01,face_02", ((List<?>) persons.getExpr().get(1)).get(2));
        assertEquals(false, ((List<?>) conditions.get(2).getExpr().get(0)).get(2));

        // 再次打开时已选的人员打勾
        intent.putExtra("extra_condtions_data", com.alibaba.fastjson.JSONObject.toJSONString(conditions.subList(1, 3)));
        face = Robolectric.buildActivity(FaceDetectActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        list = (LinearLayout) face.findViewById(R.id.ll_face_list);
        assertTrue(((android.widget.CheckBox) list.getChildAt(0)).isChecked());
        assertTrue(((android.widget.CheckBox) list.getChildAt(2)).isChecked());

        // 全部取消：该设备的人脸条件被去掉
        for (int i = 0; i < list.getChildCount(); i++) {
            ((android.widget.CheckBox) list.getChildAt(i)).setChecked(false);
        }
        face.findViewById(R.id.tv_face_save).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, SceneDataManager.getInstance().getCurrentScene().getConditions().size());
        assertFalse(SceneDataManager.getInstance().getCurrentScene().getConditions().get(0).getEntityType() == 9);
    }

    @Test
    public void pushNoticeIsAddedAsAction() {
        SmartEditActivity page = SceneEditTest.openSmartEdit(fragment);
        Intent next = SceneActionTest.chooseAction(page, 3);
        assertEquals(PushOperatorActivity.class.getName(), next.getComponent().getClassName());
        PushOperatorActivity push = Robolectric.buildActivity(PushOperatorActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        // 电话、短信是云端的付费服务：列出，但套餐没有买过，剩余 0 次
        LinearLayout list = (LinearLayout) push.findViewById(R.id.ll_push_operates);
        assertEquals(3, list.getChildCount());
        assertEquals(push.getString(R.string.scene_push_message_phone), ((android.widget.CheckBox) list.getChildAt(0)).getText().toString());
        assertEquals("Phone call notice", ((android.widget.CheckBox) list.getChildAt(1)).getText().toString());
        assertEquals("SMS notice", ((android.widget.CheckBox) list.getChildAt(2)).getText().toString());
        assertEquals("SMS notice: 0", ((TextView) push.findViewById(R.id.tv_push_times)).getText().toString());

        // 不勾选时不保存
        push.findViewById(R.id.tv_push_save).performClick();
        assertFalse(push.isFinishing());
        ((android.widget.CheckBox) list.getChildAt(0)).setChecked(true);
        push.findViewById(R.id.tv_push_save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(push.isFinishing());
        List<SceneTask> actions = SceneDataManager.getInstance().getCurrentScene().getActions();
        assertEquals(2, actions.size());
        assertEquals("appPushTrigger", actions.get(1).getActionExecutor());
    }

    private static void clickDay(ConditionTimerOptionActivity option, int index) {
        ListView days = (ListView) option.findViewById(R.id.lv_week_days);
        Shadows.shadowOf(days).populateItems();
        days.performItemClick(days.getChildAt(index), index, index);
    }

    private static void setMapsKey() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        android.content.pm.PackageInfo info = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(pkg);
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putString("com.google.android.geo.API_KEY", "test-key");
        assertEquals("test-key", RuntimeEnvironment.getApplication().getPackageManager()
                .getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData.getString("com.google.android.geo.API_KEY"));
    }

    static Intent chooseCondition(Activity page, int which) {
        page.findViewById(R.id.tv_add_condition).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Shadows.shadowOf(dialog).clickOnItem(which);
        ShadowLooper.idleMainLooper();
        return Shadows.shadowOf(page).getNextStartedActivity();
    }
}
