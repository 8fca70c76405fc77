/*
 * Presenter for the scene list screen: it links an ISceneListView to an ISceneListModel, reacts to
 * scene, family, device and event-bus callbacks, and runs scenes on demand. The model is built
 * with the presenter's handler, and messages that reach that handler are dispatched in
 * handleMessage by their what code, which updates the view, the caches and the recommendation
 * list. The constructor registers every listener and observer, and onDestroy removes them and
 * cancels the shared Timer, so each presenter needs exactly one onDestroy call. runSceneTasks
 * decides how a manual scene runs: through a local gateway, through the cloud model call, or by
 * publishing DPs directly from the app.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.commonbiz.api.family.OnFamilyUpdateToolBarObserver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.api.SceneDataService;
import com.tuya.smart.scene.api.SceneMainService;
import com.tuya.smart.scene.base.bean.SceneMenuBean;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.scene.base.event.AddSceneFromRecommandEvent;
import com.tuya.smart.scene.base.event.DeleteRecommandEvent;
import com.tuya.smart.scene.base.event.FragmentUpdateDataEvent;
import com.tuya.smart.scene.base.event.SceneEnableOrDisableEvent;
import com.tuya.smart.scene.base.event.SceneListUpdateEvent;
import com.tuya.smart.scene.base.event.SceneTabSwitchEvent;
import com.tuya.smart.scene.base.manager.SceneCacheDataManager;
import com.tuya.smart.scene.edit.activity.ManualEditActivity;
import com.tuya.smart.scene.edit.activity.SmartEditActivity;
import com.tuya.smart.scene.logs.activity.SceneLogsActivity;
import com.tuya.smart.scene.main.activity.MatrixSceneExecuteActivity;
import com.tuya.smart.scene.main.activity.RecommandActivity;
import com.tuya.smart.scene.main.activity.SceneSortActivity;
import com.tuya.smart.scene.main.activity.SmartCreateActivity;
import com.tuya.smart.scene.main.model.ISceneListModel;
import com.tuya.smart.scene.main.view.ISceneListView;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IDevSceneListUpdateListener;
import com.tuya.smart.sdk.api.ISmartUpdateListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.tuyamall.api.TuyaMallService;
import com.tuyasmart.stencil.event.PersonalInfoEvent;
import com.tuyasmart.stencil.event.SceneListModifyEvent;
import com.tuyasmart.stencil.event.SceneRefreshEvent;
import com.tuyasmart.stencil.event.UIUpdateEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Because the constructor registers this object on the event bus, events posted there reach the
 * onEvent and onEventMainThread methods below until onDestroy unregisters it.
 */
