// Stand-in for the vendor SDK's ITuyaHomeSceneManager: the scenes of a home and what they can be made of.
package com.tuya.smart.home.sdk.api;

import com.tuya.smart.home.sdk.bean.scene.FunctionListBean;
import com.tuya.smart.home.sdk.bean.scene.PlaceFacadeBean;
import com.tuya.smart.home.sdk.bean.scene.PreCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneLogDetailBean;
import com.tuya.smart.home.sdk.bean.scene.SceneLogResBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.bean.scene.SceneTaskGroupDevice;
import com.tuya.smart.home.sdk.bean.scene.condition.ConditionListBean;
import com.tuya.smart.home.sdk.bean.scene.dev.TaskListBean;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.sdk.api.IDevSceneListUpdateListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ISmartUpdateListener;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ITuyaHomeSceneManager {
    void getSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback);

    void createScene(long homeId, String name, boolean stickyOnTop, String background, String displayColor, String coverIcon,
                     List<SceneCondition> conditions, List<SceneTask> tasks, List<PreCondition> preConditions, int matchType,
                     ITuyaResultCallback<SceneBean> callback);

    void sortSceneList(long homeId, List<String> sceneIds, IResultCallback callback);

    SceneTask createDpTask(String devId, Map<String, Object> tasks);

    void getConditionListAll(long homeId, boolean showFahrenheit, String windSpeedUnit, ITuyaResultCallback<List<ConditionListBean>> callback);

    void getConditionDevList(long homeId, ITuyaResultCallback<List<DeviceBean>> callback);

    void getSceneConditionDevList(long homeId, int conditionType, ITuyaResultCallback<List<DeviceBean>> callback);

    void getDeviceConditionOperationList(String devId, ITuyaResultCallback<List<TaskListBean>> callback);

    void getTaskDevList(long homeId, ITuyaResultCallback<List<DeviceBean>> callback);

    void getTaskDevAndGoupList(long homeId, ITuyaResultCallback<SceneTaskGroupDevice> callback);

    void getDeviceTaskFunctionList(String devId, ITuyaResultCallback<List<FunctionListBean>> callback);

    void getDeviceTaskFunctionListByGoup(String groupId, ITuyaResultCallback<List<FunctionListBean>> callback);

    void getCityByCityIndex(long cityId, ITuyaResultCallback<PlaceFacadeBean> callback);

    void getCityByLatLng(String lon, String lat, ITuyaResultCallback<PlaceFacadeBean> callback);

    void getCityListByCountryCode(String countryCode, ITuyaResultCallback<List<PlaceFacadeBean>> callback);

    // Runs of the home's scenes between startTime and endTime (ms), newest first, size a page, after the record lastId/lastRecordTime.
    void getSceneLogs(long homeId, long startTime, long endTime, int size, String lastId, long lastRecordTime,
                      ITuyaResultCallback<SceneLogResBean> callback);

    void getSceneLogDetail(long homeId, String eventId, long startTime, long endTime, int size,
                           ITuyaResultCallback<ArrayList<SceneLogDetailBean>> callback);

    void recommendSceneTrigger(long homeId, long recommendId, String source, IResultCallback callback);

    void recommendSceneRemove(long homeId, long recommendId, String source, IResultCallback callback);

    void recommendSceneSave(long homeId, long recommendId, SceneBean sceneBean, IResultCallback callback);

    void getRecommendSceneList(long homeId, ITuyaResultCallback<List<SceneBean>> callback);

    void requestRecomMore(long homeId, IResultCallback callback);

    ITuyaZigBeeLocalScene newTuyaZigBeeLocalScene(List<SceneTask> addTasks, List<SceneTask> deleteTasks);

    void registerSmartUpdateListener(ISmartUpdateListener listener);

    void unRegisterSmartUpdateListener(ISmartUpdateListener listener);

    void reisterDevSceneListUpdateListener(IDevSceneListUpdateListener listener);

    void unRegisterDevSceneListUpdateListener(IDevSceneListUpdateListener listener);

    void onDestroy();
}
