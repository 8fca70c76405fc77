/*
 * Loads the current home and keeps the widget tiles in step with it through two data managers, one
 * for groups and one for devices. Results reach the presenter as MSG_DATA_UPDATE or
 * MSG_DEVICE_NULL via resultSuccess. Device, group and family events trigger a full reload through
 * the family service's current-family getter. Switch and online pushes from operators are
 * debounced on a main-thread handler. executeCommand runs a shortcut command and, when the home or
 * target is not loaded yet, keeps it pending to replay after a home detail fetch.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.OnDeviceServiceListener;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.luncherwidget.bean.ShortcutCommandBean;
import com.tuya.smart.luncherwidget.bean.WidgetItemBean;
import com.tuya.smart.luncherwidget.manager.OnUpdateListener;
import com.tuya.smart.luncherwidget.model.IShortcutModel;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class WidgetShortcutModel extends BaseModel implements IShortcutModel {
    private static final String TAG = "WidgetShortcutModel";
    static final int MSG_DEVICE_NULL = 9123;
    static final int MSG_DATA_UPDATE = 9125;
    /**
     * A current family id of 0 is treated as having no home and shows the empty tip.
     */
    private static final long DEFAULT_FAMILY_ID = 0L;

    /**
     * Shared by scheduleRetry and scheduleNotify; each clears all pending callbacks, so a retry
     * cancels a pending notify and the reverse.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A command waiting for home detail; it is replayed once by homeResultCallback.
     */
    private ShortcutCommandBean pendingCommand;

    private OnCurrentFamilyGetter familyGetter = new OnCurrentFamilyGetter() {
        @Override
        public void onCurrentFamilyGot(long id, String name) {
            L.d(TAG, "onCurrentFamilyInfoGet() called with: id = [" + id + "], name = [" + name + "]");
            // If the SDK has no cached bean for this home, its detail is fetched first; success
            // and error both go on to loadHomeDetail, which copes with a null bean itself.
            HomeBean homeBean = TuyaHomeSdk.newHomeInstance(id).getHomeBean();
            L.d(TAG, "dataUpdate: homeBean =  " + homeBean);
            if (homeBean == null) {
                TuyaHomeSdk.newHomeInstance(id).getHomeDetail(new ITuyaHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean homeBean) {
                        loadHomeDetail();
                    }

                    @Override
                    public void onError(String errorCode, String error) {
                        loadHomeDetail();
                    }
                });
            } else {
                loadHomeDetail();
            }
        }
    };

    private ITuyaHomeResultCallback homeResultCallback = new ITuyaHomeResultCallback() {

        @Override
        public void onSuccess(HomeBean homeBean) {
            L.d(TAG, "mITuyaHomeResultCallback onSuccess() called with: commandBean = [" + pendingCommand + "]");
            // Reloads the tiles, then replays a command that was waiting on this fetch.
            refresh();
            if (pendingCommand != null) {
                executeCommand(pendingCommand);
                pendingCommand = null;
            }
        }

        @Override
        public void onError(String errorCode, String error) {
        }
    };

    /**
     * Passed to both data managers, so every operator's push flows into the two update methods
     * below or a full refresh.
     */
    private OnUpdateListener updateListener = new OnUpdateListener() {
        @Override
        public void onOnlineStatusChanged(String id, boolean isOnline) {
            updateOnlineStatus2(id, isOnline);
        }

        @Override
        public void onDeviceInfoChanged() {
            refresh();
        }

        @Override
        public void onSwitchStatusChanged(String id, boolean status) {
            updateSwitchStatus2(id, status);
        }
    };

    /**
     * Every device or group add, removal, rename or update triggers a full reload rather than a
     * targeted change.
     */
    private OnDeviceServiceListener deviceServiceListener = new OnDeviceServiceListener() {

        @Override
        public void onGroupDismissed(long groupId) {
            L.d(TAG, "onGroupDissolved() called with: groupId = [" + groupId + "]");
            refresh();
        }

        @Override
        public void onDeviceAdded(String devId) {
            refresh();
        }

        @Override
        public void onDeviceRemoved(String devId) {
            L.d(TAG, "onDeviceRemoved() called with: devId = [" + devId + "]");
            refresh();
        }

        @Override
        public void onGroupNameChanged(long groupId, String newName) {
            L.d(TAG, "onGroupNameChanged() called with: groupId = [" + groupId + "], newName = [" + newName + "]");
            refresh();
        }

        @Override
        public void onDeviceNameChanged(String devId, String newName) {
            L.d(TAG, "onDeviceNameChanged() called with: devId = [" + devId + "], newName = [" + newName + "]");
            refresh();
        }

        @Override
        public void onGroupAdded(final long groupId) {
            L.d(TAG, "onGroupAdd() called with: groupId = [" + groupId + "]");
            refresh();
        }

        @Override
        public void onDeviceUpdate(List<DeviceBean> deviceBeans) {
            L.d(TAG, "onShareDeviceChanged() called with: deviceBeans = [" + deviceBeans + "]");
            refresh();
        }

        @Override
        public void onGroupUpdate(List<GroupBean> groupBeans) {
            L.d(TAG, "onShareGroupChanged() called with: groupBeans = [" + groupBeans + "]");
            refresh();
        }

        @Override
        public void onDeviceListRefresh() {
            L.d(TAG, "onShareFamilyRemoved() called");
            refresh();
        }
    };
    private OnFamilyChangeObserver familyChangeObserver = new OnFamilyChangeExObserver() {

        @Override
        public void onFamilyRefresh() {
            // A family refresh shows the empty tip; no reload follows from this event.
            resultSuccess(MSG_DEVICE_NULL, null);
        }

        @Override
        public void onFamilyNameChanged(String familyName) {
            refresh();
        }

        @Override
        public void onCurrentFamilyChanged(long currentFamilyId, String currentFamilyName) {
            L.d(TAG, "onFamilyShift() called with: familyId = [" + currentFamilyId + "], familyName = [" + currentFamilyName + "]");
            if (currentFamilyId == DEFAULT_FAMILY_ID) {
                resultSuccess(MSG_DEVICE_NULL, null);
                return;
            }
            refresh();
        }

        @Override
        public void onFamilyRemoved(long familyId, String homeName, boolean success) {

        }
    };

    private List<WidgetItemBean> widgetItems = new ArrayList<>();
    /**
     * Group source comes before the device manager; loops over this list stop at the first manager
     * that claims an id or command, so this order decides who wins.
     */
    private List<AbsDataManager> operators = new ArrayList<>();

    private AbsDeviceService deviceService;
    private AbsFamilyService familyService;


    /**
     * Listeners are registered here and again on login, and unregistered on logout and in
     * onDestroy.
     */
    public WidgetShortcutModel(Context context, SafeHandler mHandler) {
        super(context, mHandler);

        operators.add(new GroupShortcutSource(updateListener));
        operators.add(new DeviceWidgetManager(updateListener));

        deviceService = (AbsDeviceService) ServiceLocator.getService(AbsDeviceService.class.getName());
        familyService = (AbsFamilyService) ServiceLocator.getService(AbsFamilyService.class.getName());

        if (deviceService != null) {
            deviceService.registerDeviceServiceListener(deviceServiceListener);
        }

        if (familyService != null) {
            familyService.registerFamilyChangeObserver(familyChangeObserver);
        }
    }

    private void refresh() {
        reloadCurrentHome();
    }

    @Override
    public void onLoginStatusChanged() {
        if (TuyaHomeSdk.getUserInstance().isLogin()) {
            if (deviceService != null)
                deviceService.registerDeviceServiceListener(deviceServiceListener);
            if (familyService != null)
                familyService.registerFamilyChangeObserver(familyChangeObserver);
        } else {
            if (deviceService != null)
                deviceService.unregisterDeviceServiceListener(deviceServiceListener);
            if (familyService != null)
                familyService.unregisterFamilyChangeObserver(familyChangeObserver);
        }
    }

    @Override
    public List<WidgetItemBean> getWidgetItems() {

        // The same list instance is cleared and refilled on each call, group items first, so a
        // caller holding an earlier result sees it change.
        widgetItems.clear();
        for (AbsDataManager manager : operators) {
            widgetItems.addAll(manager.getWidgetItems());
        }

        return widgetItems;
    }


    /**
     * Asynchronous: the family getter's callback does the actual load, so nothing is updated when
     * this returns.
     */
    @Override
    public void reloadCurrentHome() {
        if (familyService != null)
            familyService.addCurrentFamilyGetter(familyGetter);
    }

    private void loadHomeDetail() {
        // With no current home this returns without posting any message, so the view keeps its
        // last state.
        if (familyService == null || familyService.getCurrentHome() == null) return;
        HomeBean homeBean = familyService.getCurrentHome().getHomeBean();
        if (homeBean == null) {
            L.e(TAG, "getHomeDetail: some thing wrong  homeBean is null");
            resultSuccess(MSG_DEVICE_NULL, null);
        } else {
            applyHome(homeBean);
        }
    }

    private void applyHome(HomeBean homeBean) {
        for (AbsDataManager manager : operators) {
            // Each manager rebuilds its operators from the same home bean before one
            // MSG_DATA_UPDATE is posted.
            manager.refresh(homeBean);
        }
        resultSuccess(MSG_DATA_UPDATE, null);
    }


    @Override
    public void executeCommand(ShortcutCommandBean commandBean) {

        boolean commandSuccess = false;
        // Managers are tried in list order and the first one that handles the command ends the
        // loop.
        for (AbsDataManager manager : operators) {
            if (manager.handleShortcut(commandBean)) {
                commandSuccess = true;
                break;
            }
        }

        // Cleared before the checks below so a stale command is not replayed; the else branch sets
        // it again when a reload is needed.
        pendingCommand = null;

        if (familyService == null) {
            return;
        }

        // With no current home the command is dropped and only a reload is started.
        if (familyService.getCurrentHome() == null) {
            L.e(TAG, "operate: requestData");
            reloadCurrentHome();
            return;
        }
        HomeBean homeBean = familyService.getCurrentHome().getHomeBean();
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(commandBean.getId());
        // Device ids that are not numbers parse to 0 here.
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(parseId(commandBean.getId()));
        boolean clear = deviceBean == null && groupBean == null;
        L.d(TAG, "operate() called with: clear = [" + clear + "] ,commandSuccess = "
                + commandSuccess + " ,homeBean = " + homeBean);
        // Only a handled command with a loaded home and a known device or group is finished;
        // otherwise it is stored and home detail is fetched to replay it.
        if (commandSuccess && homeBean != null && !clear) {
            pendingCommand = null;
        } else {
            pendingCommand = commandBean;
            familyService.getCurrentHomeDetail(homeResultCallback, false);
        }

        // A group command while the cloud connection is down schedules one extra home detail fetch
        // after 500 ms.
        if (groupBean != null && !TuyaHomeSdk.getServerInstance().isServerConnect()) {
            scheduleRetry();
        }
    }

    private void scheduleRetry() {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                familyService.getCurrentHomeDetail(homeResultCallback, false);
            }
        }, 500);
    }

    private long parseId(String id) {
        // "12345" gives 12345; a non-numeric or null id makes parseLong throw and yields 0.
        try {
            return Long.parseLong(id);
        } catch (Exception e) {
            return 0;
        }
    }

    private void updateOnlineStatus2(String id, boolean isOnline) {
        L.d(TAG, "updateOnlineStatus() called with: id = [" + id + "], isOnline = [" + isOnline + "]");
        boolean hasUpdate = false;
        for (AbsDataManager manager : operators) {
            // The first manager that reports a change stops the loop; without a change no update
            // is posted.
            if (manager.updateOnlineState(id, isOnline)) {
                hasUpdate = true;
                break;
            }
        }

        L.i(TAG, "updateOnlineStatus: hasUpdate = " + hasUpdate);
        if (hasUpdate) {
            scheduleNotify();
        }

    }


    private void updateSwitchStatus2(String id, boolean status) {
        L.d(TAG, "updateSwitchStatus() called with: id = [" + id + "], status = [" + status + "]");
        boolean hasUpdate = false;
        for (AbsDataManager manager : operators) {
            if (manager.updateSwitchState(id, status)) {
                hasUpdate = true;
                break;
            }
        }

        L.i(TAG, "updateSwitchStatus: hasUpdate = " + hasUpdate);
        if (hasUpdate) {
            scheduleNotify();
        }
    }

    private void scheduleNotify() {
        // Debounce: several status changes within 100 ms produce one MSG_DATA_UPDATE.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resultSuccess(MSG_DATA_UPDATE, null);
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        // Undoes the registrations made in the constructor and on login.
        if (deviceService != null) {
            deviceService.unregisterDeviceServiceListener(deviceServiceListener);
        }

        if (familyService != null) {
            familyService.unregisterFamilyChangeObserver(familyChangeObserver);
        }
    }
}
