/*
 * Edits a timer condition of the current scene. It loads the condition at index tempId from
 * SceneDataManager when one exists, otherwise it starts from the current time with no repeat days.
 * The day picker returns a new seven-character loop string through onActivityResult. saveCondition
 * builds a TimerRule from the picker time and the loops and stores it back at tempId.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.condition.rule.TimerRule;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.condition.activity.ConditionTimerOptionActivity;
import com.tuya.smart.scene.condition.view.IConditionTimerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class TimerConditionPresenter extends BasePresenter {

    private IConditionTimerView view;
    private Activity activity;
    /**
     * One character per weekday; the all-zero default goes with the once label set in the
     * constructor.
     */
    private String loopDays = "0000000";
    private String loopDesc = "";
    private boolean isNew = true;
    private String time = "";
    private final String sceneId;
    private int tempId;
    private SceneCondition condition;

    public TimerConditionPresenter(Activity activity, IConditionTimerView view) {
        this.activity = activity;
        this.view = view;

        loopDesc = this.activity.getString(R.string.clock_timer_once);
        time = new SimpleDateFormat("HH:mm").format(System.currentTimeMillis());
        Intent intent = this.activity.getIntent();
        sceneId = intent.getStringExtra("extra_scene_id");
        tempId = intent.getIntExtra("extra_condition_temp_id", -1);

        // tempId -1 or out of range means a new condition; the size check keeps the index inside
        // the list.
        if (tempId > -1 && SceneDataManager.getInstance().getCurrentScene() != null &&
                SceneDataManager.getInstance().getCurrentScene().getConditions() != null &&
                SceneDataManager.getInstance().getCurrentScene().getConditions().size() > tempId) {
            condition = SceneDataManager.getInstance().getCurrentScene().getConditions().get(tempId);
        }

        if (condition != null) {
            isNew = false;
            List<Object> expr = condition.getExpr();
            if (expr != null && expr.size() > 0) {
                // Only the first expression item is read; it holds the "loops" string and the
                // "time" text.
                Map<String,String> itemMap = (Map<String, String>) expr.get(0);
                loopDays = itemMap.get("loops");
                loopDesc = SceneTextUtils.weekRepeatLabel(loopDays);
                time = itemMap.get("time");
            }
        }

        refreshView();
    }

    private void refreshView() {
        // The branches differ only in picker mode; repeat days are set either way.
        if (StatusBarUtil.is12HourFormat(activity)) {
            view.initTimePicker(IConditionTimerView.TimeMode.MODE_12,isNew,time);
            view.setRepeatDays(loopDays);
        }else {
            view.initTimePicker(IConditionTimerView.TimeMode.MODE_24,isNew,time);
            view.setRepeatDays(loopDays);
        }
    }

    public void openDayPicker(){
        Intent intent = new Intent(activity, ConditionTimerOptionActivity.class);
        intent.putExtra("extra_choose_day_mode", loopDays);
        ActivityNavigator.startActivityForResult(activity, intent, 1001, 0, false);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled results leave the loops unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001:
                loopDays = intent.getStringExtra("extra_choose_day");
                loopDesc = view.setRepeatDays(loopDays);
                break;
            default:
                break;
        }
    }

    public void saveCondition() {
        // Hour and minute are padded, e.g. 7 and 5 give "07:05".
        String time = StatusBarUtil.padTwoDigits(view.getHour()) + ":" + StatusBarUtil.padTwoDigits(view.getMinute());
        String name = activity.getString(R.string.timer);
        String zoneId = TimeZone.getDefault().getID();
        SceneCondition resultCondition = SceneCondition.createTimerCondition(time, name, "timer",
                TimerRule.newInstance(zoneId, loopDays, time, SceneTextUtils.nextExecuteDate(loopDays, time)));
        resultCondition.setIconUrl("");
        // The existing condition's id is copied onto the new object when it has one.
        if (condition != null && !TextUtils.isEmpty(condition.getId())){
            resultCondition.setId(condition.getId());
        }
        SceneDataManager.getInstance().saveCondition(sceneId, resultCondition, tempId);
        SceneEventPoster.postTaskCount(tempId);
        SceneEventPoster.postCountLimitReached();
    }
}
