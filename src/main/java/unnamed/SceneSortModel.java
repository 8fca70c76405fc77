/*
 * Reorders and deletes scenes. saveSceneOrder sends the ids in list order for the current family
 * and reports 1500 on success or 1501 on failure. deleteScene first clears the scene's tasks from
 * the local gateway, but only for a non-local scene with no conditions whose actions reach a
 * zigbee sub-device. It then deletes the scene on the server; on success it removes the scene from
 * SceneDataManager and reports 1502, and on failure it reports 1503. onDestroy clears the local
 * scene that a deletion may have created.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeConfigLocalSceneCallback;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.main.model.ISceneSortModel;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SceneSortModel extends BaseModel implements ISceneSortModel {

    public SceneSortModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void saveSceneOrder(List<SmartSceneBean> sceneBeans) {

        // Only ids are sent, and their position in sceneBeans defines the new order.
        List<String> ids = new ArrayList<>();
        for (SmartSceneBean bean : sceneBeans) {
            ids.add(bean.getId());
        }
        TuyaHomeSdk.getSceneManagerInstance().sortSceneList(SceneTextUtils.getFamilyId(), ids, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1501, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(1500, "");
            }
        });
    }


    @Override
    public void deleteScene(final SmartSceneBean sceneBean) {
        List<SceneTask> tasks = sceneBean.getActions();
        List<SceneCondition> conditions = sceneBean.getConditions();
        // Local cleanup is only tried for scenes that are not local linkages, have at least one
        // action and have no conditions.
        if (!sceneBean.isLocalLinkage() && tasks != null && !tasks.isEmpty() && (conditions == null || conditions.isEmpty())) {
            boolean checkedZigbee = false;
            // The loop stops at the first action whose device is a zigbee sub-device. Actions with
            // unknown devices are skipped.
            for (SceneTask task :
                 tasks) {
                String devId = task.getEntityId();
                DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                if (bean != null && bean.isZigBeeSubDev()) {
                    checkedZigbee = true;
                    break;
                }
            }
            if (checkedZigbee) {
                // Every action is passed, not just the zigbee ones. This runs before the server
                // delete and whatever its result.
                deleteLocalTasks(sceneBean.getActions());
            }

        }
        TuyaHomeSdk.newSceneInstance(sceneBean.getId()).deleteScene(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(1503, code, error);
            }

            @Override
            public void onSuccess() {
                // The shared cache only changes after the server confirms the delete.
                SceneDataManager.getInstance().deleteScene(sceneBean.getId());
                resultSuccess(1502, "");
            }
        });
    }

    /**
     * 删除本地zigbee场景
     */
    public void deleteLocalTasks(List<SceneTask> zigbeeTasks) {
        // Copied into a new list, so the holder gets its own list rather than the scene's action
        // list.
        List<SceneTask> lastLocalApp = new ArrayList<>();
        lastLocalApp.addAll(zigbeeTasks);
        LocalSceneHolder.createLocalScene(new ArrayList(), lastLocalApp);
        // The outcome is only logged with the number of tasks reported back; no result is posted.
        LocalSceneHolder.getLocalScene().startConfigLocalScene(new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> tasks, Map<String, Integer> map) {
                String value = "";
                if (tasks != null) {
                    value = "zigbee delete size:" + tasks.size();
                } else {
                    value = "zigbee delete size 0";
                }
                L.i("HHHHH", value);
            }
        });
    }

    @Override
    public void onDestroy() {
        LocalSceneHolder.clearLocalScene();

    }
}
