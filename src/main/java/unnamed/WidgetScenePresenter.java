/*
 * Runs the scene widget: it loads the current home's scenes, shows only those without conditions
 * as tiles, and runs a tapped scene. Tasks for locally online Zigbee sub-devices run locally, and
 * the scene also runs by id through the scene instance unless every task is local. Progress is
 * kept per scene in executionStates and executionTimes, and each change is pushed to
 * SceneDataManager2 and the view. Scene status events, scene data updates, family changes, device
 * removal and group dismissal each trigger a reload. A reload resolves the current family, fetches
 * its details if they are not cached, then requests the scene list.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.scene.SceneBean;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback;
import com.tuya.smart.scene.api.SceneDataService;
import com.tuya.smart.scene.api.SceneDataUpdateListener;
import com.tuya.smart.scenewidget.bean.ShortcutCommandBean;
import com.tuya.smart.scenewidget.bean.WidgetItemBean;
import com.tuya.smart.scenewidget.iview.SceneContract;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuyasmart.stencil.event.UIUpdateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetScenePresenter implements SceneContract.Presenter, UIUpdateEvent {

    /**
     * NORMAL is the idle state; hasRunningScene counts the other three as busy, so a new run can
     * start only once every scene is back to NORMAL.
     */
    public enum ExecutionState {
        EXECUTING,
        EXECUTED,
        EXECUTE_FAIL,
        NORMAL
    }

    /**
     * Bound to the main looper, so the delayed state changes in notifyResult run on the main
     * thread.
     */
    private Handler handler;

    /**
     * Keyed by scene id; entries are never removed, only reset to NORMAL.
     */
    private HashMap<String, ExecutionState> executionStates;
    /**
     * Start time in milliseconds of each scene's latest run, which notifyResult reads to work out
     * how long to keep the executing state visible.
     */
    private HashMap<String, Long> executionTimes;

    private SceneContract.View view;

    private AbsDeviceService deviceService;
    private AbsFamilyService familyService;
    private SceneDataService sceneDataService;

    /**
     * The listener fields below are field initializers, which run before this body, so they are
     * non-null when registered here. A service the locator does not return is simply skipped.
     */
    public WidgetScenePresenter(Context activity, SceneContract.View view) {
        this.view = view;
        this.view.setPresenter(this);

        TuyaSdk.getEventBus().register(this);

        executionStates = new HashMap<>();
        executionTimes = new HashMap<>();
        handler = new Handler(Looper.getMainLooper());
        deviceService = (AbsDeviceService) ServiceLocator.findService(AbsDeviceService.class.getName());
        familyService = (AbsFamilyService) ServiceLocator.findService(AbsFamilyService.class.getName());
        sceneDataService = (SceneDataService) ServiceLocator.findService(SceneDataService.class.getName());
        if (deviceService != null) {
            deviceService.registerDeviceServiceListener(deviceServiceListener);
        }
        if (familyService != null) {
            familyService.registerFamilyChangeObserver(familyChangeObserver);
        }
        if (sceneDataService != null) {
            sceneDataService.registerSceneDataUpdateListener(sceneDataListener);
        }
    }

    private void refreshScenes() {
        reloadScenes();
    }

    @Override
    public void reloadScenes() {
        // Loading is asynchronous: the family service hands the current family to
        // familyGetterListener, which then calls loadScenes. Without a family service nothing is
        // loaded.
        if (familyService != null) {
            familyService.addCurrentFamilyGetter(familyGetterListener);
        }
    }

    @Override
    public void onEventMainThread(SceneStatusEvent bean) {
        L.d("SceneWidgetPresenter", "onEventMainThread() called with: bean = [" + bean + "]");
        refreshScenes();
    }

    private OnCurrentFamilyGetter familyGetterListener = new OnCurrentFamilyGetter() {
        @Override
        public void onCurrentFamilyGot(long id, final String name) {
            L.d("SceneWidgetPresenter", "onCurrentFamilyInfoGet() called with: id = [" + id + "], name = [" + name + "]");
            view.updateTitle(name);
            // When the home's data is not cached yet, its details are fetched first, and
            // loadScenes runs whether that fetch succeeds or fails.
            if (TuyaHomeSdk.newHomeInstance(id).getHomeBean() == null) {
                TuyaHomeSdk.newHomeInstance(id).getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        L.d("SceneWidgetPresenter", "onSuccess() called with: homeBean.getName() = [" + homeBean.getName() + "]");
                        loadScenes();
                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        loadScenes();
                    }
                });
            } else {
                loadScenes();
            }
        }
    };

    private SceneDataUpdateListener sceneDataListener = new SceneDataUpdateListener() {
        @Override
        public void onSceneDataUpdated() {
            L.i("SceneWidgetPresenter", "onSceneDataUpdate: ");
            refreshScenes();
        }
    };

    private OnFamilyChangeObserver familyChangeObserver = new OnFamilyChangeExObserver() {
        @Override
        public void onFamilyRefresh() {
            view.updateNoneContentTip();
        }

        @Override
        public void onCurrentFamilyChanged(long id, String name) {
            L.d("SceneWidgetPresenter", "onFamilyShift() called with: familyId = [" + id + "], familyName = [" + name + "]");
            // Id 0 means there is no current family, so the empty tip is shown instead of a
            // reload.
            if (id == 0) {
                view.updateNoneContentTip();
            } else
                refreshScenes();
        }

        @Override
        public void onFamilyNameChanged(String name) {

        }

        @Override
        public void onFamilyRemoved(long id, String name, boolean isOwn) {

        }
    };

    /**
     * Only device removal and group dismissal trigger a reload; all other device and group
     * callbacks are ignored.
     */
    private OnDeviceServiceListener deviceServiceListener = new OnDeviceServiceListener() {
        @Override
        public void onGroupDismissed(long l) {
            L.d("SceneWidgetPresenter", "onGroupDissolved() called with: groupId = [" + l + "]");
            refreshScenes();
        }

        @Override
        public void onDeviceNameChanged(String s, String s1) {

        }

        @Override
        public void onGroupNameChanged(long l, String s) {

        }

        @Override
        public void onDeviceRemoved(String s) {
            L.d("SceneWidgetPresenter", "onDeviceRemoved() called with: devId = [" + s + "]");
            refreshScenes();
        }

        @Override
        public void onDeviceAdded(String s) {

        }

        @Override
        public void onGroupUpdate(List<GroupBean> list) {

        }

        @Override
        public void onGroupAdded(long l) {

        }

        @Override
        public void onDeviceUpdate(List<DeviceBean> list) {

        }

        @Override
        public void onDeviceListRefresh() {

        }
    };


    /**
     * Shows the empty tip when there is no current home (id 0) or no scene manager; otherwise the
     * list arrives through the callback below.
     */
    public void loadScenes() {
        if (WidgetBitmapUtils.getCurrentFamilyId() == 0 || TuyaHomeSdk.getSceneManagerInstance() == null) {
            view.updateNoneContentTip();
            return;
        }

        TuyaHomeSdk.getSceneManagerInstance()
                .getSceneList(WidgetBitmapUtils.getCurrentFamilyId(), new ITuyaResultCallback<List<SceneBean>>() {
                    @Override
                    public void onSuccess(List<SceneBean> result) {
                        List<SceneBean> sceneBeans = result;
                        // A null result is treated as an empty list, so the view still receives an
                        // empty grid.
                        if (sceneBeans == null) {
                            sceneBeans = new ArrayList<>();
                        }
                        List<WidgetItemBean> list = new ArrayList<>(sceneBeans.size());
                        // only manual scenes (without conditions) are shown in the widget
                        for (SceneBean scene : sceneBeans) {
                            if (scene.getConditions() == null || scene.getConditions().size() == 0) {
                                WidgetItemBean sceneBean = new WidgetItemBean();
                                sceneBean.setName(scene.getName());
                                sceneBean.setId(scene.getId());
                                sceneBean.setIconUrl(scene.getBackground());
                                // Every tile is marked switched on and online without any check.
                                sceneBean.setSwitchOn(true);
                                sceneBean.setOnline(true);
                                sceneBean.setActions(scene.getActions());
                                sceneBean.setCoverIcon(scene.getCoverIcon());
                                sceneBean.setDisplayColor(scene.getDisplayColor());
                                list.add(sceneBean);
                            }
                        }
                        view.updateGridView(list);
                    }

                    // On error the view is not updated, so the previous grid stays.
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                    }
                });
    }

    @Override
    public void executeScene(ShortcutCommandBean commandBean) {
        executeOpenScene(commandBean.getId());
    }


    /**
     * Looks up the tile by id in SceneDataManager2; when the scene is not found or has no actions,
     * the task list is empty and the scene runs only through executeCloudScene.
     */
    private void executeOpenScene(String sceneID) {
        // hasRunningScene also counts the one-second result display, so taps during that time are
        // dropped.
        if (hasRunningScene()) {
            L.e("SceneWidgetPresenter", "operateOpenScene: already executing");
            return;
        }
        List<SceneTask> tasks = null;
        List<SceneTask> zigbeeTasks = new ArrayList<>();
        WidgetItemBean sb = null;
        for (WidgetItemBean s : SceneDataManager2.getInstance().getBeans()) {
            if (TextUtils.equals(s.getId(), sceneID)) {
                sb = s;
                break;
            }
        }
        if (sb != null && sb.getActions() != null) {
            // The actions are copied so that the removeAll below does not change the tile's own
            // list.
            tasks = new ArrayList<>(sb.getActions());
        }
        if (tasks == null) {
            tasks = new ArrayList<>();
        }

        // tasks of locally online zigbee sub-devices are executed through the local gateway
        for (SceneTask task : tasks) {
            String devId = task.getEntityId();
            DeviceBean dev = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (dev != null && dev.isZigBeeSubDev() && dev.getIsLocalOnline() && WidgetBitmapUtils.isTaskValid(task)) {
                zigbeeTasks.add(task);
            }
        }
        // Example: with tasks A (local Zigbee) and B (other), zigbeeTasks is [A], tasks becomes
        // [B] and onlyZigbee is false. A then runs locally without state tracking, and the whole
        // scene also runs through executeCloudScene.
        tasks.removeAll(zigbeeTasks);
        boolean onlyZigbee = false;
        if (!zigbeeTasks.isEmpty() && tasks.isEmpty()) {
            onlyZigbee = true;
        }
        // This is called even with an empty zigbeeTasks list.
        executeLocalScene3(sceneID, onlyZigbee, zigbeeTasks);

        if (!onlyZigbee) {
            executeCloudScene(sceneID);
        }

    }


    /**
     * State tracking and result reporting happen here only when the scene is purely local;
     * otherwise executeCloudScene owns the state and these callbacks only log.
     */
    private void executeLocalScene3(String sceneId, final boolean onlyLocal, List<SceneTask> tasks) {
        L.d("SceneWidgetPresenter", "executeLocalScene() called with: sceneId = [" + sceneId + "], onlyLocal = [" + onlyLocal + "], tasks = [" + tasks + "]");
        if (onlyLocal) {
            if (executionStates.get(sceneId) == ExecutionState.EXECUTING) {
                L.e("SceneWidgetPresenter", "operateOpenScene: already executing");
                return;
            }
            executionStates.put(sceneId, ExecutionState.EXECUTING);
            executionTimes.put(sceneId, System.currentTimeMillis());
            updateWidgetState();
        }
        TuyaHomeSdk.getSceneManagerInstance().newTuyaZigBeeLocalScene(new ArrayList<>(), new ArrayList<>()).executeLocalScene(tasks,
                new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {
                        L.i("SceneWidgetPresenter", "exe local net zigbee error" + code + ":" + error);
                        if (onlyLocal) {
                            notifyResult(sceneId, false);
                        }
                    }

                    @Override
                    public void onSuccess() {
                        L.i("SceneWidgetPresenter", "exe local net zigbee suc");
                        if (onlyLocal) {
                            notifyResult(sceneId, true);
                        }
                    }
                });
    }

    /**
     * Scans every scene, not only the requested one, so any busy scene blocks every new run.
     */
    private boolean hasRunningScene() {
        for (Map.Entry<String, ExecutionState> state : executionStates.entrySet()) {
            if (state.getValue() == ExecutionState.EXECUTING
                    || state.getValue() == ExecutionState.EXECUTED
                    || state.getValue() == ExecutionState.EXECUTE_FAIL) {
                return true;
            }
        }
        return false;
    }

    private void executeCloudScene(String sceneID) {
        final String sceneId = sceneID;
        // The state and start time are recorded before the request, so notifyResult can measure
        // the elapsed time when the callback arrives.
        executionStates.put(sceneID, ExecutionState.EXECUTING);
        executionTimes.put(sceneID, System.currentTimeMillis());
        updateWidgetState();
        TuyaHomeSdk.newSceneInstance(sceneId).executeScene(new IResultCallback() {
            @Override
            public void onError(String s, String s1) {
                L.d("SceneWidgetPresenter", "onError() called with: s = [" + s + "], s1 = [" + s1 + "]");
                notifyResult(sceneId, false);
            }

            @Override
            public void onSuccess() {
                L.d("SceneWidgetPresenter", "onSuccess() called");
                notifyResult(sceneId, true);
            }
        });
    }

    // keeps the executing state visible for at least one second, then shows the result for one second
    private void notifyResult(String sceneID, boolean success) {
        final String sceneId = sceneID;
        final boolean finalSuccess = success;
        Long timeState = executionTimes.get(sceneID);
        // executionTimes always has an entry here, because both callers record the start time
        // before calling notifyResult. Example: a result 300 ms after the start gives delta 700,
        // so the result appears at the one-second mark; a result after 1500 ms gives -500, which
        // is clamped to 0.
        long delta = 1000 - (System.currentTimeMillis() - timeState);
        L.i("SceneWidgetPresenter", "notifyResult: delta = " + delta);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                executionStates.put(sceneId, finalSuccess ? ExecutionState.EXECUTED : ExecutionState.EXECUTE_FAIL);
                updateWidgetState();
                // The nested post resets the scene to NORMAL one second after the result appears,
                // and only then does hasRunningScene allow new runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        executionStates.put(sceneId, ExecutionState.NORMAL);
                        updateWidgetState();
                    }
                }, 1000);
            }
        }, (delta > 0 ? delta : 0));
    }

    private void updateWidgetState() {
        // Pushes the whole state map, not only the changed scene, before asking the view to redraw
        // the execution state.
        SceneDataManager2.getInstance().applyStatus(executionStates);
        view.updateExecutionState();
    }

    @Override
    public void onLoginStatusChanged() {
        // Mirrors the constructor's registration on login and undoes it on logout, using the same
        // listener instances so that unregistering matches what was registered.
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            if (deviceService != null) {
                deviceService.registerDeviceServiceListener(deviceServiceListener);
            }
            if (familyService != null) {
                familyService.registerFamilyChangeObserver(familyChangeObserver);
            }
            if (sceneDataService != null) {
                sceneDataService.registerSceneDataUpdateListener(sceneDataListener);
            }
        } else {
            if (deviceService != null) {
                deviceService.unregisterDeviceServiceListener(deviceServiceListener);
            }
            if (familyService != null) {
                familyService.unregisterFamilyChangeObserver(familyChangeObserver);
            }
            if (sceneDataService != null) {
                sceneDataService.unregisterSceneDataUpdateListener(sceneDataListener);
            }
        }
    }
}
