/*
 * Unpacks a result map from BaseSceneModel's local-scene callbacks. It keeps the success list,
 * failure list and error codes for later reads, and returns successes and failures as one list,
 * successes first.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.edit.model.ISceneZigbeeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalSceneZigbeeModel extends BaseModel implements ISceneZigbeeModel {
    private List<SceneTask> sucTasks = new ArrayList<>();

    private List<SceneTask> failTasks = new ArrayList<>();

    private Map<String, Integer> errorCodes = new HashMap<>();

    public LocalSceneZigbeeModel(Context context) {
        super(context);
    }

    public List<SceneTask> parseResult(Map<String, Object> resultMap) {
        List<SceneTask> tasks = new ArrayList<>();

        // Keeps the map's own lists rather than copies. A map without errorCode, such as the one
        // configLocalSceneTasks sends, leaves getErrorCodes returning null.
        sucTasks = (List<SceneTask>) resultMap.get("sucTasks");
        failTasks = (List<SceneTask>) resultMap.get("failTasks");
        errorCodes = (Map<String, Integer>) resultMap.get("errorCode");
        tasks.addAll(sucTasks);
        tasks.addAll(failTasks);
        return tasks;
    }

    public Map<String, Integer> getErrorCodes() {
        return errorCodes;
    }

    public List<SceneTask> getSucTasks() {
        return sucTasks;
    }

    public List<SceneTask> getFailTasks() {
        return failTasks;
    }

    @Override
    public void onDestroy() {

    }
}