public class SceneListPresenter2 extends BasePresenter implements AddSceneFromRecommandEvent,
        DeleteRecommandEvent, FragmentUpdateDataEvent, SceneEnableOrDisableEvent, SceneListUpdateEvent,
        SceneTabSwitchEvent, PersonalInfoEvent, SceneListModifyEvent, SceneRefreshEvent, UIUpdateEvent {

    /**
     * Created in the constructor with the presenter's handler. Most data requests go through it,
     * and their results come back as handler messages.
     */
    protected ISceneListModel model;
    protected ISceneListView view;

    private StatService statService;
    private AbsFamilyService familyService;
    private final Activity activity;
    /**
     * Static, so every presenter instance shares it. Message 20005 appends to it, setRecommendList
     * replaces it, and onDestroy of any instance clears it.
     */
    public static ArrayList<String> recommendList = new ArrayList();
    /**
     * Static like recommendList, so setSmartUpdateEnabled on one presenter also mutes or unmutes
     * smart-update reloads for all other instances.
     */
    private static boolean smartUpdateEnabled = true;
    /**
     * Starts at 0 and is overwritten by message 2008. updateHomeTitle treats values up to 1
     * differently for the default-named home.
     */
    private int homeRole = 0;
    /**
     * Registered only when the view is a Fragment. onDestroy nulls it after unregistering, so a
     * second destroy skips the unregister.
     */
    private ISmartUpdateListener smartUpdateListener = new ISmartUpdateListener() {
        @Override
        public void onSmartUpdateListener() {
            if (smartUpdateEnabled) {
                reloadScenes();
            }
        }

        @Override
        public void onCollectionsUpdateListener() {
            // The 300 ms delay posts the work on the presenter's handler. Both refreshes therefore
            // run on that handler's thread and after the callback has returned.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshAll();
                    refreshSceneList();
                }
            }, 300);
        }
    };
    /**
     * Scene lists read from devices are only cached here. Nothing is pushed to the view directly.
     */
    private IDevSceneListUpdateListener devSceneListUpdateListener = new IDevSceneListUpdateListener() {
        @Override
        public void onDevSceneListUpdate(List<SceneBean> list) {
            cacheSceneList(list);
        }
    };

    private void cacheSceneList(List<SceneBean> list) {
        SceneCacheDataManager.getInstance().cacheScenes(list);
    }

    /**
     * Writes the static flag, not an instance field, so the value applies to every presenter.
     */
    public void setSmartUpdateEnabled(boolean smartUpdateEnabled) {
        SceneListPresenter2.smartUpdateEnabled = smartUpdateEnabled;
    }

    /**
     * Does nothing without a family service or when the current home id is 0. Example: a home with
     * the default name, homeRole 0 and no rooms hides the title. The same home with rooms shows
     * its name. Any other name is always shown.
     */
    public void updateHomeTitle() {
        if (familyService != null && 0L != familyService.getCurrentHomeId()) {
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(familyService.getCurrentHomeId()).getHomeBean();
            if (TextUtils.equals(familyService.getCurrentHomeName(), activity.getString(R.string.ty_home_default_home_name)) && homeRole <= 1) {
                if (homeBean != null && !homeBean.getRooms().isEmpty()) {
                    view.setFamilyName(familyService.getCurrentHomeName());
                } else {
                    view.showFamilyTitle(false);
                }
            } else {
                view.setFamilyName(familyService.getCurrentHomeName());
            }
        }
    }

    /**
     * Only three callbacks reload scenes: a dismissed group, a removed device, or an added device
     * that passes one of the five wifi-gateway type checks. The other callbacks are intentionally
     * empty.
     */
    private OnDeviceServiceListener deviceServiceListener = new OnDeviceServiceListener() {
        @Override
        public void onGroupDismissed(long groupId) {
            reloadScenes();
        }

        @Override
        public void onDeviceRemoved(String meshId) {
            reloadScenes();
        }

        @Override
        public void onDeviceListRefresh() {

        }

        @Override
        public void onDeviceUpdate(List<DeviceBean> beans) {

        }

        @Override
        public void onGroupUpdate(List<GroupBean> groupBeans) {

        }

        @Override
        public void onGroupNameChanged(long homeId, String name) {

        }

        @Override
        public void onGroupAdded(long groupId) {

        }

        @Override
        public void onDeviceNameChanged(String devId, String name) {

        }

        @Override
        public void onDeviceAdded(String devId) {
            DeviceBean d = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            // An unknown device id ends the callback, so no reload happens for devices missing
            // from the local data cache.
            if (d == null) {
                return;
            }

            if (d.is433Wifi()||d.isZigBeeWifi()||d.isSigMeshWifi()||d.isBleMeshWifi()||d.isBlueMeshWifi()) {
                reloadScenes();
            }
        }

    };
    /**
     * Only a change of current family reloads data. Name and list callbacks just update the title
     * text, and the other callbacks do nothing.
     */
    private OnFamilyChangeExObserver2 familyChangeObserver = new OnFamilyChangeExObserver2() {
        @Override
        public void onFamilyRefresh() {

        }

        @Override
        public void onCurrentFamilyChanged(long homeId, String homeName) {
            view.setFamilyName(homeName);
            // With home id 0 the name is still set and page 0 is still selected, but no cache
            // clearing or reload happens.
            if (homeId != 0) {
                // The scene cache is cleared before the reloads start, so scenes cached for the
                // previous home are not shown for the new one.
                SceneDataManager.getInstance().clearSceneCache();
                reloadScenes();
                refreshSceneList();
                refreshAll();
            }
            view.selectPage(0, true);
        }

        @Override
        public void onFamilyNameChanged(String s) {
            view.setFamilyName(s);
        }

        @Override
        public void onFamilyRemoved(long homeId, String newHomeName, boolean ifSuccess) {

        }

        @Override
        public void onNoFamily(boolean isFilterDefaultHome) {

        }

        @Override
        public void onFamilyListChanged(List<HomeBean> list, HomeBean info) {
            if (info != null) {
                view.setFamilyName(info.getName());
            }
        }
    };
    private OnFamilyUpdateToolBarObserver familyToolBarObserver = new OnFamilyUpdateToolBarObserver() {
        @Override
        public void onUpdateToolBar(boolean isNotScrollTitle) {
            view.showFamilyTitle(isNotScrollTitle);
        }
    };
    private AbsDeviceService deviceService;
    private final TuyaMallService mallService;
    /**
     * Computed once in the constructor from the mall service. refreshAll queries the recommended
     * collection only when it is true.
     */
    private boolean mallSupported = false;
    /**
     * Delays mesh DP sends in issueSceneTasks. After onDestroy cancels it, any new schedule call
     * would throw IllegalStateException, and tasks that are still pending are discarded.
     */
    private Timer timer;

    /**
     * Registration order matters: view and model are set first, so callbacks that arrive right
     * after registering find them ready. The event bus is registered last, after all listeners.
     */
    public SceneListPresenter2(Activity act, ISceneListView view1) {
        super(act);
        activity = act;

        model = new SceneListModel(act, mHandler);
        view = view1;
        statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());

        familyService = (AbsFamilyService) ServiceLocator.getInstance().getService(AbsFamilyService.class.getName());
        // Scene-manager listeners are tied to Fragment views. Any other ISceneListView gets no
        // smart-update or device-scene callbacks.
        if (view1 instanceof Fragment) {
            registerSmartListeners();
        }
        if (familyService != null) {
            familyService.registerFamilyChangeObserver(familyChangeObserver);
            familyService.registerFamilyUpdateToolBarObserver(familyToolBarObserver);
        }

        deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (deviceService != null) {
            deviceService.registerDeviceServiceListener(deviceServiceListener);
        }

        mallService = (TuyaMallService) ServiceLocator2.getInstance().getService(TuyaMallService.class.getName());
        // Mall support needs both a located service and its own isSupportMall answer. Otherwise
        // mallSupported stays false.
        if (mallService != null && mallService.isSupportMall()) {
            mallSupported = true;

        }

        TuyaSmartSdk.getEventBus().register(this);
        timer = new Timer();
        familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        // The home count query is started last, once the handler-backed model exists to deliver
        // its reply.
        model.queryHomeCount();
    }

    private void registerSmartListeners() {
        // 监听场景增加、删除、更新
        TuyaHomeSdk.getSceneManagerInstance().registerSmartUpdateListener(smartUpdateListener);

        // 监听从设备上获取到的场景列表
        TuyaHomeSdk.getSceneManagerInstance().reisterDevSceneListUpdateListener(devSceneListUpdateListener);
    }

    public void reloadScenes() {
        reloadScenesWithReset(false);
    }

    /**
     * Always reloads the current home's scenes. With needRestoreCache true it also passes a null
     * appearance listener to SceneDataManager and shows the refreshing indicator.
     */
    public void reloadScenesWithReset(boolean needRestoreCache) {
        model.loadCurrentHomeScenes();
        if (needRestoreCache) {
            SceneDataManager.getInstance().addSceneAppearanceListener((SceneCacheDataManager.SceneAppearanceListener) null);
            view.showRefreshing();
        }
    }

    public void refreshSceneList() {
        model.refreshScenes();
    }

    /**
     * Every listed code returns true and so consumes the message, including 20002 and 1236, which
     * do nothing. Any other code falls through to BasePresenter.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                view.showToast((String) msg.obj);
                break;
            // msg.obj must be a Result here. The refresh ends, its error text is shown, and reload
            // is allowed again.
            case 6: {
                view.finishRefresh();
                Result result = (Result) msg.obj;
                view.showToast(result.getError());
                view.enableReload(true);
                break;
            }
            case 7:
                view.finishRefresh();
                view.enableReload(true);
                break;
            case 2008:
                // msg.obj must be a Result whose obj is a non-null Integer, because the cast
                // unboxes it into homeRole.
                homeRole = (Integer) ((Result) msg.obj).obj;
                break;
            case 2010:
                view.refreshCollections();
                break;
            case 12351:
                // 刷新取到的是场景数据，不是菜单
                SceneLoadState.onMenuLoaded();
                view.finishRefresh();
                break;
            case 1239:
                view.onMenuClick((SceneMenuBean) msg.obj);
                view.finishRefresh();
                break;
            // A null payload is treated as an empty list. Each message appends, so entries build
            // up until setRecommendList or onDestroy replaces or clears the list.
            case 20005: {
                ArrayList result = (ArrayList) ((Result) msg.obj).getObj();
                ArrayList list = result == null ? new ArrayList<>() : result;
                recommendList.addAll(list);
                break;
            }
            case 20002:
                break;
            // A null map shows nothing. Otherwise the map's "error" entry is shown as an error
            // toast.
            case 20003: {
                Map result = (Map) ((Result) msg.obj).getObj();
                if (result != null) {
                    String error = (String) result.get("error");
                    view.showErrorToast(error);
                }
                break;
            }
            case 1234:
                view.finishRefresh();
                break;
            // Runs after the scene list has loaded: it ends the refresh, marks the list loaded,
            // updates the list cache, may fetch recommendations and then notifies the scene data
            // service.
            case 1235: {
                view.finishRefresh();
                SceneLoadState.onListLoaded();
                SceneListCache.update((ArrayList) null);
                long currentTimeMillis = System.currentTimeMillis();
                long lastTime = ScenePreferences.getLong("last_get_recommend_list_time");
                // refresh recommendations at most every 12 hours
                if (lastTime <= 0L || currentTimeMillis - lastTime >= 43200000L) {
                    ScenePreferences.set("last_get_recommend_list_time", currentTimeMillis);
                    fetchRecommendList();
                }
                // The notification is skipped when no SceneDataService is found.
                SceneDataService sceneDataService = (SceneDataService) ServiceLocator.findService(SceneDataService.class.getName());
                if (sceneDataService != null) {
                    sceneDataService.notifySceneDataUpdated();
                }
                break;
            }
            case 1236:
                break;
            case 1237:
                view.showToast(R.string.ty_smart_scene_start_succ);
                break;
            case 1238: {
                Result result = (Result) msg.obj;
                view.showToast(result.getError());
                break;
            }
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    @Override
    public void onEvent(SceneCacheUpdateEvent event) {
        reloadScenes();
    }

    @Override
    public void onEvent(SceneReloadEvent2 event) {
        reloadScenes();
    }

    /**
     * A bean that has a code but no id is ignored. The status from the model decides the path: 0
     * runs the scene, -1 and 2 open the editor or the not-admin dialog, 1 and 3 show a toast, and
     * any other value does nothing.
     */
    public void runSceneTasks(final SmartSceneBean bean, boolean isShowEdit) {
        if (TextUtils.isEmpty(bean.getId()) && !TextUtils.isEmpty(bean.getCode())) {
            return;
        }
        int errorMsgId = -1;
        int result = model.getSceneStatus(bean);
        switch (result) {
            case 0:
                errorMsgId = 0;
                break;
            case -1:
            case 2:
                if (isShowEdit) {
                    openManualEdit(bean);
                } else {
                    view.showNotAdminDialog();
                }
                break;
            case 1:
                errorMsgId = com.tuyasmart.stencil.R.string.ty_smart_scene_all_device_offline;
                break;
            case 3:
                errorMsgId = com.tuyasmart.stencil.R.string.ty_smart_scene_all_device_abnor;
                break;
        }
        // Execution branch. The bean's action list is changed in place along the way and restored
        // from allTasks at the end.
        if (errorMsgId == 0) { // 执行场景

            List<SceneTask> tasks = bean.getActions();
            // A full copy of the actions, made before any filtering. The loop below examines every
            // action in it, and it becomes the bean's action list again at the end.
            List<SceneTask> allTasks = new ArrayList<>();
            if (tasks == null) {
                return;
            }
            allTasks.addAll(tasks);
            //过滤不需要手动执行的action
            List<SceneTask> delTasks = new ArrayList<>();
            // Push, mobile voice and SMS actions are removed from the bean, so onSceneClick
            // receives only the actions that can run by hand.
            for (SceneTask task : tasks) {
                if (TextUtils.equals(task.getActionExecutor(), "appPushTrigger") ||
                        TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend") ||
                        TextUtils.equals(task.getActionExecutor(), "smsSend")) {
                    delTasks.add(task);
                }
            }
            bean.getActions().removeAll(delTasks);
            if (bean.getActions() != null) {
                bean.getActions().removeAll(delTasks);
            }

            view.onSceneClick(bean);

            List<SceneTask> canAddTasks = new ArrayList<>();
            boolean hasLocalSubDevice = false;
            boolean hasNonDeviceAction = false;
            boolean canRun = true;

            // Goes over allTasks, so the filtered notification actions also count toward
            // hasNonDeviceAction and the online checks.
            for (SceneTask task : allTasks) {
                String devId = task.getEntityId();
                DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                // A task counts as local only when its device is a Zigbee sub-device, is locally
                // online and has valid extra ids. Such tasks go to canAddTasks for the gateway.
                if (device != null &&
                        device.isZigBeeSubDev() &&
                        device.getIsLocalOnline() &&
                        SceneTextUtils.hasValidExtraIds(task)) {
                    canAddTasks.add(task);
                    hasLocalSubDevice = true;
                }
                if (SceneTaskManager.getInstance().isNonDeviceExecutor(task.getActionExecutor())) {
                    hasNonDeviceAction = true;
                }

                //可以执行 1. 本地设备 2. 或者网络设备
                //如果有网络设备，必须在线

                if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())) {
                    // Group tasks need a numeric entity id, because Long.parseLong throws
                    // otherwise. One sub-device that is not locally online makes canRun false for
                    // the whole scene.
                    GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));
                    if (groupBean != null) {
                        List<DeviceBean> subDeviceList = groupBean.getDeviceBeans();
                        if (subDeviceList != null && !subDeviceList.isEmpty()) {
                            for (DeviceBean deviceBean : subDeviceList) {
                                if (!deviceBean.getIsLocalOnline()) {
                                    canRun = false;
                                }
                            }
                        }
                    }

                } else if (device != null) {
                    if (!device.getIsLocalOnline()) {
                        canRun = false;
                    }
                }
            }
            // After this, the bean holds only the actions the gateway cannot run locally.
            bean.getActions().removeAll(canAddTasks);

            // At most one call is made: the first dpIssue among the remaining actions, or, if none
            // remain, the first dpIssue among the local tasks. Example: local task A and wifi task
            // B both dpIssue gives sendToParentDevice(B).
            if (bean.isNewLocalScene()) {
                // 新的本地场景，只能通过子设备触发
                if (!bean.getActions().isEmpty()) {
                    for (SceneTask task : bean.getActions()) {
                        if (TextUtils.equals(task.getActionExecutor(), "dpIssue")) {
                            sendToParentDevice(task, bean.getId());
                            break;
                        }
                    }
                } else {
                    for (SceneTask task : canAddTasks) {
                        if (TextUtils.equals(task.getActionExecutor(), "dpIssue")) {
                            sendToParentDevice(task, bean.getId());
                            break;
                        }
                    }
                }

            } else {
                //本地能执行的，直接发送给网关触发
                if (hasLocalSubDevice) {
                    // The gateway runs the local tasks first. The remaining actions are then
                    // handled by one of the branches below.
                    model.executeLocalScene(canAddTasks);
                }
                // 直接调后台接口做场景执行
                if (hasNonDeviceAction) {
                    // Any non-device action sends the whole scene to the cloud. The bean must
                    // really be a SceneMenuBean, or this cast throws ClassCastException.
                    model.executeScene((SceneMenuBean) bean);
                } else if (!canRun) {
                    //混合场景
                    if (!bean.getActions().isEmpty()) {
                        // Example: a group member is offline and remote actions remain. With a
                        // network connection the cloud runs the scene, and without one the app
                        // publishes the remaining actions itself.
                        if (NetworkUtils.isNetworkConnected(activity)) {
                            //本地 网络 混合场景
                            model.executeScene((SceneMenuBean) bean);
                        } else {
                            //直接通知子设备出发本地联动
                            issueSceneTasks(bean.getActions());
                        }
                    }
                } else {
                    // All devices are online and there are no non-device actions, so the app
                    // publishes the remaining DPs directly without a cloud call.
                    issueSceneTasks(bean.getActions());
                }
            }
            // Puts back the full original list, so callers see the scene unchanged after the
            // temporary filtering.
            bean.setActions(allTasks);
        } else if (errorMsgId != -1) { // -1表示数据不足跳edit
            view.showToast(errorMsgId);
        }

    }

    /**
     * The delay uses the task's index in the whole list, not a count of mesh tasks. Example: a
     * mesh task at index 2 is sent after 700 ms, while non-mesh tasks are sent at once.
     */
    private void issueSceneTasks(List<SceneTask> actions) {
        for (int i = 0; i < actions.size(); i++) {
            final SceneTask task = actions.get(i);
            if (TextUtils.equals(task.getActionExecutor(), "deviceGroupDpIssue")) {
                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));
                if (groupBean != null) {
                    final JSONObject dps = new JSONObject(task.getExecutorProperty());
                    // A group is multicast only when it has a mesh id and type 1. SIG mesh is used
                    // if that mesh id is known to the SIG mesh instance, and Blue mesh otherwise.
                    // Any other group gets a normal group publish.
                    if (!TextUtils.isEmpty(groupBean.getMeshId()) && groupBean.getType() == 1) {
                        //mesh group send;
                        if (TuyaHomeSdk.getSigMeshInstance().getSigMeshBean(groupBean.getMeshId()) != null) {
                            DpPublisher.multicastSigMeshGroupDps(groupBean, dps.toJSONString());
                        } else {
                            DpPublisher.multicastBlueMeshGroupDps(groupBean, dps.toJSONString());
                        }
                    } else {
                        DpPublisher.publishGroupDps(groupBean, dps.toJSONString());
                    }
                }
            } else if (SceneTaskManager.getInstance().isDpExecutor(task.getActionExecutor())) {
                final DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (device != null) {
                    final JSONObject dps = new JSONObject(task.getExecutorProperty());
                    // BLE-mesh devices that are neither Blue mesh nor SIG mesh leave timerTask
                    // null and send nothing.
                    if (device.isBleMesh()) {
                        TimerTask timerTask = null;
                        if (device.isBlueMesh()) {
                            timerTask = (new TimerTask() {
                                @Override
                                public void run() {
                                    DpPublisher.publishBlueMeshDps(device, dps.toJSONString());
                                }
                            });
                        } else if (device.isSigMesh()) {
                            timerTask = new TimerTask() {
                                @Override
                                public void run() {
                                    DpPublisher.publishSigMeshDps(device, dps.toJSONString());
                                }
                            };
                        }
                        if (timerTask != null) {
                            //延迟发送
                            timer.schedule(timerTask, i * 350);
                        }
                    } else {
                        //先判断是否有原始指令键值对
                        if (TextUtils.equals("irIssueVii", task.getActionExecutor())) {
                            //有，转换为DP点
                            Map<String, Object> properties = new HashMap<>();
                            properties.putAll(task.getExecutorProperty());
                            DpPublisher.decodeRawDps(device.devId, properties);
                            JSONObject dps1 = new JSONObject(properties);
                            DpPublisher.publishDeviceDps(device.devId, dps1.toJSONString());
                        } else {
                            DpPublisher.publishDeviceDps(device.devId, dps.toJSONString());
                        }
                    }
                }
            }
        }
    }


    /**
     * A SIG mesh device is routed through its parent only when the parent is in the local data
     * cache. Other devices use their own mesh id. An empty id stops here without any call.
     */
    private void sendToParentDevice(SceneTask task, String id) {
        String devId = task.getEntityId();
        //Wifi设备下，另一种类型的场景（类似于app多控联动场景）。通过zigbee子设备去触发
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (device == null) {
            return;
        }

        String meshId = "";
        if (device.isSigMesh()) {
            String parentId = device.getParentId();
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(parentId) != null) {
                meshId = parentId;
            } else {
                meshId = "";
            }
        } else {
            meshId = device.getMeshId();
        }

        if (!TextUtils.isEmpty(meshId)) {
            // A locally online device asks the gateway to run the local scene. Otherwise the same
            // mesh id and scene id go to the cloud call.
            if (device.getIsLocalOnline()) {
                //调接口，通知网关触发本地场景
                model.executeNewLocalScene(meshId, id);
            } else {
                //调接口触发云端场景
                model.executeSceneOnline(meshId, id);
            }

        }
    }

    /**
     * Returns the model's scene appearance ids, not the static recommendList field.
     */
    public ArrayList<String> getRecommendList() {

        return model.getSceneAppearanceIds();
    }

    /**
     * Replaces the static list shared by all instances. A later onDestroy clears whatever list was
     * set here.
     */
    public void setRecommendList(ArrayList<String> list) {
        recommendList = list;
    }

    public void reloadModel() {
        model.requestSceneAppearances();
    }

    public void openSmartCreate() {
        Intent intent = new Intent(activity, SmartCreateActivity.class);
        ActivityNavigator.startActivity(activity, intent, Activity.RESULT_CANCELED, false);
    }

    public void openManualEdit(SmartSceneBean bean) {
        openManualEditWithMode(bean, false);
    }

    /**
     * A null bean opens nothing. If the scene is cached, its conditions are replaced by a single
     * entity-type 99 condition before the editor opens with request code 3.
     */
    public void openManualEditWithMode(SmartSceneBean bean, boolean isSmartCreate) {
        if (bean == null)
            return;
        Intent intent = ManualEditActivity.createIntent(activity);

        // 这些保存好条件的逻辑
        SmartSceneBean sceneBean = SceneDataManager.getInstance().getScene(bean.getId());
        if (sceneBean != null) {
            List<SceneCondition> dataCondition = new ArrayList<>();
            SceneCondition condition = new SceneCondition();
            condition.setEntityType(99);
            dataCondition.add(condition);
            sceneBean.setConditions(dataCondition);
            SceneDataManager.getInstance().updateScene(sceneBean);
        }

        intent.putExtra("extra_isSmartCreate", isSmartCreate);
        intent.putExtra("imageUri", bean.getBackground());
        ActivityNavigator.startActivity(activity, intent, 3, false);
    }

    public void openSmartEdit(SmartSceneBean bean) {
        openSmartEditWithMode(bean, false);
    }

    /**
     * Unlike the manual editor, the cached scene is written back unchanged before the editor
     * opens.
     */
    public void openSmartEditWithMode(SmartSceneBean bean, boolean isSmartCreate) {
        if (bean == null)
            return;
        Intent intent = SmartEditActivity.createIntent(activity);
        SmartSceneBean sceneBean = SceneDataManager.getInstance().getScene(bean.getId());
        if (sceneBean != null) {
            SceneDataManager.getInstance().updateScene(sceneBean);
        }
        intent.putExtra("extra_isSmartCreate", isSmartCreate);
        intent.putExtra("imageUri", bean.getBackground());
        ActivityNavigator.startActivity(activity, intent, 3, false);
    }

    /**
     * Only code 909 acts. If the model has not finished initialising, a SceneSyncEvent(1000) is
     * posted first, and the scenes are then reloaded either way.
     */
    @Override
    public void onEventMainThread(SceneStatusEvent event) {
        if (event.getCode() == 909) {
            if (!model.isInit()) {
                TuyaSdk.getEventBus().post(new SceneSyncEvent(1000));
            }
            reloadScenes();
        }
    }

    public Map<String, SmartSceneBean> getSceneMap() {
        return model.getSceneMap();
    }

    @Override
    public void onEvent(NamedFlag namedFlag) {
        model.setSceneEnabled(namedFlag.getLabel(), namedFlag.isActive());
    }

    /**
     * Clears the shared recommendList, unregisters everything the constructor registered, and
     * cancels the timer, which drops delayed mesh sends that have not run yet. The scene manager's
     * own onDestroy comes last.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recommendList != null)
            recommendList.clear();

        TuyaSmartSdk.getEventBus().unregister(this);
        if (model != null) {
            model.onDestroy();
        }
        if (smartUpdateListener != null) {
            TuyaHomeSdk.getSceneManagerInstance().unRegisterSmartUpdateListener(smartUpdateListener);
            smartUpdateListener = null;
        }
        if (devSceneListUpdateListener != null) {
            TuyaHomeSdk.getSceneManagerInstance().unRegisterDevSceneListUpdateListener(devSceneListUpdateListener);
            devSceneListUpdateListener = null;
        }
        if (familyService != null) {
            familyService.unregisterFamilyChangeObserver(familyChangeObserver);
            familyService.unregisterFamilyUpdateToolBarObserver(familyToolBarObserver);
        }
        if (deviceService != null) {
            deviceService.unregisterDeviceServiceListener(deviceServiceListener);
        }

        if (timer != null) {
            timer.cancel();
        }
        TuyaHomeSdk.getSceneManagerInstance().onDestroy();
    }


    /**
     * The analytics event is recorded even when no family is selected. For admins, from values
     * other than 0 and 1 open nothing, and a missing home bean shows no dialog.
     */
    public void openSceneSortIfAdmin(final int from) {
        if (statService != null) {
            statService.event("4JCV9KIyRh5GDTnfazwPP");
        }
        if (SceneTextUtils.getFamilyId() == 0) return;
        HomeBean familyBean = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
        if (familyBean != null) {
            if (familyBean.isAdmin()) {
                if (from == 0) {
                    openSceneSort(0);
                } else if (from == 1) {
                    openSceneSort(1);
                }

            } else {
                view.showNotAdminDialog();
            }
        }
    }

    public void openSceneLogs() {
        long homeId = SceneTextUtils.getFamilyId();
        Intent intent = new Intent(activity, SceneLogsActivity.class);
        intent.putExtra("homeId", homeId);
        ActivityNavigator.startActivity(activity, intent, 3, false);
    }

    /**
     * Type 0 records one analytics event, and every other type records the second one. The type is
     * passed on to SceneSortActivity.
     */
    public void openSceneSort(int type) {
        if (type == 0) {
            if (statService != null) {
                statService.event("4CaLmZEldK93aOKPRq9YV");
            }
        } else {
            if (statService != null) {
                statService.event("4rq8QbbcR31aS27nxmkc3");
            }
        }
        Intent intent = new Intent(activity, SceneSortActivity.class);
        intent.putExtra("type", type);
        ActivityNavigator.startActivity(activity, intent, 3, false);
    }

    /**
     * Without a selected family the not-admin dialog is shown. For admins, from 0 and 1 both open
     * scene creation and differ only in the analytics event recorded.
     */
    public void openCreateSceneIfAdmin(int from) {
        if (SceneTextUtils.getFamilyId() != 0) {
            HomeBean familyBean = TuyaHomeSdk.newHomeInstance(SceneTextUtils.getFamilyId()).getHomeBean();
            if (familyBean != null) {
                if (familyBean.isAdmin()) {
                    if (from == 0) {
                        if (statService != null) {
                            statService.event("4r9R9pVxNM9AkwTIIPvxV");
                        }
                        openSmartCreate();

                    } else if (from == 1) {
                        if (statService != null) {
                            statService.event("4sMshuPBw0LCqggndRDTo");
                        }
                        openSmartCreate();
                    }
                } else {
                    view.showNotAdminDialog();
                }
            }
        } else {
            view.showNotAdminDialog();
        }
    }

    /**
     * The analytics event is chosen from the state before the switch, so an enabled scene records
     * the first event.
     */
    public void toggleSceneEnabled(SmartSceneBean sceneBean) {
        if (sceneBean.isEnabled()) {
            if (statService != null) {
                statService.event("4E4qq5oF9Xtm4RS51VbIn");
            }
        } else {
            if (statService != null) {
                statService.event("4BLsLTOqS52dfV04KBOva");
            }
        }
        model.switchSceneEnabled(sceneBean);
    }

    /**
     * The execute screen comes from SceneMainService as a class name. A missing service, an empty
     * name or an unknown class falls back to MatrixSceneExecuteActivity. The scene map must be
     * Serializable, or the cast throws.
     */
    public void executeScene(SmartSceneBean sceneBean) {

        try {
            SceneMainService sceneMainService = (SceneMainService) ServiceLocator.getInstance().getService(SceneMainService.class.getName());
            if (sceneMainService == null || TextUtils.isEmpty(sceneMainService.getExecuteActivityName())) {
                executeMatrixScene(sceneBean);
                return;
            }
            Class activityClass = Class.forName(sceneMainService.getExecuteActivityName());
            Intent intent = new Intent(activity, activityClass);
            intent.putExtra("extra_execute_scene", JSONObject.toJSONString(sceneBean));
            intent.putExtra("extra_scene_contain", (Serializable) getSceneMap());
            ActivityNavigator.startActivity(activity, intent, 5, false);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            executeMatrixScene(sceneBean);
        }
    }

    private void executeMatrixScene(SmartSceneBean sceneBean) {
        Intent intent = new Intent(activity, MatrixSceneExecuteActivity.class);
        intent.putExtra("extra_execute_scene", JSONObject.toJSONString(sceneBean));
        intent.putExtra("extra_scene_contain", (Serializable) getSceneMap());
        ActivityNavigator.startActivity(activity, intent, 5, false);
    }

    @Override
    public void onEvent(SceneEnabledEvent event) {
        if (event.isEnabled()) {
            view.refreshRecommands();
        } else {
            view.refreshScenes();
        }
    }

    /**
     * Uses a local StatService lookup instead of the field, so the event is recorded even if the
     * field was null at construction.
     */
    public void openVoiceAssistant() {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "speech"));
        StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
        if (statService != null) {
            statService.event("44roGFQqs6YEKgldNr01u");
        }
    }

    /**
     * Empty or null conditions get one type-99 condition and the top flag before caching. More
     * than one condition, or one non-99 condition, marks the scene enabled. A single type-99
     * condition changes nothing. A null bean still opens the screen.
     */
    public void openRecommend(SmartSceneBean smartSceneBean, int type) {
        Intent intent = new Intent(activity, RecommandActivity.class);
        if (smartSceneBean != null && (smartSceneBean.getConditions() == null || smartSceneBean.getConditions().isEmpty())) {
            List<SceneCondition> dataCondition = new ArrayList<>();
            SceneCondition condition = new SceneCondition();
            condition.setEntityType(99);
            dataCondition.add(condition);
            smartSceneBean.setConditions(dataCondition);
            smartSceneBean.setTop(true);
            SceneDataManager.getInstance().updateScene(smartSceneBean);
        } else if (smartSceneBean != null && (smartSceneBean.getConditions().size() > 1 ||
                (smartSceneBean.getConditions().size() == 1 && smartSceneBean.getConditions().get(0).getEntityType() != 99))) {
            smartSceneBean.setEnabled(true);
        }

        intent.putExtra("recommand_data", smartSceneBean);
        intent.putExtra("recommand_type", type);
        ActivityNavigator.startActivity(activity, intent, 3, false);
    }


    public void fetchRecommendList() {
        model.requestMoreRecommendScenes();
    }

    /**
     * Checked selects page 0, and unchecked selects page 1, without the extra flag used for family
     * changes.
     */
    @Override
    public void onEvent(CheckedEvent event) {
        if (event.checked) {
            view.selectPage(0, false);
        } else {
            view.selectPage(1, false);
        }
    }

    /**
     * Like the smart listeners, these refreshes apply only to Fragment views.
     */
    @Override
    public void onEvent(SceneRefreshEvent2 event) {
        if (view instanceof Fragment) {
            refreshSceneList();
            refreshAll();
        }
    }

    public void openPersonalInfo() {
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(activity, "personal_info"));
    }

    @Override
    public void onEvent(SceneReloadEvent event) {
        Activity activity1 = activity;
        ToastUtil2.showLongToast(activity1, activity1.getString(R.string.ty_scene_recom_not_interest_toast));
    }

    /**
     * Records the analytics event before asking the model to enable the scene with this id.
     */
    public void addRecommendScene(String id) {
        if (statService != null) {
            statService.event("7459a8c7154929a2c2b94352b0720fc6");
        }
        model.enableScene(id);
    }

    /**
     * Records the analytics event before asking the model to disable the scene with this id.
     */
    public void removeRecommendScene(String id) {
        if (statService != null) {
            statService.event("234cd330202851f8115d740f5df0423b");
        }
        model.disableScene(id);
    }

    @Override
    public void onEventMainThread(SceneNameState sceneNameState) {
        view.checkAutoStatus(sceneNameState.getName(), sceneNameState.isEnabled());
    }

    @Override
    public void onEvent(SceneListRefreshEvent event) {
        view.updateAvatar();
    }



    /**
     * Always fetches recommendations, and queries the recommended collection only when the mall
     * was supported at construction.
     */
    public void refreshAll() {
        fetchRecommendList();
        if (mallSupported) {
            model.queryRecommendCollection();
        }
    }
}
