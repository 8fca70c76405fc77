/*
 * Abstract model behind scene editing. It keeps the scene being edited, sends create, modify,
 * delete, enable and disable requests to the home SDK's scene manager, and reports each outcome
 * through resultSuccess or resultError with a numeric code. Subclasses supply the scene and scene
 * map through loadScene and loadSceneMap, which run as field initializers during construction.
 * Actions and conditions are read live from SceneDataManager's current scene rather than from the
 * scene field, and the scene field is replaced only after a successful modify. Geofences are
 * registered or removed with the map service for conditions of entity type 10. Zigbee local-scene
 * configuration goes through LocalSceneHolder, and its results are kept in sucTasks and failTasks
 * so retryFailedTasks can resend the failures.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaZigBeeConfigLocalSceneCallback;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneIdBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.map.AbsGeoFenceService;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.callback.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.edit.model.IBaseSceneModel;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.statapi.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseSceneModel extends BaseModel implements IBaseSceneModel {
    /**
     * Set to true by removeAction, removeCondition, modifyScene and markSceneChanged, and cleared
     * nowhere in this class; isSceneChanged reports it.
     */
    private boolean sceneChanged = false;
    protected boolean edited = false;

    /**
     * Tasks reported successful by the latest local-scene configuration. Each config callback
     * clears and refills it, and retryFailedTasks adds to it without duplicates.
     */
    private List<SceneTask> sucTasks = new ArrayList<>();

    /**
     * Tasks still failing after the latest configuration. retryFailedTasks resends a snapshot of
     * this list and removes whatever then succeeds.
     */
    private List<SceneTask> failTasks = new ArrayList<>();

    /**
     * Looked up once per instance and may be null, so the create callback checks it before logging
     * an event.
     */
    private StatService statService = (StatService) ServiceLocator.getInstance().getService(
            StatService.class.getName());

    /**
     * Declared before scene so that it already exists when the scene initializer below calls
     * loadScene; EditSceneModel fills it there.
     */
    protected List<SceneTask> actionTasks = new ArrayList<>();

    protected List<PreCondition> preConditions = new ArrayList<>();

    /**
     * Field initializers run after BaseModel's constructor but before any subclass constructor
     * body, so a loadScene implementation sees no subclass field values yet.
     */
    protected SmartSceneBean scene = loadScene();

    /**
     * May be null, since NewSceneModel returns null for it.
     */
    protected Map<String, SmartSceneBean> sceneMap = loadSceneMap();

    /**
     * Released in onDestroy.
     */
    protected SceneRequestBusiness helper = new SceneRequestBusiness();

    protected abstract SmartSceneBean loadScene();

    protected abstract Map<String, SmartSceneBean> loadSceneMap();

    public BaseSceneModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void markEdited() {
        edited = true;
    }

    @Override
    public boolean isEdited() {
        return edited;
    }

    @Override
    public boolean hasUnknownActions() {
        // Default for models that do not inspect executors; EditSceneModel overrides it.
        return false;
    }

    @Override
    public List<SceneTask> getActions() {
        // Reads the shared current scene, not the scene field. A missing list becomes a fresh
        // empty list that is not attached to the scene, so adding to it changes nothing stored.
        List<SceneTask> result = SceneDataManager.getInstance().getCurrentScene().getActions();
        if (result != null) {
            return result;
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public void removeAction(SceneTask task, final int position) {
        markEdited();
        sceneChanged = true;
        // Removal goes by position within the scene's id; the task argument is not used.
        SceneDataManager.getInstance().removeAction(scene.getId(), position);
    }

    @Override
    public void deleteScene() {
        TuyaHomeSdk.newSceneInstance(scene.getId()).deleteScene(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1105, errorCode, errorMessage);

            }

            @Override
            public void onSuccess() {
                // Local cleanup runs only after the SDK confirms the delete: the stored scene is
                // dropped first, then each condition is passed to removeGeoFence, which ignores
                // all but geofence conditions.
                SceneDataManager.getInstance().deleteScene(scene.getId());

                if (scene.getConditions() != null && !scene.getConditions().isEmpty()) {
                    for (SceneCondition sceneCondition : scene.getConditions()) {
                        removeGeoFence(sceneCondition);
                    }
                }

                resultSuccess(1104, scene);
            }
        });

    }

    @Override
    public void removeRecommendScene() {
        // The scene id must parse as a long; an empty or non-numeric id throws
        // NumberFormatException before any request is sent. Outcomes reuse the delete codes 1104
        // and 1105.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneRemove(SceneTextUtils.getFamilyId(), Long.parseLong(scene.getId())
                , null, new IResultCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        resultError(1105, errorCode, errorMessage);
                    }

                    @Override
                    public void onSuccess() {
                        resultSuccess(1104, scene);
                    }
                });
    }

    @Override
    public String getName() {
        // Never returns null; a scene without a name yields an empty string.
        String name = "";
        if (scene.getName() != null) {
            name = scene.getName();
        }
        return name;
    }

    @Override
    public void createScene(final SmartSceneBean scene) {
        // a lone condition of entity type 99 is sent as no conditions at all
        if (scene.getConditions() != null && scene.getConditions().size() == 1
                && scene.getConditions().get(0).getEntityType() == 99) {
            scene.setConditions(null);
            // A scene stripped this way is also switched on before it is sent.
            scene.setEnabled(true);
        }
        TuyaHomeSdk.getSceneManagerInstance().createScene(SceneTextUtils.getFamilyId(), scene.getName(), scene.isTop(), scene.getBackground(), scene.getCoverColor(), scene.getCoverIcon()
                , scene.getConditions(), scene.getActions(), scene.getPreConditions(), scene.getMatchType(), new ITuyaResultCallback<SceneBean>() {
                    @Override
                    public void onSuccess(SceneBean result) {
                        handleSceneCreated(result);

                    }

                    private void handleSceneCreated(SceneBean result) {
                        // Stores the bean passed in, while listeners get the SDK's returned
                        // SceneBean under code 1102.
                        SceneDataManager.getInstance().saveScene(scene);
                        resultSuccess(1102, result);
                        if (null != statService) {
                            statService.event("3dc882b1117ac292453db90538944c24");
                        }

                        // Geofences are registered from the returned bean's conditions, and only
                        // when SceneTextUtils finds a geofence among them.
                        if (SceneTextUtils.hasGeofenceCondition(result.getConditions()))
                            startGeoFences(result);
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        resultError(1103, errorCode, errorMessage);
                    }
                });

    }

    public void startGeoFences(SceneBean scene) {
        AbsGeoFenceService mapService = (AbsGeoFenceService) ServiceLocator.getInstance().getService(AbsGeoFenceService.class.getName());
        // Without a map service the method returns silently and no fence is registered.
        if (mapService == null) {
            return;
        }
        for (SceneCondition con : scene.getConditions()) {
            if (con.getEntityType() == 10) {
                try {
                    String geoFenceId = con.getEntityId();
                    String status = "";
                    // The first expr entry is read as a list whose third item is the trigger
                    // status; for example, an entry of [x, y, "enter"] yields "enter", and a
                    // shorter entry leaves the status empty.
                    List<Object> itemList = con.getExpr();
                    if (itemList != null && itemList.size() > 0) {
                        List items = (List) itemList.get(0);
                        if (items != null && items.size() > 2) {
                            status = (String) items.get(2);
                        }
                    }
                    ConditionExtraInfoBean extraInfoBean = con.getExtraInfo();
                    // The center map must hold latitude and longitude as Double values. A
                    // different type throws ClassCastException, which the catch below only prints,
                    // so one bad condition does not stop the loop over the rest.
                    if (extraInfoBean != null && extraInfoBean.getCenter() != null) {
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setLat((Double) extraInfoBean.getCenter().get("latitude"));
                        locationInfo.setLng((Double) extraInfoBean.getCenter().get("longitude"));
                        locationInfo.setAddress(extraInfoBean.getGeotitle());
                        locationInfo.setGeoFenceRadius(extraInfoBean.getRadius());
                        locationInfo.setGeoFenceId(geoFenceId);
                        // 1 when the condition fires on entering the fence, 2 otherwise
                        int geoFenceStatus = TextUtils.equals(status, "enter") ? 1 : 2;
                        // Success needs no action; failures are only logged under the GEOFENCE
                        // tag.
                        mapService.addGeoFence(geoFenceStatus, locationInfo, new OnTuyaGeoFenceStatusListener() {
                            @Override
                            public void onFailure(Exception error) {
                                L.e("GEOFENCE", error.getMessage());
                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public void updateRecommendScene(SmartSceneBean scene) {
        // Strips a lone type-99 condition as createScene does, but leaves the enabled flag
        // unchanged.
        if (scene.getConditions() != null && scene.getConditions().size() == 1
                && scene.getConditions().get(0).getEntityType() == 99) {
            scene.setConditions(null);
        }
        final SceneBean newScene = new SceneBean();
        newScene.setActions(scene.getActions());
        newScene.setBackground(scene.getBackground());
        newScene.setCode(scene.getCode());
        newScene.setConditions(scene.getConditions());
        newScene.setEnabled(scene.isEnabled());
        newScene.setStickyOnTop(scene.isTop());
        newScene.setId(scene.getId());
        newScene.setName(scene.getName());
        newScene.setMatchType(scene.getMatchType());
        newScene.setBoundForPanel(scene.isBoundForPanel());
        newScene.setPreConditions(scene.getPreConditions());
        newScene.setNewLocalScene(scene.isNewLocalScene());
        newScene.setLocalLinkage(scene.isLocalLinkage());
        newScene.setStickyOnTop(scene.isTop());
        newScene.setDisplayColor(scene.getCoverColor());
        newScene.setCoverIcon(scene.getCoverIcon());

        // The id must parse as a long, as in removeRecommendScene. Outcomes use the create codes
        // 1102 and 1103.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneSave(SceneTextUtils.getFamilyId(), Long.parseLong(newScene.getId()), newScene, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1103, errorCode, errorMessage);
            }

            @Override
            public void onSuccess() {
                // Reports the copied SceneBean; nothing is saved to SceneDataManager on this path.
                resultSuccess(1102, newScene);
            }
        });
        new SceneRequestBusiness();
    }

    @Override
    public void modifyScene(SmartSceneBean scene) {

        if (scene.getConditions() != null && scene.getConditions().size() == 1
                && scene.getConditions().get(0).getEntityType() == 99) {
            scene.setConditions(null);
        }

        // The copy carries the same fields as in updateRecommendScene, plus the disable time.
        final SceneBean newScene = new SceneBean();
        newScene.setActions(scene.getActions());
        newScene.setBackground(scene.getBackground());
        newScene.setCode(scene.getCode());
        newScene.setConditions(scene.getConditions());
        newScene.setEnabled(scene.isEnabled());
        newScene.setStickyOnTop(scene.isTop());
        newScene.setId(scene.getId());
        newScene.setName(scene.getName());
        newScene.setMatchType(scene.getMatchType());
        newScene.setBoundForPanel(scene.isBoundForPanel());
        newScene.setPreConditions(scene.getPreConditions());
        newScene.setNewLocalScene(scene.isNewLocalScene());
        newScene.setLocalLinkage(scene.isLocalLinkage());
        newScene.setStickyOnTop(scene.isTop());
        newScene.setCoverIcon(scene.getCoverIcon());
        newScene.setDisplayColor(scene.getCoverColor());
        newScene.setDisableTime(scene.getDisableTime());
        // Set before the request is sent, so the flag stays true even if the modify fails.
        sceneChanged = true;
        TuyaHomeSdk.newSceneInstance(newScene.getId()).modifyScene(newScene, new ITuyaResultCallback<SceneBean>() {
            @Override
            public void onSuccess(SceneBean result) {
                handleSceneModified(result);
            }

            private void handleSceneModified(SceneBean result) {
                // The SDK's result is wrapped, stored and reported under code 1106 before it
                // replaces the scene field, so getters such as getName and isTop then read the
                // returned copy.
                SmartSceneBean smartSceneBean = new SmartSceneBean(result);
                SceneDataManager.getInstance().saveScene(smartSceneBean);
                resultSuccess(1106, smartSceneBean);
                // The qualifier is required: inside the callback, a bare scene would name the
                // method parameter rather than the field.
                BaseSceneModel.this.scene = smartSceneBean;
                if (SceneTextUtils.hasGeofenceCondition(result.getConditions()))
                    startGeoFences(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1107, errorCode, errorMessage);
            }
        });

    }

    @Override
    public List<SceneTask> getTaskList() {
        // Same live list as getActions.
        return getActions();
    }

    @Override
    public void removeCondition(SceneCondition condition, int position) {
        sceneChanged = true;
        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        // A position outside the list is ignored, but geofence removal below still runs for the
        // given condition.
        if (conditions != null && conditions.size() > position) {
            conditions.remove(position);
        }

        removeGeoFence(condition);
    }

    private void removeGeoFence(SceneCondition condition) {
        // Only conditions of entity type 10 have fences. Nothing happens when the map service is
        // missing.
        if (condition != null && condition.getEntityType() == 10) {

            AbsGeoFenceService mapService = (AbsGeoFenceService) ServiceLocator.getInstance().getService(AbsGeoFenceService.class.getName());
            if (mapService != null) {
                mapService.removeGeoFence(condition.getEntityId(), new OnTuyaGeoFenceStatusListener() {
                    @Override
                    public void onFailure(Exception error) {
                        L.e("GEOFENCE", error.getMessage());
                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }

        }
    }

    @Override
    public void markSceneChanged() {
        sceneChanged = true;
    }

    @Override
    public List<SceneCondition> getConditions() {
        return getSceneConditions();
    }

    @Override
    public List<SceneCondition> getConditionsByEntityId(String sensorId) {
        List<SceneCondition> resultConditions = new ArrayList<>();
        List<SceneCondition> conditions = SceneDataManager.getInstance().getCurrentScene().getConditions();
        if (conditions != null) {
            for (SceneCondition sceneCondition : conditions) {
                // Only conditions of entity type 9 whose entity id equals sensorId are collected.
                // The result is an empty list when none match or the scene has no conditions.
                if (sceneCondition.getEntityType() == 9 && sceneCondition.getEntityId().equals(sensorId)) {
                    resultConditions.add(sceneCondition);
                }
            }
        }
        return resultConditions;
    }

    @Override
    public SmartSceneBean getScene() {
        return scene;
    }

    @Override
    public List<SceneCondition> getSceneConditions() {
        // Same live-or-empty rule as getActions: a fresh empty list is returned when the scene has
        // none.
        List<SceneCondition> result = SceneDataManager.getInstance().getCurrentScene().getConditions();
        if (result == null) {
            return new ArrayList<>();
        } else {
            return result;
        }
    }

    @Override
    public boolean isSceneChanged() {
        return sceneChanged;
    }

    @Override
    public void onDestroy() {
        helper.onDestroy();
        // Also drops the shared local scene, as exitEdit does.
        LocalSceneHolder.clearLocalScene();
    }

    @Override
    public boolean isTop() {
        // These accessors work on the scene field. In both subclasses that field is the current
        // scene from SceneDataManager until modifyScene replaces it.
        return scene.isTop();
    }

    @Override
    public void setTop(boolean isTop) {
        scene.setTop(isTop);
    }


    @Override
    public int getMatchType() {
        return scene.getMatchType();
    }

    @Override
    public void setMatchType(int matchType) {
        scene.setMatchType(matchType);
    }

    @Override
    public List<SceneTask> getActionTasks() {
        return actionTasks;
    }

    @Override
    public void configLocalScene(final List<SceneTask> addTasks, final List<SceneTask> deletedTasks) {
        // The holder receives copies, but the callback below still changes the caller's addTasks
        // list and leaves only the failed adds in it.
        List<SceneTask> actionTasks = new ArrayList<>();
        actionTasks.addAll(addTasks);
        List<SceneTask> deletedActionTasks = new ArrayList<>();
        deletedActionTasks.addAll(deletedTasks);
        LocalSceneHolder.createLocalScene(actionTasks, deletedActionTasks);
        LocalSceneHolder.getLocalScene().startConfigLocalScene(new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> successTasks, Map<String, Integer> errorCode) {
                Map<String, Object> result = new HashMap<>();

                // Order matters here. For example, with adds [A, B, C], deletes [D] and successes
                // [A, D], addTasks becomes [B, C], which is stored as failTasks. Deleted tasks are
                // removed from successTasks before it is copied, so sucTasks becomes [A].
                addTasks.removeAll(successTasks);
                successTasks.removeAll(deletedTasks);
                sucTasks.clear();
                failTasks.clear();
                sucTasks.addAll(successTasks);
                failTasks.addAll(addTasks);
                String gwId = "";
                String gid = "";
                String sid = "";

                // The loop does not stop early, so the last success carrying a gateway id supplies
                // gwId, gid and sid together.
                for (SceneTask task : successTasks) {
                    Map<String, Object> task_extra_property = task.getExtraProperty();
                    if (task_extra_property != null) {
                        String gw_id = (String) task_extra_property.get("gwId");
                        if (!TextUtils.isEmpty(gw_id) && !TextUtils.equals(gwId, "null")) {
                            gwId = gw_id;
                            gid = (String) task_extra_property.get("gid");
                            sid = (String) task_extra_property.get("sid");
                        }
                    }
                }
                // tasks without a complete scene id take the one found above
                for (SceneTask task : successTasks) {
                    if (task.getSceneIdBean() != null
                            && !TextUtils.isEmpty(task.getSceneIdBean().getGwId())
                            && !TextUtils.isEmpty(task.getSceneIdBean().getGid())
                            && !TextUtils.isEmpty(task.getSceneIdBean().getSid())
                            && !TextUtils.equals(task.getSceneIdBean().getGwId(), "null")) {

                    } else {
                        // When no success carried a gateway id, incomplete tasks are left as they
                        // are.
                        if (!TextUtils.isEmpty(gwId)) {
                            SceneIdBean sceneIdBean = new SceneIdBean();
                            sceneIdBean.setGwId(gwId);
                            sceneIdBean.setGid(gid);
                            sceneIdBean.setSid(sid);
                            task.setSceneId(sceneIdBean);
                        }
                    }
                }
                // The map holds the live field lists, not copies, so a later retryFailedTasks
                // changes what earlier receivers of this map see.
                result.put("sucTasks", sucTasks);
                result.put("failTasks", failTasks);
                result.put("errorCode", errorCode);
                // Code 1112 means nothing succeeded, failed or returned an error, as when both
                // input lists are empty; any other outcome reports 1108.
                if(sucTasks.isEmpty() && failTasks.isEmpty() && errorCode.isEmpty()){
                    resultSuccess(1112, result);
                }else{
                    resultSuccess(1108, result);
                }
            }
        });
    }

    @Override
    public void configLocalSceneTasks(final List<SceneTask> tasks) {
        List<SceneTask> actionTasks = new ArrayList<>();
        actionTasks.addAll(tasks);
        // All given tasks go in the deleted-task list, and the add list is empty.
        LocalSceneHolder.createLocalScene(new ArrayList<SceneTask>(), actionTasks);
        LocalSceneHolder.getLocalScene().startConfigLocalScene(new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> successTasks, Map<String, Integer> errorCode) {
                Map<String, Object> result = new HashMap<>();

                // After this call, tasks holds only the failures. No scene ids are filled in and
                // no error codes are reported, unlike in configLocalScene.
                tasks.removeAll(successTasks);
                sucTasks.clear();
                failTasks.clear();
                sucTasks.addAll(successTasks);
                failTasks.addAll(tasks);

                result.put("sucTasks", sucTasks);
                result.put("failTasks", failTasks);

                resultSuccess(1110, result);
            }
        });
    }

    @Override
    public void retryFailedTasks(final int type) {
        final List<SceneTask> tasks = new ArrayList<>();
        // The retry works on a snapshot, so failTasks can be changed in the callback while the
        // resend is in progress. A local scene must already exist in LocalSceneHolder from an
        // earlier config call.
        tasks.addAll(failTasks);
        LocalSceneHolder.getLocalScene().retrySendCommandTask(tasks, new ITuyaZigBeeConfigLocalSceneCallback() {
            @Override
            public void onLocalSceneConfigSuccess(List<SceneTask> successTasks, Map<String, Integer> errorCode) {
                for (SceneTask task : successTasks) {
                    // Tasks already listed, compared with equals, are not added twice.
                    if (!sucTasks.contains(task)) {
                        sucTasks.add(task);
                    }
                }
                failTasks.removeAll(successTasks);
                Map<String, Object> result = new HashMap<>();
                result.put("sucTasks", sucTasks);
                result.put("failTasks", failTasks);
                result.put("errorCode", errorCode);
                // A type of 60 reports code 1111; any other value reports 1109.
                if(type == 60){
                    resultSuccess(1111, result);
                }else{
                    resultSuccess(1109, result);
                }

            }
        });
    }

    @Override
    public void queryConditionTypes() {
        TuyaHomeSdk.getSceneManagerInstance().getConditionListAll(SceneTextUtils.getFamilyId(), ConditionSourceHelper.getConditionSource(), "", new ITuyaResultCallback<List<ConditionListBean>>() {
            @Override
            public void onSuccess(List<ConditionListBean> result) {
                handleConditionList(result);
            }

            private void handleConditionList(List<ConditionListBean> result) {
                // Both flags stay false for a null or empty list. Each becomes true as soon as one
                // entry has entity type 9 or 11, and the pair is reported under code 1120.
                boolean extra_exist_faceDetect = false;
                boolean extra_exist_doorreconition = false;
                if (result != null) {
                    for (ConditionListBean conditionListBean : result) {
                        if (conditionListBean.getEntityType() == 9) {
                            extra_exist_faceDetect = true;
                        } else if (conditionListBean.getEntityType() == 11) {
                            extra_exist_doorreconition = true;
                        }
                    }
                }

                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("extra_exist_faceDetect", extra_exist_faceDetect);
                resultMap.put("extra_exist_doorreconition", extra_exist_doorreconition);
                resultSuccess(1120, resultMap);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Held in memory only and null until setDescription is called.
     */
    private String description;

    @Override
    public boolean isNewScene() {
        // A null or empty id counts as a new scene.
        return TextUtils.isEmpty(scene.getId());
    }

    @Override
    public String getEditorLabel() {
        return getName();
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void exitEdit() {
        // 放弃 Zigbee 本地联动配置
        LocalSceneHolder.clearLocalScene();
    }

    @Override
    public void enableScene(final String sceneId) {
        TuyaHomeSdk.newSceneInstance(sceneId).enableScene(sceneId, new IResultCallback() {

            @Override
            public void onSuccess() {
                // The loading dialog is dismissed on both outcomes before reporting. Enable and
                // disable share codes 1121 and 1122, and success carries the scene id.
                LoadingDialog2.dismissLoading();
                resultSuccess(1121, sceneId);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialog2.dismissLoading();
                resultError(1122, errorCode, errorMessage);

            }
        });

    }

    @Override
    public void disableScene(final String sceneId) {
        TuyaHomeSdk.newSceneInstance(sceneId).disableScene(sceneId, new IResultCallback() {


            @Override
            public void onSuccess() {
                // Same dialog handling and codes as enableScene.
                LoadingDialog2.dismissLoading();
                resultSuccess(1121, sceneId);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                LoadingDialog2.dismissLoading();
                resultError(1122, errorCode, errorMessage);
            }
        });
    }

}
