/*
 * Model for editing an existing scene. Its scene is SceneDataManager's current scene, whose
 * actions are also copied into actionTasks, and its scene map comes from the hosting activity's
 * intent extra. It flags actions whose executor is missing from SceneTaskManager.allExecutors.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.edit.model.IBaseSceneModel;

import java.util.List;
import java.util.Map;

public class EditSceneModel extends BaseSceneModel implements IBaseSceneModel {

    public EditSceneModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    protected SmartSceneBean loadScene() {
        SmartSceneBean scene = SceneDataManager.getInstance().getCurrentScene();
        // actionTasks is already initialized at this point because it is declared before scene;
        // the scene itself is not null-checked.
        if (actionTasks != null && scene.getActions() != null) {
            actionTasks.addAll(scene.getActions());
        }
        return scene;
    }

    @Override
    protected Map<String, SmartSceneBean> loadSceneMap() {
        // mContext must be an Activity, or the cast throws. A missing extra gives null.
        Map<String, SmartSceneBean> sceneMap = (Map<String, SmartSceneBean>) ((Activity) mContext).getIntent().getSerializableExtra("scene_map_data");
        return sceneMap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean hasUnknownActions() {
        // Checks the scene's own actions, not actionTasks.
        List<SceneTask> actionTasks = scene.getActions();
        if (actionTasks != null && !actionTasks.isEmpty()) {
            for (SceneTask actionTask : actionTasks) {
                if (!containsString(SceneTaskManager.allExecutors, actionTask.getActionExecutor())) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public boolean isRecommended() {
        return scene.isRecommended();
    }

    public static boolean containsString(String[] arr, String toSearch) {
        for (String anArr : arr) {
            // TextUtils.equals treats two nulls as equal, so a null executor matches a null array
            // entry.
            if (TextUtils.equals(anArr, toSearch)) {
                return true;
            }
        }
        return false;
    }
}
