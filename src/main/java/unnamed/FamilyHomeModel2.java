/*
 * Backs a home-screen device list. It loads the current home's detail through a family service,
 * turns the home's rooms into room UI beans, and drives a shared singleton data manager that
 * builds the item list. Data arrives through callbacks: the home-detail result, a one-shot
 * current-family getter, a device-service listener, the manager's data-get listener, the event bus
 * and a Bluetooth broadcast. Nearly every change ends in scheduleRefresh, which spaces handler
 * messages 9091 at least 500 ms apart; checkGroup drains the due timestamps. The constructor
 * registers listeners that only onDestroy undoes, so onDestroy must be called when the model is
 * finished.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.MD5Util;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.android.user.bean.User;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnCurrentFamilyGetter;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.home.sdk.callback.ITuyaGetHomeListCallback;
import com.tuya.smart.home.sdk.callback.ITuyaHomeResultCallback;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.bean.ConfigBean;
import com.tuya.smart.homepage.bean.ShowBean;
import com.tuya.smart.homepage.event.WarnEvent;
import com.tuya.smart.homepage.model.IHomepageModel;
import com.tuya.smart.homepage.model.manager.FamilyHomeDataManager;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.RoomUIBean;
import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * All results reach the UI only as messages on the inherited handler (codes 9091 to 9097) or
 * through the shared data manager, never by direct view calls.
 */
public class FamilyHomeModel2 extends BaseModel implements WarnEvent, IHomepageModel {

    private Activity activity;
    private CheckPermissionUtils permissionUtils;
    private final String allDeviceName;
    /**
     * Id of the home last accepted by handleHomeData, and zero until then. It is the suffix of the
     * saved show-config key and the guard value in loadShowConfig.
     */
    private long homeId = 0;
    private AbsFamilyService familyService;
    /**
     * Set once the firmware tip dialog has been shown, or when loadErrorTipUsers finds the current
     * user's hashed uid, so each user sees the tip at most once.
     */
    private boolean errorTipShown = false;
    /**
     * Base64 MD5 hashes of uids that have already seen the tip, persisted as a JSON array under
     * "error_tip_users".
     */
    private List<String> errorTipUsers;
    /**
     * Rebuilt in place by handleHomeData. Its first entry is the all-devices room whenever
     * addAllDeviceRoom adds one.
     */
    private List<RoomUIBean> roomList;
    /**
     * Copy-on-write, so the loops in findShowBean and cleanupShowBeans iterate a snapshot even if
     * a callback adds or removes beans meanwhile.
     */
    private List<ShowBean> showBeans;
    /**
     * Null means "not yet resolved". getStyle fills it lazily, and setCurrentHomeId resets it so
     * the next home gets its style worked out again.
     */
    private Style listStyle = null;
    private AbsDeviceService deviceService;
    /**
     * When true, onDestroy releases the shared data manager along with this model.
     */
    private boolean releaseDataOnDestroy = true;
    /**
     * Timestamps of queued refreshes in ascending order. scheduleRefresh appends to it and
     * checkGroup removes the entries that are due.
     */
    private List<Long> pendingRefreshTimes;

