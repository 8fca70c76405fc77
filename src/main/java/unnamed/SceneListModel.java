/*
 * Backs a scene list screen. It loads the current home's scenes, reports whether each scene can
 * run, runs cloud and local scenes, switches scenes on and off, and keeps geofences in step with
 * location conditions. Results reach the presenter through resultSuccess and resultError as
 * numeric codes. Scene data itself lives in the shared SceneDataManager and its sorted list, which
 * several callbacks update in place once a request succeeds. Loading starts with
 * loadCurrentHomeScenes, which registers a family callback; that callback makes sure the home
 * details exist before it subscribes to scene data. onDestroy unregisters that callback, stops the
 * request helper and the scene manager, and drops the local scene holder.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.map.AbsGeoFenceService;
import com.tuya.smart.map.bean.LocationInfo;
import com.tuya.smart.map.callback.OnTuyaGeoFenceStatusListener;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.main.model.ISceneListModel;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneListModel extends BaseModel implements ISceneListModel {
    /**
     * Holds the map that SceneDataManager returned at construction. getSceneMap and
     * setSceneEnabled use this reference rather than asking the manager again.
     */
    private Map<String, SmartSceneBean> sceneMap = SceneDataManager.getInstance().getSceneMap();
    /**
     * Empty until requestSceneAppearances receives its first list, which then replaces this one.
     */
    private ArrayList<String> sceneIds = new ArrayList<>();
    private boolean isInit = false;

    /**
     * Registered by loadCurrentHomeScenes and removed in onDestroy. If no HomeBean is cached yet,
     * it fetches the home detail first. Scene loading follows on both success and failure of that
     * fetch, and only success also calls refreshScenes.
     */
    private OnCurrentFamilyGetter familyGetter = new OnCurrentFamilyGetter() {
        @Override
        public void onCurrentFamilyGot(long homeId, String name) {
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(homeId).getHomeBean();

            if (homeBean == null) {
                TuyaHomeSdk.newHomeInstance(homeId).getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {
                        loadSceneList();
                        SceneListModel.this.refreshScenes();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        loadSceneList();
                    }
                });
            } else {
                loadSceneList();
            }
        }
    };
    private AbsFamilyService familyService;
    private ArrayList<SmartSceneBean> sceneBeans = new ArrayList<>();
    /**
     * Sends the recommendation-collection request; onDestroy calls its onDestroy.
     */
    private SceneRequestBusiness sceneBusiness = new SceneRequestBusiness();

    public SceneListModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);
    }

    @Override
    public void onDestroy() {
        // familyService is only set once loadCurrentHomeScenes has run, so without that call there
        // is nothing to unregister.
        if (familyGetter != null && familyService != null) {
            familyService.removeCurrentFamilyGetter(familyGetter);
        }
        if (sceneBusiness != null) {
            sceneBusiness.onDestroy();
        }
        // Tears down the shared scene manager and any local scene that the execute methods
        // created.
        TuyaHomeSdk.getSceneManagerInstance().onDestroy();
        LocalSceneHolder.clearLocalScene();
    }

    /**
     * 获取场景外观列表
     */
    @Override
    public void requestSceneAppearances() {
        // Each call adds a new listener. On load, the delivered list replaces sceneIds and is
        // posted with code 20005; on failure nothing is posted.
        SceneDataManager.getInstance().addSceneAppearanceListener(new SceneCacheDataManager.SceneAppearanceListener() {
            @Override
            public void onAppearancesLoaded(ArrayList<String> dataList) {
                sceneIds = dataList;
                resultSuccess(20005, dataList);
            }

            @Override
            public void onAppearancesError(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public ArrayList<String> getSceneAppearanceIds() {
        return sceneIds;
    }

    /**
     * 获取家庭以及场景列表,缓存的
     */
    @Override
    public void loadCurrentHomeScenes() {
        // The family service is looked up on every call. If it is absent, no getter is registered
        // and no scenes are loaded.
        familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        if (familyService != null) {
            familyService.addCurrentFamilyGetter(familyGetter);
        }
    }

    private void loadSceneList() {
        // The loaded lists are not forwarded. Only code 1235 is posted on load, or 1234 with the
        // error code and message on failure.
        SceneDataManager.getInstance().addSceneDataListener(new SceneCacheDataManager.SceneDataRequestListener() {
            @Override
            public void onSceneDataLoaded(List<SmartSceneBean> sceneList, List<SmartSceneBean> recommendSceneList) {
                resultSuccess(1235, new Object());
            }

            @Override
            public void onSceneDataError(String errorCode, String errorMsg) {
                resultError(1234, errorCode, errorMsg);
            }
        });
    }

    /**
     * 刷新场景
     */
    @Override
    public void refreshScenes() {
        SceneDataManager.getInstance().removeSceneDataListener(new SceneCacheDataManager.SceneDataRequestListener() {
            @Override
            public void onSceneDataLoaded(List<SmartSceneBean> sceneList, List<SmartSceneBean> recommendSceneList) {
                resultSuccess(12351, new Object());
            }

            @Override
            public void onSceneDataError(String errorCode, String errorMsg) {
                resultError(12341, errorCode, errorMsg);
            }
        });
    }

    @Override
    public Map<String, SmartSceneBean> getSceneMap() {
        return sceneMap;
    }


    public SmartSceneBean getSceneBean(SceneMenuBean sceneMenuBean) {
        // Looks the scene up in SceneDataManager by the menu item's id; checkSceneStatus turns a
        // null result into -1.
        return SceneDataManager.getInstance().getScene(sceneMenuBean.getId());
    }

    /**
     * 判断场景状态：-1 无动作，0 可用，1 设备离线，2 设备丢失，3 设备离线且丢失或无可判断的动作
     */
    public static int checkSceneStatus(SmartSceneBean sceneBean) {
        // A null scene or a null action list gives -1. An empty action list sets no flag and falls
        // through to 3.
        if (sceneBean == null || sceneBean.getActions() == null) {
            return -1;
        }
        boolean isAvailable = false;
        boolean isOffline = false;
        boolean isNoFind = false;
        // Every action is classified, and one available action is enough for the whole scene to
        // count as usable.
        for (SceneTask action : sceneBean.getActions()) {
            DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(action.getEntityId());
            String executorProperty = action.getActionExecutor();
            if (TextUtils.equals(executorProperty, "ruleEnable")
                    || TextUtils.equals(executorProperty, "ruleDisable")
                    || TextUtils.equals(executorProperty, "deviceGroupDpIssue")) {
                // 这些动作不依赖设备，视为可用
                isAvailable = true;
            } else {
                // A null bean means the device is not in the local device data.
                if (device == null) {
                    // 设备丢失
                    isNoFind = true;
                } else if (!device.getIsOnline()) {
                    // 设备离线
                    isOffline = true;
                } else {
                    isAvailable = true;
                }
            }
        }

        // Priority is available first, then offline, then missing. Example: one offline device
        // plus one missing device, with nothing available, sets isOffline and isNoFind and gives
        // 3. One offline device plus a ruleEnable action gives 0.
        if (isAvailable) {
            return 0;
        }

        if (isOffline) {
            return isNoFind ? 3 : 1;
        }

        if (isNoFind) {
            return 2;
        }

        return 3;
    }

    /**
     * 判断场景的状态
     */
    @Override
    public int getSceneStatus(SceneMenuBean sceneMenuBean) {
        return checkSceneStatus(getSceneBean(sceneMenuBean));
    }


    /**
     * 执行场景
     */
    @Override
    public void executeScene(SceneMenuBean sceneMenuBean) {
        // Only failures post a result, code 1236; success posts nothing.
        TuyaHomeSdk.newSceneInstance(sceneMenuBean.getId()).executeScene(new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                resultError(1236, errorCode, errorMsg);
            }

            @Override
            public void onSuccess() {

            }
        });
    }

    /**
     * 发送场景推荐联动
     */
    public void recommendScene(SceneMenuBean sceneMenuBean) {
        // The menu id is parsed as a long, so a non-numeric id throws NumberFormatException before
        // any request is sent. Failures share code 1236 with executeScene.
        TuyaHomeSdk.getSceneManagerInstance().recommendSceneTrigger(SceneTextUtils.getFamilyId(), Long.parseLong(sceneMenuBean.getId()), null, new IResultCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                resultError(1236, errorCode, errorMessage);
            }
        });
    }


    /**
     * 执行本地联动场景
     */
    @Override
    public void executeLocalScene(List<SceneTask> tasks) {
        // A fresh local scene with two empty lists is created before every run, replacing whatever
        // the holder had. The outcome is only logged, never posted.
        LocalSceneHolder.createLocalScene(new ArrayList(), new ArrayList());
        LocalSceneHolder.getLocalScene().executeLocalScene(tasks, new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                L.i("HHHHHH_Zigbee", "exe local net zigbee error" + s + ":" + s1);
            }

            @Override
            public void onSuccess() {
                L.i("HHHHHH_Zigbee", "exe local net zigbee suc");
            }
        });
    }

    /**
     * 新版执行本地联动场景
     */
    @Override
    public void executeNewLocalScene(String zigbeeGwId, String sceneId) {
        // Follows executeLocalScene, but a gateway id and a scene id select what runs instead of a
        // task list.
        LocalSceneHolder.createLocalScene(new ArrayList(), new ArrayList());
        LocalSceneHolder.getLocalScene().executeNewLocalScene(zigbeeGwId, sceneId, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.i("HHHHHH_Zigbee_NEW", "exe local net zigbee error:" + code + ":" + error);
            }

            @Override
            public void onSuccess() {
                L.i("HHHHHH_Zigbee_NEW", "exe local net zigbee suc");
            }
        });
    }

    /**
     * 新版执行在线场景
     */
    @Override
    public void executeSceneOnline(String zigbeeGwId, String localKey) {
        // Also recreates the local scene first; here the gateway id is paired with a local key.
        // Results are only logged.
        LocalSceneHolder.createLocalScene(new ArrayList(), new ArrayList());
        LocalSceneHolder.getLocalScene().executeSceneOnline(zigbeeGwId, localKey, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                L.i("HHHHHH_Zigbee_NEW", "exe local net zigbee error:" + code + ":" + error);
            }

            @Override
            public void onSuccess() {
                L.i("HHHHHH_Zigbee_NEW", "exe local net zigbee suc");
            }
        });
    }


    /**
     * 请求更多推荐场景
     */
    @Override
    public void requestMoreRecommendScenes() {
        // Success posts code 7 with an empty string and no data; failures post nothing.
        TuyaHomeSdk.getSceneManagerInstance().requestRecomMore(SceneTextUtils.getFamilyId(), new IResultCallback() {
            @Override
            public void onSuccess() {
                resultSuccess(7, "");
            }

            @Override
            public void onError(String code, String error) {

            }
        });
    }

    @Override
    public void queryHomeCount() {
        // Counts the homes left after dropping those with status 1 or 3, and posts the count with
        // code 2008.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeanList) {

                List<HomeBean> homeBeans = new ArrayList<>();
                if (homeBeanList != null) {
                    //去除状态为1或3的家庭
                    for (HomeBean homeBean : homeBeanList
                    ) {
                        // Matching homes are collected first and removed afterwards, so the loop
                        // never changes the list it walks. Example: statuses 1, 2, 3 and 2 leave
                        // two homes and post 2.
                        if (homeBean.getHomeStatus() == 1 || homeBean.getHomeStatus() == 3) {
                            homeBeans.add(homeBean);
                        }
                    }
                    if (!homeBeans.isEmpty()) {
                        // removeAll changes the list that the callback passed in.
                        homeBeanList.removeAll(homeBeans);
                    }
                }
                // A null list counts as zero homes; errors post nothing.
                resultSuccess(2008, homeBeanList == null ? 0 : homeBeanList.size());
            }

            @Override
            public void onError(String errorCode, String error) {

            }
        });
    }

    @Override
    public void enableScene(String sceneId) {
        // Both outcomes call ConfigFlowController.onSceneSwitched, including a failed request.
        TuyaHomeSdk.newSceneInstance(sceneId).enableScene(sceneId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ConfigFlowController.onSceneSwitched();
            }

            @Override
            public void onSuccess() {
                ConfigFlowController.onSceneSwitched();
            }
        });
    }

    @Override
    public void disableScene(String sceneId) {
        // Mirrors enableScene, with the same notification on both outcomes.
        TuyaHomeSdk.newSceneInstance(sceneId).disableScene(sceneId, new IResultCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ConfigFlowController.onSceneSwitched();
            }

            @Override
            public void onSuccess() {
                ConfigFlowController.onSceneSwitched();
            }
        });
    }

    @Override
    public void queryRecommendCollection() {
        sceneBusiness.queryRecommendCollection(new Business.ResultListener<ArrayList<SceneBean>>() {

            // Failure only logs the message; nothing is posted to the presenter.
            private void handleCollectionError(BusinessResponse response, ArrayList<SceneBean> bizData, String apiName) {
                String errorMsg = response.getErrorMsg();
                L.e("SceneListModel", "collection:" + errorMsg);
            }

            public void handleCollectionSuccess(BusinessResponse response, ArrayList<SceneBean> bizData, String apiName) {
                List<SmartSceneBean> smartSceneList = new ArrayList<>();

                // Every returned scene is wrapped and marked collected. A null or empty response
                // still sends an empty list to updateSceneList before code 2010 is posted.
                if (bizData != null && !bizData.isEmpty()) {
                    for (SceneBean bean : bizData) {
                        SmartSceneBean smartSceneBean = new SmartSceneBean(bean);
                        smartSceneBean.setCollected(true);
                        smartSceneList.add(smartSceneBean);
                    }
                }

                SceneDataManager.getInstance().updateSceneList(smartSceneList);
                resultSuccess(2010, "");
            }

            @Override
            public void onFailure(BusinessResponse response, ArrayList<SceneBean> data, String apiName) {
                handleCollectionError(response, data, apiName);
            }

            @Override
            public void onSuccess(BusinessResponse response, ArrayList<SceneBean> data, String apiName) {
                handleCollectionSuccess(response, data, apiName);
            }

        });
    }

    //修改场景
    @Override
    public void switchSceneEnabled(final SmartSceneBean smartScene) {
        // Copies the scene's fields into a SceneBean. Only the id, the enabled flag and the
        // conditions are read from it below.
        SceneBean sceneBean = new SceneBean();
        sceneBean.setActions(smartScene.getActions());
        sceneBean.setBackground(smartScene.getBackground());
        sceneBean.setCode(smartScene.getCode());
        sceneBean.setConditions(smartScene.getConditions());
        sceneBean.setEnabled(smartScene.isEnabled());
        sceneBean.setStickyOnTop(smartScene.isTop());
        sceneBean.setId(smartScene.getId());
        sceneBean.setName(smartScene.getName());
        // The scene's current enabled flag picks the request: true sends enable and false sends
        // disable. The caller must therefore set the wanted state on smartScene before calling.
        if (sceneBean.isEnabled()) {
            TuyaHomeSdk.newSceneInstance(sceneBean.getId()).enableScene(sceneBean.getId(), new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    // Failures go out through resultSuccess with code 20003 and a map whose error
                    // key holds the message.
                    Map<String, String> map = new HashMap<>();
                    map.put("error", errorMsg);
                    resultSuccess(20003, map);
                }

                @Override
                public void onSuccess() {
                    // Only the first sorted entry with a matching id is updated. The scene
                    // returned by getScene is set separately after the geofences.
                    for (int i = 0; i < SceneDataManager.getInstance().getSortedScenes().size(); i++) {
                        SmartSceneBean smartSceneBean = SceneDataManager.getInstance().getSortedScenes().get(i);
                        if (TextUtils.equals(smartSceneBean.getId(), smartScene.getId())) {
                            smartSceneBean.setEnabled(true);
                            break;
                        }
                    }

                    // Every condition is passed on, and registerGeoFence ignores any whose entity
                    // type is not 10.
                    if (smartScene.conditions != null && !smartScene.conditions.isEmpty()) {
                        for (SceneCondition condition : smartScene.conditions) {
                            registerGeoFence(condition);
                        }
                    }

                    SceneDataManager.getInstance().getScene(smartScene.getId()).setEnabled(true);
                    L.i("SCENELISTMODEL", "scene");
                }
            });
        } else {
            // Captured as a final local so the callback below can read it.
            final List<SceneCondition> conditions = sceneBean.getConditions();
            TuyaHomeSdk.newSceneInstance(sceneBean.getId()).disableScene(sceneBean.getId(), new IResultCallback() {
                @Override
                public void onError(String errorCode, String errorMsg) {
                    Map<String, String> map = new HashMap<>();
                    map.put("error", errorMsg);
                    resultSuccess(20003, map);
                }

                @Override
                public void onSuccess() {
                    for (int i = 0; i < SceneDataManager.getInstance().getSortedScenes().size(); i++) {
                        SmartSceneBean smartSceneBean = SceneDataManager.getInstance().getSortedScenes().get(i);
                        if (TextUtils.equals(smartSceneBean.getId(), smartScene.getId())) {
                            smartSceneBean.setEnabled(false);
                            break;
                        }
                    }
                    // Disabling removes the fences that enabling added, keyed by each condition's
                    // entity id.
                    if (conditions != null && !conditions.isEmpty()) {
                        for (SceneCondition condition : conditions) {
                            unregisterGeoFence(condition);
                        }
                    }
                    SceneDataManager.getInstance().getScene(smartScene.getId()).setEnabled(false);
                    L.i("SCENELISTMODEL", "scene");
                }
            });
        }
    }


    private void registerGeoFence(SceneCondition sceneCondition) {
        // Only conditions of entity type 10 get a fence; null and other types return at once.
        if (sceneCondition == null || sceneCondition.getEntityType() != 10) {
            return;
        }

        AbsGeoFenceService absGeoFenceService = (AbsGeoFenceService) ServiceLocator2.getInstance().getService(AbsGeoFenceService.class
                .getName());

        // Without a geofence service nothing is registered.
        if (absGeoFenceService != null) {
            try {
                String condId = sceneCondition.getEntityId();
                String status = "";
                // The status is the third item of the first expression list. Example: if that
                // inner list has three items with "enter" last, the status is enter and the fence
                // type is 1. Any other or missing value gives type 2.
                List<Object> geoExprList = sceneCondition.getExpr();
                if (geoExprList != null && geoExprList.size() > 0) {
                    List geoExprs = (List) geoExprList.get(0);
                    if (geoExprs != null && geoExprs.size() > 2) {
                        status = (String) geoExprs.get(2);
                    }
                }
                ConditionExtraInfoBean conditionExtraInfoBean = sceneCondition.getExtraInfo();

                LocationInfo geoLocationInfo = new LocationInfo();

                // Without extra info or a center map, no fence is added. The condition's entity id
                // becomes the fence id, so unregisterGeoFence can remove it by the same id.
                if (conditionExtraInfoBean != null && conditionExtraInfoBean.getCenter() != null) {
                    geoLocationInfo.setLat((Double) conditionExtraInfoBean.getCenter().get("latitude"));
                    geoLocationInfo.setLng((Double) conditionExtraInfoBean.getCenter().get("longitude"));
                    geoLocationInfo.setAddress(conditionExtraInfoBean.getGeotitle());
                    geoLocationInfo.setGeoFenceRadius(conditionExtraInfoBean.getRadius());
                    geoLocationInfo.setGeoFenceId(condId);
                    // 1 为进入，2 为离开
                    absGeoFenceService.addGeoFence(TextUtils.equals(status, "enter") ? 1 : 2, geoLocationInfo,
                            new OnTuyaGeoFenceStatusListener() {
                                @Override
                                public void onFailure(Exception e) {
                                    L.e("GEOFENCE", e.getMessage());
                                }

                                @Override
                                public void onSuccess() {

                                }
                            });
                }
            } catch (Exception e) {
                // Cast failures from the untyped expression and center data end up here and are
                // only printed.
                e.printStackTrace();
            }
        }
    }

    private void unregisterGeoFence(SceneCondition sceneCondition) {
        if (sceneCondition == null || sceneCondition.getEntityType() != 10)
            return;

        AbsGeoFenceService absGeoFenceService = (AbsGeoFenceService) ServiceLocator2.getInstance().getService(AbsGeoFenceService.class
                .getName());

        if (absGeoFenceService != null) {
            // Removes the fence by the entity id that registerGeoFence used as the fence id.
            // Failures are only logged.
            absGeoFenceService.removeGeoFence(sceneCondition.getEntityId(), new OnTuyaGeoFenceStatusListener() {
                @Override
                public void onFailure(Exception e) {
                    L.e("GEOFENCE", e.getMessage());
                }

                @Override
                public void onSuccess() {

                }
            });
        }
    }

    /**
     * 设置场景的开关
     */
    @Override
    public void setSceneEnabled(final String sceneId, boolean isEnabled) {
        // An unknown id does nothing. The map entry gets the new flag before the request is sent,
        // while the sorted list is only updated once the server confirms.
        if (sceneMap != null) {
            SmartSceneBean sceneBean = sceneMap.get(sceneId);
            if (sceneBean != null) {
                sceneBean.setEnabled(isEnabled);
                // 设置选项状态
                if (isEnabled) {
                    TuyaHomeSdk.newSceneInstance(sceneId).enableScene(sceneId, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            updateSceneEnabledState(sceneId, true);
                        }

                        @Override
                        public void onError(String code, String error) {

                        }
                    });
                } else {
                    TuyaHomeSdk.newSceneInstance(sceneId).disableScene(sceneId, new IResultCallback() {
                        @Override
                        public void onSuccess() {
                            updateSceneEnabledState(sceneId, false);
                        }

                        @Override
                        public void onError(String code, String error) {

                        }
                    });
                }
            }
        }
    }

    private void updateSceneEnabledState(String sceneId, boolean isEnabled) {
        // Sets the flag on the first sorted scene with that id, then posts 1235, the same code
        // loadSceneList posts on load.
        for (int i = 0; i < SceneDataManager.getInstance().getSortedScenes().size(); i++) {
            SmartSceneBean smartScene = SceneDataManager.getInstance().getSortedScenes().get(i);
            if (TextUtils.equals(smartScene.getId(), sceneId)) {
                smartScene.setEnabled(isEnabled);
                break;
            }
        }
        resultSuccess(1235, new Object());
    }

    /**
     * 是否已经初始化
     */
    @Override
    public boolean isInit() {
        return isInit;
    }
}
