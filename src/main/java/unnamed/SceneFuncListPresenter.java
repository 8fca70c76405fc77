/*
 * Function-list variant of SceneActionListPresenter that loads functions for the chosen device or
 * group and stores the built tasks in the current scene. The fields isGroup, groupId, devId, task,
 * model, sceneId and taskTempId all come from the parent class.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.action.view.IFuncListView;

public class SceneFuncListPresenter extends SceneActionListPresenter {

    public SceneFuncListPresenter(Activity mActivity, IFuncListView funcListView) {
        super(mActivity, funcListView);
    }

    @Override
    public void initData() {
        // Groups are loaded by their id converted to a string, and single devices by devId.
        if (isGroup) {
            model.loadFunctionList(String.valueOf(groupId), task);
        } else {
            model.loadFunctionList(devId, task);
        }
    }

    @Override
    public void saveTask() {
        // When there are no tasks, the method returns without saving or closing the page.
        if (buildTasks().isEmpty()) {
            return;
        }
        for (SceneTask task : buildTasks()) {
            // In edit mode each task is saved at taskTempId, and otherwise each one is appended as
            // a new action.
            if (isEditMode()) {
                SceneDataManager.getInstance().saveAction(sceneId, task, taskTempId);
            } else {
                SceneDataManager.getInstance().addAction(sceneId, task);
            }
            SceneEventPoster.postSceneIdChanged(-1);
        }
        closePage();
    }
}
