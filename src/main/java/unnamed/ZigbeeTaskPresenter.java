/*
 * Shows the outcome of configuring scene tasks on Zigbee devices. loadTaskResult reads the
 * "zigbeeTask" map from the intent, has LocalSceneZigbeeModel parse it, sizes the view and shows
 * the succeeded and failed lists with the model's error codes. Message 2001 delivers a new map and
 * refreshes the lists in the same way.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.edit.view.ISceneZigbeeView;

import java.util.List;
import java.util.Map;

public class ZigbeeTaskPresenter extends BasePresenter{

    private Activity activity;

    private LocalSceneZigbeeModel taskManager;
    private ISceneZigbeeView view;

    public ZigbeeTaskPresenter(Context context, ISceneZigbeeView view) {
        this.activity = (Activity) context;
        taskManager = new LocalSceneZigbeeModel(context);
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 2001:
                Result result = (Result) msg.obj;
                // The map holds the lists under the keys "sucTasks" and "failTasks".
                final Map<String, List<SceneTask>> map = (Map<String, List<SceneTask>>) result.getObj();
                List<SceneTask> sucTasks = map.get("sucTasks");
                List<SceneTask> failTasks = map.get("failTasks");
                view.showResult(sucTasks, failTasks, taskManager.getErrorCodes());
                break;
        }

        return super.handleMessage(msg);
    }

    public void loadTaskResult() {
        final Map<String, List<SceneTask>> map = (Map<String, List<SceneTask>>) activity.getIntent().getSerializableExtra("zigbeeTask");
        List<SceneTask> payloadStatusList = taskManager.parseResult((Map) map);
        // Each parsed task adds 40 dp to a 119 dp base, and sizing is applied only above 215 dp.
        // For example, 3 tasks give 239 dp with a 120 dp list, and 12 tasks give 599 dp, which
        // becomes 550 dp with a 431 dp list.
        int size = payloadStatusList.size()* 40;
        int normalStateHeight = 119 + size;
        if (normalStateHeight > 215) {
            int dpHeight = normalStateHeight;
            // Cap the dialog at 550dp and shrink the list by the overflow
            if ((119 + size) > 550) {
                size = size - (size + 119 - 550);
                dpHeight = 550;
            }
            view.showCountdown(DensityUtils2.dpToPx(activity, dpHeight), DensityUtils2.dpToPx(activity, size));
        }
        List<SceneTask> sucTasks = map.get("sucTasks");
        List<SceneTask> failTasks = map.get("failTasks");
        view.showResult(sucTasks, failTasks, taskManager.getErrorCodes());

        // The success state is shown only when no task failed.
        if (failTasks.isEmpty()) {
            view.showSuccess();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * These return the model's lists rather than the map read from the intent.
     */
    public List<SceneTask> getSuccessTasks(){
        return taskManager.getSucTasks();
    }

    public List<SceneTask> getFailedTasks(){
        return taskManager.getFailTasks();
    }
}