    public FamilyHomeModel2(Context context, Activity activity, SafeHandler handler, CheckPermissionUtils permissionUtils) {
        super(context, handler);
        this.allDeviceName = context.getString(R.string.ty_all_device);
        this.activity = activity;
        this.showBeans = new CopyOnWriteArrayList<>();

        // The data manager is a process-wide singleton. It is initialised and given this model's
        // listener before anything else, so later calls such as refreshData can ask back for the
        // current home and show states.
        FamilyHomeDataManager.getInstance().initDataManagers();
        FamilyHomeDataManager.getInstance().setOnDataGetListener(this.dataGetListener);

        // The device service may be missing. The listener is registered only when the service is
        // found, which onDestroy mirrors.
        this.deviceService = (AbsDeviceService) ServiceLocator2.getInstance().getService(AbsDeviceService.class.getName());
        if (this.deviceService != null) {
            this.deviceService.registerDeviceServiceListener(this.deviceServiceListener);
        }

        this.familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        this.permissionUtils = permissionUtils;
        pendingRefreshTimes = new CopyOnWriteArrayList<>();
        roomList = new ArrayList<>();
        // Must stay after familyService is assigned and roomList is created. addAllDeviceRoom
        // reads the role through getFamilyIndex, which returns -999 without a family service, and
        // then no all-devices room would be added.
        addAllDeviceRoom();
        loadErrorTipUsers();

        registerBluetoothReceiver();
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Reads the "state" extra (default 0). On STATE_OFF it refreshes only if getScanTarget is
     * still true, and on STATE_ON only if it is still false. Every other state is ignored.
     */
    private BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.d("FamilyHomeModel", "bluetooth state change:" + intent.getIntExtra("state", 0));
            switch (intent.getIntExtra("state", 0)) {
                case BluetoothAdapter.STATE_OFF:
                    if (FamilyHomeModel2.this.getScanTarget()) {
                        FamilyHomeModel2.this.startScan(false, hasLocationPermission());
                    }
                    break;
                case BluetoothAdapter.STATE_ON:
                    if (!FamilyHomeModel2.this.getScanTarget()) {
                        FamilyHomeModel2.this.startScan(true, hasLocationPermission());
                    }
                    break;
            }
        }
    };

    private void registerBluetoothReceiver() {
        // Listens for a custom app action through BroadcastHelper rather than the system Bluetooth
        // broadcast.
        IntentFilter intentFilter = new IntentFilter("com.tuya.smart.bluetooth.received");
        BroadcastHelper.getInstance(mContext).registerReceiver(bluetoothReceiver, intentFilter);
    }

    private void unregisterBluetoothReceiver() {
        if (bluetoothReceiver != null) {
            BroadcastHelper.getInstance(mContext).unregisterReceiver(bluetoothReceiver);
        }
    }

    /**
     * After this runs, errorTipUsers is never null: a missing or empty value, or JSON that parses
     * to null, gives an empty list. The uid is compared in the same hashed form that showErrorTip
     * stores.
     */
    private void loadErrorTipUsers() {
        String errorTipUsersJson = KeyValueStore2.getString2("error_tip_users");
        if (TextUtils.isEmpty(errorTipUsersJson)) {
            errorTipUsers = new ArrayList<>();
        } else {
            errorTipUsers = JSONArray.parseArray(errorTipUsersJson, String.class);
            if (errorTipUsers == null) {
                errorTipUsers = new ArrayList<>();
            } else {
                String uid = getCurrentUserId();
                if (!TextUtils.isEmpty(uid)) {
                    String md5Uid = MD5Util.md5AsBase64(uid);
                    if (errorTipUsers.contains(md5Uid)) {
                        errorTipShown = true;
                    }
                }
            }
        }
    }

    /**
     * Null when no user is logged in. Callers then skip the hash lookup or the hash append.
     */
    private String getCurrentUserId() {
        User user = TuyaHomeSdk.getUserInstance().getUser();
        if (user != null) {
            return user.getUid();
        }
        return null;
    }

    /**
     * The flag is set and the hash persisted before the dialog opens, so the tip counts as shown
     * even if it is cancelled. mContext is cast to Activity, so the model must be built with an
     * Activity context for this path.
     */
    private void showErrorTip() {
        if (!errorTipShown) {
            errorTipShown = true;
            String uid = getCurrentUserId();
            if (!TextUtils.isEmpty(uid)) {
                errorTipUsers.add(MD5Util.md5AsBase64(uid));
            }
            KeyValueStore2.putString2("error_tip_users", JSONArray.toJSONString(errorTipUsers));
            FamilyDialogUtils.showConfirmAndCancelDialog((Activity) this.mContext, this.mContext.getString(com.tuya.smart.base.R.string.firmware_upgrade_exception_tip),
                    this.mContext.getString(R.string.firmware_upgrade_exception_msg),
                    this.mContext.getString(R.string.firmware_upgrade_exception_check),
                    this.mContext.getString(R.string.cancel),
                    true, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object o) {
                            // On confirm, a domain is looked up by biz code and key. An empty
                            // result falls back to a fixed address, and when the app is not in its
                            // default language a lang=en parameter is appended before the address
                            // is opened as a scheme.
                            TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("updevice", "season", new IQurryDomainCallback() {
                                @Override
                                public void onSuccess(String domain) {
                                    if (TextUtils.isEmpty(domain))
                                        domain = "https://smartapp.example/updevice/season";
                                    String finalDomain = domain;
                                    if (!StatusBarUtil.isDefaultLanguage()) {
                                        finalDomain = UrlUtils.addParam(domain, "lang", "en");
                                    }
                                    SchemeNavigator.openScheme(FamilyHomeModel2.this.mContext, finalDomain);
                                }

                                @Override
                                public void onError(String errorCode, String error) {
                                    // Failure is only logged, so confirming the dialog then has no
                                    // visible effect.
                                    L.e("FamilyHomeModel", "queryAllBizDomains onError: " + error);
                                }
                            });
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object o) {
                            return true;
                        }
                    });
        }
    }


    // Queues refresh timestamps so that refresh messages are spaced at least 500 ms apart
    public void scheduleRefresh() {
        // Worked example: the queue is empty at t=1000, so 1000 is queued and 9091 is sent at
        // once. At t=1200 the last slot is 1000, so 1500 is queued and, if no 9091 is pending, it
        // is sent delayed by 300 ms. At t=1300 the last slot 1500 is not in the past, so nothing
        // happens and this call merges into the 1500 refresh.
        long current = System.currentTimeMillis();
        if (pendingRefreshTimes.isEmpty()) {
            pendingRefreshTimes.add(current);
            this.mHandler.sendMessage(MessageFactory.obtainMessageWithObj(9091, current));
        } else {
            // The comparison is with the last queued slot, not with the wall-clock time of the
            // last sent message, so each new slot lands 500 ms after the previous one.
            Long start = pendingRefreshTimes.get(pendingRefreshTimes.size() - 1);
            if (current > start) {
                start += 500L; // 500ms
                pendingRefreshTimes.add(start);
                // While a 9091 message is still pending, the new slot is only queued and no second
                // message is sent.
                if (!this.mHandler.hasMessages(9091)) {
                    this.mHandler.sendMessageDelayed(MessageFactory.obtainMessageWithObj(9091, start), start - current);
                }
            }
        }
    }

    @Override
    public long checkGroup(long current) {
        long nextRefreshTime = -1;
        List<Long> artifacts = new ArrayList<>();
        for (Long refreshTime : pendingRefreshTimes) {
            if (current >= refreshTime) {
                artifacts.add(refreshTime);
            } else if (current < refreshTime) {
                nextRefreshTime = refreshTime;
                break;
            }
        }
        if (!artifacts.isEmpty()) {
            pendingRefreshTimes.removeAll(artifacts);
        }
        return nextRefreshTime;
    }

    /**
     * Returns early for id zero or an unchanged home, so re-handling the same home keeps the
     * in-memory showBeans. handleHomeData must call this before it updates this.homeId, otherwise
     * the guard would always match.
     */
    private void loadShowConfig(long homeId) {
        if (homeId == 0 || homeId == this.homeId) {
            return;
        }
        String showConfig = AppPreferences.getString("device_show_more_config_json" + homeId, "");
        if (!TextUtils.isEmpty(showConfig)) {
            // A stored value that parses to null leaves the current list untouched. A missing key
            // clears it.
            List<ShowBean> beans = JSONArray.parseArray(showConfig, ShowBean.class);
            if (beans != null) {
                showBeans.clear();
                showBeans.addAll(beans);
            }
        } else {
            showBeans.clear();
        }
    }

    @Override
    public void setCurrentHomeId(long homeId) {
        // Returns quietly for id zero or when no family service exists.
        if (homeId == 0 || familyService == null) {
            return;
        }
        // Clearing the shared item list and listStyle makes getStyle work the style out again for
        // the new home.
        if (getHomeItems() != null) {
            getHomeItems().clear();
            this.listStyle = null;
        }
        if (this.deviceService != null) {
            this.deviceService.clearParseCache();
        }
        // Detail is fetched for the family service's current home. The passed id is used only for
        // the device listening below.
        refreshHomeData();
        FamilyHomeDataManager.getInstance().listenHomeDevices(homeId);
    }

    @Override
    public boolean isAdmin() {
        // False when there is no family service, no current home, or no cached home bean for it.
        long homeId = familyService != null ? familyService.getCurrentHomeId() : 0;
        if (homeId == 0) {
            return false;
        }
        return TuyaHomeSdk.getDataInstance().getHomeBean(homeId) != null && TuyaHomeSdk.getDataInstance().getHomeBean(homeId).isAdmin();
    }

    @Override
    public int getFamilyIndex() {
        // Returns the role of the cached current home, or -999 when it cannot be read.
        // addAllDeviceRoom treats -999 like any unknown role and adds no room.
        long homeId = familyService != null ? familyService.getCurrentHomeId() : 0;
        if (homeId == 0) {
            return -999;
        }
        return TuyaHomeSdk.getDataInstance().getHomeBean(homeId) != null ? TuyaHomeSdk.getDataInstance().getHomeBean(homeId).getRole() : -999;
    }

    @Override
    public long getCurrentHomeId() {
        return homeId;
    }

    /**
     * Runs only when no style has been saved yet. Unlike getStyle, it counts owned plus shared
     * devices and groups from the bean, with null lists counting 0, and it does not persist the
     * result. Example: 6 devices and 5 groups give 11, so TYPE_MULTI; exactly 10 gives TYPE_FEW.
     */
    private void updateListStyle(HomeBean homeBean) {
        String style = loadListStyle();
        if (!TextUtils.isEmpty(style)) {
            return;
        }

        if (homeBean == null) {
            return;
        }
        int num = 0;
        num += (homeBean.getDeviceList() != null ? homeBean.getDeviceList().size() : 0);
        num += (homeBean.getSharedDeviceList() != null ? homeBean.getSharedDeviceList().size() : 0);
        num += (homeBean.getGroupList() != null ? homeBean.getGroupList().size() : 0);
        num += (homeBean.getSharedGroupList() != null ? homeBean.getSharedGroupList().size() : 0);

        if (num > 10) {
            this.listStyle = Style.TYPE_MULTI;
        } else {
            this.listStyle = Style.TYPE_FEW;
        }
    }

    private void handleHomeData(HomeBean homeBean) {
        // A null bean or one with home id zero is reported as error 9093 with a fixed code, and
        // nothing else changes.
        if (homeBean == null || homeBean.getHomeId() == 0) {
            L.e("FamilyHomeModel", "home bean data error!");
            resultError(9093, "11100123", "");
            return;
        }
        updateListStyle(homeBean);
        loadShowConfig(homeBean.getHomeId());
        homeId = homeBean.getHomeId();
        // Rooms are rebuilt from scratch so the all-devices entry stays first and rooms removed
        // from the home disappear.
        roomList.clear();
        addAllDeviceRoom();
        List<RoomBean> rooms = homeBean.getRooms();
        for (RoomBean roomBean : rooms) {
            RoomUIBean roomUIBean = new RoomUIBean();
            roomUIBean.setId(roomBean.getRoomId());
            roomUIBean.setName(roomBean.getName());
            roomList.add(roomUIBean);
        }
        // The manager is refreshed and its listeners registered before cleanupShowBeans, so stale
        // show beans are pruned against the new item list.
        FamilyHomeDataManager.getInstance().refreshData();
        FamilyHomeDataManager.getInstance().registerDeviceListeners();
        cleanupShowBeans();
        L.e("FamilyHomeModel", "dataDeal");
        scheduleRefresh();
    }

    @Override
    public Object getPanelTarget(HomeItemUIBean item) {
        return FamilyHomeDataManager.getInstance().getDeviceOrGroup(item);
    }

    /**
     * Role -1 gives the room id -2, and roles 0, 1 and 2 give id -1. Any other role, including the
     * -999 sentinel, returns without adding a room.
     */
    private void addAllDeviceRoom() {
        RoomUIBean roomUIBean = new RoomUIBean();
        int role = getFamilyIndex();
        switch (role) {
            case -1:
                roomUIBean.setId(-2);
                break;
            case 0:
            case 1:
            case 2:
                roomUIBean.setId(-1);
                break;
            default:
                return;
        }
        roomUIBean.setName(allDeviceName);
        roomList.add(roomUIBean);

    }

    @Override
    public void prepareLoad() {
        // Builds realList from homes whose status is 2 and picks the bean matching the family
        // service's current id, which stays null if there is none. Message 9094 carries the
        // shouldShowHomeList result and 9095 carries the isCustomHome result.
        TuyaHomeSdk.getHomeManagerInstance().queryHomeList(new ITuyaGetHomeListCallback() {
            @Override
            public void onSuccess(List<HomeBean> homeBeans) {
                L.d("FamilyHomeModel", "requestAvailableFamilies  success");
                List<HomeBean> realList = new ArrayList<>();
                HomeBean currentFamily = null;
                for (HomeBean bean : homeBeans) {
                    if (bean.getHomeStatus() == 2) {
                        realList.add(bean);
                    }
                    if (familyService != null && bean.getHomeId() == familyService.getCurrentHomeId()) {
                        currentFamily = bean;
                    }
                }
                L.d("FamilyHomeModel", "requestAvailableFamilies currentFamily " + currentFamily);
                boolean result = HomeListUtils.shouldShowHomeList(activity, realList, currentFamily);
                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(9094, result));

                boolean customHome = HomeListUtils.isCustomHome(activity, currentFamily);

                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(9095, customHome));
            }

            @Override
            public void onError(String s, String s1) {
                L.d("FamilyHomeModel", "requestAvailableFamilies  error");
                // Looks the family service up again through the locator. This local variable
                // shadows the field. Only 9094 is sent on this path, with the inverse of
                // isDefaultHomeName.
                AbsFamilyService familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
                if (familyService != null) {
                    String familyName = familyService.getCurrentHomeName();
                    L.d("FamilyHomeModel", "familyName : " + familyName);
                    boolean defaultName = HomeListUtils.isDefaultHomeName(activity, familyName);
                    mHandler.sendMessage(MessageFactory.obtainMessageWithObj(9094, !defaultName));
                }
            }
        });
    }

    @Override
    public void loadHomeData() {
        // The getter removes itself on its first callback, so each call yields one detail request.
        if (familyService != null) {
            familyService.addCurrentFamilyGetter(this.currentFamilyGetter);
        }
    }

    @Override
    public void refreshHomeData() {
        L.d("FamilyHomeModel", "requestData");
        // Does not check familyService, so callers must make sure one exists; setCurrentHomeId
        // checks this first. The result arrives in homeResultCallback.
        familyService.getCurrentHomeDetail(this.homeResultCallback, false);
    }

    @Override
    public void clearCache() {
        if (familyService != null) {
            HomeBean homeBean = TuyaHomeSdk.getDataInstance().getHomeBean(familyService.getCurrentHomeId());
            L.d("FamilyHomeModel", "requestWarnData " + homeBean);
            if (homeBean != null) {
                FamilyHomeDataManager.getInstance().setHomeId(homeBean.getHomeId());
                handleHomeData(homeBean);
            }
        }
    }

    @Override
    public void reloadHomeData() {
        if (familyService != null) {
            // Unlike clearCache, this passes the cached bean even when it is null, which
            // handleHomeData reports as error 9093, and it leaves the manager's home id unchanged.
            handleHomeData(TuyaHomeSdk.getDataInstance().getHomeBean(familyService.getCurrentHomeId()));
        }
    }

    @Override
    public List<HomeItemUIBean> getHomeItems() {
        return FamilyHomeDataManager.getInstance().getUiBeans();
    }

    @Override
    public List<RoomUIBean> getRooms() {
        // Returns the field itself, which handleHomeData clears and refills in place.
        return roomList;
    }

    @Override
    public void startScan(boolean isAdapterOn, boolean isLocationOn) {
        FamilyHomeDataManager.getInstance().refreshData();
        L.e("FamilyHomeModel", "updateBLEStatus");
        scheduleRefresh();
    }

    /**
     * An item with no saved show bean counts as not shown.
     */
    private boolean isDeviceShown(String deviceBeanId) {
        ShowBean showBean = findShowBean(deviceBeanId);
        return showBean != null && showBean.isShown();
    }

    /**
     * Beans with an empty id are skipped, and the first bean whose id matches wins.
     */
    private ShowBean findShowBean(String deviceBeanId) {
        for (ShowBean showBean : showBeans) {
            if (TextUtils.isEmpty(showBean.getHomeBeanId())) {
                continue;
            }
            if (showBean.getHomeBeanId().equals(deviceBeanId)) {
                return showBean;
            }
        }
        return null;
    }

    /**
     * Returns whether anything changed, either a new bean or a flipped flag, so saveShowConfig
     * writes to preferences only when needed.
     */
    private boolean setDeviceShown(String deviceBeanId, boolean isShow) {
        ShowBean showBean = findShowBean(deviceBeanId);
        if (showBean == null) {
            showBean = new ShowBean();
            showBean.setHomeBeanId(deviceBeanId);
            showBean.setShown(isShow);
            showBeans.add(showBean);
            return true;
        } else if (showBean.isShown() != isShow) {//需要更新显示状态
            showBean.setShown(isShow);
            return true;
        }
        return false;
    }

    /**
     * With a non-empty list, the selected item gets isShow and every other item is set hidden.
     * Example: items A, B and C with B selected and isShow true give A=false, B=true, C=false.
     * With a null or empty list only the selected item is updated. It is saved under the current
     * homeId key.
     */
    private void saveShowConfig(List<HomeItemUIBean> devices, HomeItemUIBean selectDevice, boolean isShow) {
        boolean needSave = false;
        if (devices != null && !devices.isEmpty()) {
            for (HomeItemUIBean homeItemUIBean : devices) {
                if (homeItemUIBean.equals(selectDevice)) {
                    // setDeviceShown sits on the left of the OR so it still runs for every item
                    // once needSave is already true.
                    if (setDeviceShown(homeItemUIBean.getId(), isShow) || needSave) {
                        needSave = true;
                    }
                } else {
                    if (setDeviceShown(homeItemUIBean.getId(), false) || needSave) {
                        needSave = true;
                    }
                }
            }
        } else {
            if (setDeviceShown(selectDevice.getId(), isShow)) {
                needSave = true;
            }
        }
        if (needSave) {
            AppPreferences.set("device_show_more_config_json" + homeId, JSONArray.toJSONString(showBeans));
        }
    }

    @Override
    public void toggleSubItems(List<HomeItemUIBean> devices, HomeItemUIBean homeItemUIBean, boolean isShow) {
        // The choice is saved before the manager applies it, and a refresh is scheduled only when
        // the manager reports a change.
        saveShowConfig(devices, homeItemUIBean, isShow);
        boolean result = FamilyHomeDataManager.getInstance().updateShowAllSubItems(devices, homeItemUIBean, isShow);
        if (result) {
            L.e("FamilyHomeModel", "updateShownData");
            scheduleRefresh();
        }

    }

    private void cleanupShowBeans() {
        // Returns when there are no items, so an empty item list never wipes the saved settings.
        if (FamilyHomeDataManager.getInstance().getUiBeans().isEmpty()) {
            return;
        }
        List<ShowBean> removeList = new ArrayList<>();
        for (ShowBean showBean : showBeans) {
            boolean inHomeItems = false;
            String deviceBeanId = showBean.getHomeBeanId();
            for (HomeItemUIBean homeItemUIBean : FamilyHomeDataManager.getInstance().getUiBeans()) {
                // A show bean whose id matches no current item is dropped, and that includes a
                // bean with a null id.
                if (homeItemUIBean.getId().equals(deviceBeanId)) {
                    inHomeItems = true;
                    break;
                }
            }
            if (!inHomeItems) {
                removeList.add(showBean);
            }
        }
        // Preferences are written only when at least one bean was removed.
        if (!removeList.isEmpty()) {
            showBeans.removeAll(removeList);
            AppPreferences.set("device_show_more_config_json" + homeId, JSONArray.toJSONString(showBeans));
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the constructor's registrations and calls onDestroy on both services it looked
        // up.
        unregisterBluetoothReceiver();
        if (releaseDataOnDestroy) {
            FamilyHomeDataManager.getInstance().release();
        }
        if (deviceService != null) {
            deviceService.unregisterDeviceServiceListener(this.deviceServiceListener);
            deviceService.onDestroy();
        }
        if (familyService != null) {
            familyService.onDestroy();
        }
        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEvent(DpControlRefreshEvent event) {
        // Refreshes only when items already exist.
        if (!FamilyHomeDataManager.getInstance().getUiBeans().isEmpty()) {
            FamilyHomeDataManager.getInstance().refreshData();
            L.e("FamilyHomeModel", "WarnUpdateEventModel....");
            scheduleRefresh();
        }
    }

    @Override
    public boolean getScanTarget() {
        // True only when both the mesh-support check and the location check pass. The receiver and
        // the data manager both read this value.
        return DeviceGroupTags.isBleMeshSupported(mContext) && LocationUtils.isLocationEnabled(activity);
    }

    public boolean hasLocationPermission() {
        // Checks only the coarse location permission.
        return permissionUtils.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Stored by enum name under one key with no home id, so the style is shared across homes.
     */
    private void saveListStyle(Style listStyle) {
        String mListStyle = listStyle.name();
        KeyValueStore2.putString2("home_list_type", mListStyle);
    }

    private String loadListStyle() {
        return KeyValueStore2.getString2("home_list_type");
    }

    @Override
    public Style getStyle() {
        if (this.listStyle == null) {
            String mListStyle = loadListStyle();
            Style initialStyle;
            if (!TextUtils.isEmpty(mListStyle)) {
                initialStyle = Style.valueOf(mListStyle);
            } else {
                int size = getHomeItems().size();
                if (size > 10) {
                    initialStyle = Style.TYPE_MULTI;
                } else {
                    initialStyle = Style.TYPE_FEW;
                }
                saveListStyle(initialStyle);
            }
            this.listStyle = initialStyle;
        }
        return this.listStyle;
    }

    @Override
    public void handleRoomClick() {
        // Toggles between the two styles. A still-null style becomes TYPE_FEW. The result is
        // persisted and a refresh is scheduled.
        if (listStyle == Style.TYPE_FEW) {
            listStyle = Style.TYPE_MULTI;
        } else {
            listStyle = Style.TYPE_FEW;
        }
        saveListStyle(listStyle);
        scheduleRefresh();
    }

    @Override
    public void onNetworkAvailable() {
        // Requests the home config, and the result is handled by configListener.
        new HomeConfigRequest().request(configListener);
    }

    /**
     * Failure sends 9096 with the response's error code and message, or with empty strings when
     * the response is null. Success posts the config bean as 9097.
     */
    private Business.ResultListener<ConfigBean> configListener = new Business.ResultListener<ConfigBean>() {
        @Override
        public void onFailure(BusinessResponse businessResponse, ConfigBean configBean, String s) {
            if (businessResponse != null) {
                resultError(9096, businessResponse.getErrorCode(), businessResponse.getErrorMsg());
            } else {
                resultError(9096, "", "");
            }
        }

        @Override
        public void onSuccess(BusinessResponse businessResponse, ConfigBean configBean, String s) {
            mHandler.sendMessage(MessageFactory.obtainMessageWithObj(9097, configBean));
        }
    };

    /**
     * On success, the manager's home id is set before handleHomeData so both work on the same
     * home. Then 9095 carries the custom-home flag, and a custom home also forces 9094 to true.
     * Errors pass both strings on as 9093.
     */
    private ITuyaHomeResultCallback homeResultCallback = new ITuyaHomeResultCallback() {
        @Override
        public void onSuccess(HomeBean bean) {
            L.d("FamilyHomeModel", "mITuyaHomeResultCallback success");
            FamilyHomeDataManager.getInstance().setHomeId(bean.getHomeId());
            handleHomeData(bean);
            boolean customHome = HomeListUtils.isCustomHome(activity, bean);
            mHandler.sendMessage(MessageFactory.obtainMessageWithObj(9095, customHome));
            if (customHome) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithObj(9094, true));
            }
        }

        @Override
        public void onError(String s, String s1) {
            L.d("FamilyHomeModel", "mITuyaHomeResultCallback onError s " + s + " s1 " + s1);
            resultError(9093, s, s1);
        }
    };

    /**
     * Every device or group change listed here triggers a full reloadHomeData from the cached home
     * bean.
     */
    private EmptyDeviceServiceListener deviceServiceListener = new EmptyDeviceServiceListener() {
        @Override
        public void onDeviceRemoved(String s) {
            FamilyHomeModel2.this.reloadHomeData();
        }

        @Override
        public void onGroupNameChanged(long l, String s) {
            FamilyHomeModel2.this.reloadHomeData();
        }

        @Override
        public void onDeviceNameChanged(String devId, String name) {
            FamilyHomeModel2.this.reloadHomeData();
        }

        @Override
        public void onGroupAdded(long l) {
            FamilyHomeModel2.this.reloadHomeData();
        }

        @Override
        public void onGroupDismissed(long l) {
            FamilyHomeModel2.this.reloadHomeData();
        }

        @Override
        public void onDeviceUpdate(List<DeviceBean> list) {
            FamilyHomeModel2.this.reloadHomeData();
        }

        @Override
        public void onGroupUpdate(List<GroupBean> list) {
            FamilyHomeModel2.this.reloadHomeData();
        }

        @Override
        public void onDeviceListRefresh() {
            FamilyHomeModel2.this.reloadHomeData();
        }

        @Override
        public void onDeviceAdded(String devId) {
            FamilyHomeModel2.this.reloadHomeData();
        }
    };

    /**
     * Bridge the data manager calls back into. It supplies the current home, the saved show states
     * and the Bluetooth and location checks. notifyDataChanged shows the firmware tip when
     * flagged, re-registers device listeners after a cloud update, and always schedules a refresh.
     * requestRemoteUpdate sends an empty 9092.
     */
    private FamilyHomeDataManager.OnDataGetListener dataGetListener = new FamilyHomeDataManager.OnDataGetListener() {
        @Override
        public ITuyaHome getCurrentHome() {
            return familyService != null ? familyService.getCurrentHome() : null;
        }

        @Override
        public List<HomeItemUIBean> getUiBeanList() {
            return FamilyHomeDataManager.getInstance().getUiBeans();
        }

        @Override
        public boolean isShowAllSubItems(String deviceBeanId) {
            return isDeviceShown(deviceBeanId);
        }

        @Override
        public void notifyDataChanged(boolean errorTagShown, boolean cloudDataUpdated) {
            if (errorTagShown) {
                showErrorTip();
            }
            if (cloudDataUpdated) {
                FamilyHomeDataManager.getInstance().registerDeviceListeners();
            }
            L.e("FamilyHomeModel", "notifyDataChanged");
            scheduleRefresh();
        }

        @Override
        public void requestRemoteUpdate() {
            mHandler.sendEmptyMessage(9092);
        }

        @Override
        public boolean isBluetoothEnabled() {
            return FamilyHomeModel2.this.getScanTarget();
        }

        @Override
        public boolean isLocationEnabled() {
            return hasLocationPermission();
        }
    };

    /**
     * One-shot. It removes itself first, so later family updates do not trigger it again. It then
     * requests the detail with the flag set to true. The manager's home id comes from the callback
     * argument, while listening uses the family service's current id.
     */
    private OnCurrentFamilyGetter currentFamilyGetter = new OnCurrentFamilyGetter() {
        @Override
        public void onCurrentFamilyGot(long homeId, String homeName) {
            if (familyService != null) {
                familyService.removeCurrentFamilyGetter(currentFamilyGetter);
                familyService.getCurrentHomeDetail(homeResultCallback, true);
                FamilyHomeDataManager.getInstance().setHomeId(homeId);
                FamilyHomeDataManager.getInstance().listenHomeDevices(familyService.getCurrentHomeId());
            }
        }
    };

}
