/*
 * Loads the functions a device or group offers as scene actions and keeps them as wrappers that
 * the caller reads and edits by id. loadFunctionList fetches them from the scene manager and
 * rebuilds functionList. It then signals the handler with 1201, or reports 1202 through
 * resultError. getActions, getActionsById and updateActionChooseKey all read that one list, so
 * they see whatever the last successful load left.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.action.model.IActionListModel;
import com.tuya.smart.scene.base.bean.FunctionListBeanWrapper;
import com.tuyasmart.stencil.bean.ActionBeanWrapper;

import java.util.ArrayList;
import java.util.List;

public class ActionListModel extends BaseModel implements IActionListModel {

    private SceneRequestBusiness helper = new SceneRequestBusiness();
    private List<FunctionListBeanWrapper> functionList = new ArrayList<>();
    /**
     * Set at construction. When true, the function list is requested by group id, otherwise by
     * device id; both paths handle the result the same way.
     */
    private boolean byGroup;

    public ActionListModel(Context context, SafeHandler handler, boolean byGroup) {
        super(context, handler);

        this.byGroup = byGroup;
    }

    @Override
    public void onDestroy() {
        helper.onDestroy();
    }

    @Override
    public void loadFunctionList(final String groupId, final SceneTask task) {
        // An empty id returns without a request or handler message, so the caller gets neither
        // 1201 nor 1202.
        if (TextUtils.isEmpty(groupId)) {
            return;
        }

        if (byGroup) {
            TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskFunctionListByGoup(groupId, new ITuyaResultCallback<List<FunctionListBean>>() {
                @Override
                public void onSuccess(List<FunctionListBean> result) {
                    // Cleared only on success, so a failed load leaves the previous functions in
                    // place.
                    functionList.clear();
                    List<SceneTask> actions = new ArrayList<>();

                    // An existing task is wrapped in a one-element list so
                    // buildTaskFunctionWrappers can build the wrappers against it. Without a task
                    // the plain builder is used.
                    if(task != null){
                        actions.add(task);
                        functionList.addAll(SceneBeanConverter.buildTaskFunctionWrappers(result, actions));
                    } else {
                        functionList.addAll(SceneBeanConverter.buildFunctionWrappers(result));
                    }

                    mHandler.sendEmptyMessage(1201);
                }

                @Override
                public void onError(String errorCode, String error) {
                    resultError(1202, errorCode, error);
                }
            });
        } else {
            TuyaHomeSdk.getSceneManagerInstance().getDeviceTaskFunctionList(groupId, new ITuyaResultCallback<List<FunctionListBean>>() {
                @Override
                public void onSuccess(List<FunctionListBean> result) {
                    functionList.clear();
                    List<SceneTask> actions = new ArrayList<>();

                    if(task != null){
                        actions.add(task);
                        functionList.addAll(SceneBeanConverter.buildTaskFunctionWrappers(result, actions));
                    } else {
                        functionList.addAll(SceneBeanConverter.buildFunctionWrappers(result));
                    }

                    mHandler.sendEmptyMessage(1201);
                }

                @Override
                public void onError(String errorCode, String error) {
                    resultError(1202, errorCode, error);
                }
            });
        }
    }

    @Override
    public List<ActionBeanWrapper> getActions() {
        // Returns a new list holding the same wrapper objects. Adding or removing entries leaves
        // functionList alone, but changing a wrapper changes the stored one.
        List<ActionBeanWrapper> beanWrapperList = new ArrayList<>();
        beanWrapperList.addAll(functionList);
        return beanWrapperList;
    }

    @Override
    public List<ActionBeanWrapper> getActionsById(int id) {
        List<ActionBeanWrapper> beanWrapperList = new ArrayList<>();
        for (ActionBeanWrapper beanWrapper : functionList) {
            if (id == beanWrapper.getId()) {
                beanWrapperList.add(beanWrapper);
            }
        }
        return beanWrapperList;
    }

    @Override
    public boolean updateActionChooseKey(ActionBeanWrapper beanWrapper) {
        // Only the first wrapper with a matching id is updated, while getActionsById returns every
        // match. Returns false, changing nothing, when no id matches.
        for (ActionBeanWrapper actionBeanWrapper : functionList) {
            if (beanWrapper.getId() == actionBeanWrapper.getId()) {
                actionBeanWrapper.setChooseKey(beanWrapper.getChooseKey());
                return true;
            }
        }
        return false;
    }

}
