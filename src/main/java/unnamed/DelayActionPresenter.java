/*
 * Creates or edits a delay action in the current scene. The constructor reads the scene id and a
 * task index from the activity intent. An index of -1 means a new delay, and any other index loads
 * that existing action and shows its time on the view. saveDelay stores the time as total minutes
 * plus seconds, both as strings, then posts change events.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.action.presenter.IActionPresenter;
import com.tuya.smart.scene.action.view.IDelayView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelayActionPresenter extends BasePresenter implements IActionPresenter {
    private Context mContext;
    private IDelayView mView;
    private String sceneId;
    private int taskIndex;
    private SceneTask cacheTask;

    public DelayActionPresenter(Context context, IDelayView delayView) {
        this.mContext = context;
        this.mView = delayView;
        this.sceneId = ((Activity) mContext).getIntent().getStringExtra("extra_scene_id");
        // -1, also the default when the extra is missing, marks a new delay with nothing to load.
        this.taskIndex = ((Activity) mContext).getIntent().getIntExtra("extra_task_temp_id", -1);
        if (taskIndex != -1) {
            loadDelayTask();
        }
    }

    private void loadDelayTask() {
        List<SceneTask> tasks = SceneDataManager.getInstance().getCurrentScene().getActions();
        // If the index is out of range, cacheTask stays null, and saveDelay then adds a new delay
        // instead of updating.
        if (tasks != null && tasks.size() > taskIndex) {
            cacheTask = tasks.get(taskIndex);
            Map<String, Object> map = cacheTask.getExecutorProperty();
            if (map != null) {
                // Both values are stored as strings, with hours folded into "minutes".
                // fillHourMinute fills time[0] and time[1], which are shown as the hour and
                // minute.
                String minutes = (String) map.get("minutes");
                String seconds = (String) map.get("seconds");
                int[] time = new int[2];
                SceneTimeUtils.fillHourMinute(minutes, time);
                // A missing or empty seconds value is shown as 0, while a non-numeric one makes
                // parseInt throw.
                if (TextUtils.isEmpty(seconds)) {
                    seconds = "0";
                }
                mView.showDelayTime(time[0], time[1], Integer.parseInt(seconds));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void addDelayTask(int hour, int minute, int second) {
        SceneTask delayTask = new SceneTask();
        delayTask.setActionExecutor("delay");
        Map<String, Object> property = new HashMap<>();
        // Hours are folded into total minutes, so 1 h 30 min 15 s is stored as minutes "90" and
        // seconds "15".
        property.put("minutes", "" + (hour * 60 + minute));
        property.put("seconds", "" + second);
        delayTask.setExecutorProperty(property);
        delayTask.setEntityId("delay");
        delayTask.setEntityName(mContext.getString(R.string.scene_delay));
        // Appends a new action to the scene rather than replacing one.
        SceneDataManager.getInstance().addAction(sceneId, delayTask);
    }

    private void updateDelayTask(int hour, int minute, int second) {
        Map<String, Object> property = new HashMap<>();
        property.put("minutes", "" + (hour * 60 + minute));
        property.put("seconds", "" + second);
        // A fresh property map replaces the cached task's one, and the task is saved back at its
        // original index.
        cacheTask.setExecutorProperty(property);
        SceneDataManager.getInstance().saveAction(sceneId, cacheTask, taskIndex);
    }

    public void saveDelay(int hour, int min, int second) {
        if (taskIndex == -1) {
            addDelayTask(hour, min, second);
        } else {
            // The cached action is only updated when it really is a delay. If the index pointed to
            // another kind of action, or to nothing, a new delay is added instead of overwriting
            // it.
            if (cacheTask != null && TextUtils.equals(cacheTask.getActionExecutor(), "delay")) {
                updateDelayTask(hour, min, second);
            } else {
                addDelayTask(hour, min, second);
            }
        }
        // These events are posted on every path, after the add or update.
        SceneEventPoster.postSceneIdChanged(-1);
        SceneEventPoster.postCountLimitReached();
    }
}
