/*
 * Drives the home page by joining a family home model, a set of views and a navigation router. The
 * model receives mHandler, so its results come back as messages to handleMessage. That method
 * turns them into view updates through MultiHomeListView. Family service callbacks and SDK
 * event-bus events lead to refreshes or navigation. startLoad and refreshWithTimeout arm a 15
 * second timeout message, which the device-list, error and no-family paths cancel. The constructor
 * registers observers and listeners, and onDestroy unregisters them, so every presenter that is
 * created needs onDestroy called.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.base.event.NetWorkStatusEvent;
import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeExObserver2;
import com.tuya.smart.family.api.AbsFamilyBusinessService;
import com.tuya.smart.family.api.listener.OnFamilyCompleteListener;
import com.tuya.smart.family.api.listener.OnLeaveFamilyListener;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.HomeBean;
import com.tuya.smart.homepage.R;
import com.tuya.smart.homepage.api.AbsHomepageService;
import com.tuya.smart.homepage.api.HomepageServiceListener;
import com.tuya.smart.homepage.bean.ConfigBean;
import com.tuya.smart.homepage.model.IHomepageModel;
import com.tuya.smart.homepage.presenter.IClientListPresenter;
import com.tuya.smart.homepage.presenter.IRouterPresenter;
import com.tuya.smart.homepage.service.HomepageServiceImpl;
import com.tuya.smart.homepage.view.api.IHomeListView;
import com.tuya.smart.homepage.view.bean.ClientDpUiBean;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.HomeProperty;
import com.tuya.smart.homepage.view.bean.Style;
import com.tuya.smart.panelcaller.api.AbsPanelCallerService;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sociallogin_api.ITuyaAmazonLogin;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.app.AppUiSdkConfig;
import com.tuyasmart.stencil.event.GroupDeviceJumpEvent;
import com.tuyasmart.stencil.event.MyDeviceUpdateEvent;
import com.tuyasmart.stencil.event.OpenDevControlPanelEvent;
import com.tuyasmart.stencil.event.PersonalInfoEvent;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.List;

/**
 * Acts as presenter, event-bus subscriber and homepage service listener at once, so one instance
 * gets view actions, SDK events and service callbacks.
 */
public class HomePagePresenter extends BasePresenter implements NetWorkStatusEvent, HomepageServiceListener, IClientListPresenter, GroupDeviceJumpEvent, MyDeviceUpdateEvent, OpenDevControlPanelEvent, PersonalInfoEvent {
    private IHomepageModel model;
    private MultiHomeListView listView;
    private IRouterPresenter router;
    private NoticePresenter noticePresenter;
    private Activity activity;
    private Fragment fragment;
    /**
     * Read and advanced only in onItemClick, where it decides whether an unresolved click triggers
     * a reload.
     */
    private int clickCount = 0;
    private CheckPermissionUtils permissionUtils;
    private AbsPanelCallerService panelCallerService;

    /**
     * Shared by the confirm buttons of the three "no permission" dialogs in onAddRoom,
     * openFamilyManage and onDeviceClick.
     */
    private FamilyDialogUtils.ConfirmListener confirmListener = new FamilyDialogUtils.ConfirmListener() {
        @Override
        public void onConfirmClick() {

        }
    };

    /**
     * One instance is reused, and it is refilled with the model's style and admin flag on each
     * device-list message before it goes to the views.
     */
    private HomeProperty homeProperty;
    /**
     * Registered in the constructor only when the family service is found, and unregistered in
     * onDestroy.
     */
    private OnFamilyChangeExObserver familyChangeObserver = new OnFamilyChangeExObserver2() {
        @Override
        public void onFamilyRefresh() {
        }

        @Override
        public void onNoFamily(boolean isAuth) {
            // The pending load timeout is removed even when navigation is skipped, so no
            // load-error toast follows. The no-family page opens only when the business service
            // exists and reports it is not busy.
            mHandler.removeMessages(10214);
            AbsFamilyBusinessService familyBusinessService = (AbsFamilyBusinessService) ServiceLocator2.getInstance().
                    getService(AbsFamilyBusinessService.class.getName());
            if (familyBusinessService != null && !familyBusinessService.isBusy()) {
                if (AppUiSdkConfig.isUiSdkMode()) {
                    ConfigReporter.report(activity.getLocalClassName());
                }
                router.gotoNoFamily(isAuth);
            }
        }

        @Override
        public void onFamilyListChanged(List<HomeBean> homeBeans, HomeBean selectedHomeBean) {
            // Toolbar and dashboard visibility are worked out again from the full home list and
            // the selected home on every change.
            boolean show = HomeListUtils.shouldShowHomeList(activity, homeBeans, selectedHomeBean);
            listView.updateToolbar(show);

            boolean showDashboard = HomeListUtils.isCustomHome(activity, selectedHomeBean);
            listView.updateDashboard(showDashboard);
        }

        @Override
        public void onFamilyRemoved(long groupId, String groupName, boolean isAuth) {
            // When isAuth is false, a "home" scheme is opened with a bundle asking it to show a
            // dialog, tagged current_family_removed, whose text names the removed family.
            if (!isAuth) {
                SchemeRequest requestBuilder = new SchemeRequest(activity, "home");
                Bundle bundle = new Bundle();
                bundle.putString("event_type", "show_dialog");
                bundle.putString("dialog_txt", ContextFormatHelper.getFormattedString(ServiceLocator.getAppContext(),
                        R.string.ty_remove_out_family, groupName));
                bundle.putString("dialog_id", "current_family_removed");
                requestBuilder.setParams(bundle);
                SchemeNavigator.openScheme(requestBuilder);
            }
        }

        @Override
        public void onFamilyNameChanged(String name) {
            listView.updateFamilyName(name);
        }

        @Override
        public void onCurrentFamilyChanged(long groupId, String groupName) {
            // A switch to the home already shown does nothing. Otherwise cached UI is cleared and
            // loading is shown before the model takes the new id. The login provider is then told
            // about the new home.
            if (groupId != model.getCurrentHomeId()) {
                listView.clearUICache();
                listView.loadStart();
                model.setCurrentHomeId(groupId);
                updateLoginState(groupId);
            }
        }
    };

    /**
     * Tells every registered view that a family's details were completed.
     */
    private OnFamilyCompleteListener familyCompleteListener = new OnFamilyCompleteListener() {
        @Override
        public void onFamilyComplete(long groupId, String name, double latitude, double longitude, String geoName, List<String> homeMembers) {
            listView.onFamilyUpdated();
        }
    };

    /**
     * Leaving a family clears the model cache so stale home data is not shown.
     */
    private OnLeaveFamilyListener leaveFamilyListener = new OnLeaveFamilyListener() {
        @Override
        public void onLeaveFamily(long groupId) {
            clearModelCache();
        }
    };

    /**
     * Does nothing when the provider returns no social login instance.
     */
    private void updateLoginState(long groupId) {
        ITuyaAmazonLogin amazonLogin = SocialLoginProvider.getAmazonLogin();
        if (amazonLogin != null) {
            amazonLogin.updateHome(activity, groupId);
        }
    }

    private HomepageServiceImpl homepageService;

    private AbsFamilyService familyService;

    private AbsFamilyBusinessService familyBusinessService;

    /**
     * The given view is registered under home id 0 with no room filter, so it gets the unfiltered
     * rooms and items. The event-bus registration here is balanced by the unregister at the end of
     * onDestroy.
     */
    public HomePagePresenter(Fragment fragment, IHomeListView view) {
        super(fragment.getContext());
        TuyaSdk.getEventBus().register(this);
        activity = fragment.getActivity();
        this.fragment = fragment;
        homeProperty = new HomeProperty();
        listView = new MultiHomeListView();
        listView.register(0, view, null);
        router = new HomeRouterPresenter(activity);
        noticePresenter = new NoticePresenter(activity);
        permissionUtils = new CheckPermissionUtils(activity);
        model = new FamilyHomeModel2(fragment.getContext(), activity, mHandler, permissionUtils);
        panelCallerService = (AbsPanelCallerService) ServiceLocator2.getInstance().getService(AbsPanelCallerService.class.getName());

        familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());

        if (familyService != null) {
            familyService.registerFamilyChangeObserver(familyChangeObserver);
            updateLoginState(familyService.getCurrentHomeId());
        }


        // The located service is cast to the concrete implementation so this presenter can
        // register itself as its listener.
        homepageService = (HomepageServiceImpl) ServiceLocator2.getInstance().getService(AbsHomepageService.class.getName());
        if (homepageService != null) {
            homepageService.registerListener(this);
        }

        familyBusinessService = (AbsFamilyBusinessService) ServiceLocator2.getInstance().getService(AbsFamilyBusinessService.class.getName());
        if (familyBusinessService != null) {
            familyBusinessService.registerFamilyCompleteListener(familyCompleteListener);
            familyBusinessService.registerLeaveFamilyListener(leaveFamilyListener);
        }

        // 统计语言
        boolean changed = LanguageChangeChecker.isLanguageChanged(activity);
        L.d("HomePagePresenter", "app language changed : " + changed);
        // A stat event is sent only when the checker reports the app language has changed.
        if (changed) {
            StatUtils2.sendStatEvent("4f472f9159e7fb624bc1dc388fe0951f");
        }
    }

    public boolean isModelAdmin() {
        // Returns false when there is no model.
        return model != null ? model.isAdmin() : false;
    }

    @Override
    public void refreshData() {
        listView.loadStart();
        model.refreshHomeData();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void reloadData() {
        model.reloadHomeData();
    }

    @Override
    public void onEvent(NetWorkStatusEventModel eventModel) {
        // Every status change updates the network tip, but only a change to available is passed on
        // to the model.
        updateNetworkStatus(eventModel.isAvailable());
        if (eventModel.isAvailable()) {
            model.onNetworkAvailable();
        }

    }

    @Override
    public void onEvent(GroupJumpEvent event) {
        // The group id is carried as message 10212 and delivered after one second to
        // handleGroupJump.
        Message message = Message.obtain();
        message.obj = event.getGroupId();
        message.what = 10212;
        mHandler.sendMessageDelayed(message, 1000L);
    }

    @Override
    public void pullRefresh() {
        listView.loadStart();
        model.refreshHomeData();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 12340 together with result code -2 is reported as a cancel. Every
        // other result is ignored.
        if (requestCode == 12340 && resultCode == -2) {
            ConfigReporter.reportCancel();
        }
    }

    public void checkNetwork() {
        updateNetworkStatus(NetworkUtil.isNetworkAvailable(activity));
    }

    public void cancelPanel() {
        if (panelCallerService != null) {
            panelCallerService.cancel();
        }
    }

    private void showNetworkTip(boolean hasNetwork, int strRes) {
        // When hasNetwork is true, strRes is not used.
        if (hasNetwork) {
            listView.hideNetWorkTipView();
        } else {
            listView.showNetWorkTipView(strRes);
        }
    }

    private void updateNetworkStatus(boolean available) {
        if (available) {
            // -1 is passed only because the hide branch ignores the string resource.
            showNetworkTip(true, -1);
        } else {
            showNetworkTip(false, com.tuyasmart.stencil.R.string.ty_no_net_info);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only request code 222, the code used when message 9092 asks for location
        // permission. A grant restarts the model's scan on its current target. A denial shows a
        // toast and stores a flag that stops 9092 from asking again.
        if (requestCode == 222 && grantResults.length > 0) {
            if (permissionUtils.checkGrantResults(permissions, grantResults)) {
                model.startScan(model.getScanTarget(), true);
            } else {
                ToastUtil2.showLongToast(activity, R.string.ty_ble_permission_tip);
                KeyValueStore2.putBoolean2("HAS_CHOOSE_PROHIBIT_BLE_LOCATE", true);
            }
        }
    }

    private void updateIpcPreview(List<HomeItemUIBean> data) {
        // Both values are written when message 9097 carries a ConfigBean, so they apply from the
        // next device-list update.
        boolean ipcSwitch = StorageHelper.getBooleanValue("ipc_switch");
        int threshold = StorageHelper.getIntValue("ipc_threshold", 0);
        // A zero threshold or a switch that is off always hides the preview.
        if (ipcSwitch && threshold != 0) {
            int camera = 0;
            if (data != null) {
                for (HomeItemUIBean itemUIBean : data) {
                    // Only items that have a category, are not shared and have category "sp" are
                    // counted, and the loop stops once the threshold is reached. Example: with
                    // threshold 2 and items sp (own), sp (shared), sp (own), the count reaches 2
                    // on the third item, so the preview is shown.
                    if (itemUIBean.getCategory() != null && !itemUIBean.isShared()) {
                        if (TextUtils.equals(itemUIBean.getCategory(), "sp")) {
                            camera++;
                            if (camera >= threshold) {
                                break;
                            }
                        }
                    }
                }
            }
            // Null data leaves the count at 0, so a positive threshold hides the preview.
            if (camera >= threshold) {
                listView.setIpcPreviewVisible(true);
            } else {
                listView.setIpcPreviewVisible(false);
            }
        } else {
            listView.setIpcPreviewVisible(false);
        }
    }

    /**
     * Ends loading, hides the update button and cancels the timeout before pushing data, so the
     * timeout cannot overwrite a successful load. msg.obj must be a Long target group id.
     */
    private void handleDeviceList(Message msg) {
        listView.loadFinish();
        listView.showUpdateBt(false);
        mHandler.removeMessages(10214);
        L.e("HomePagePresenter", "updateDeviceList " + model.getHomeItems().size());
        homeProperty.setStyle(model.getStyle());
        homeProperty.setAdmin(model.isAdmin());
        listView.updateData(homeProperty, model.getRooms(), model.getHomeItems());
        if (familyService != null) {
            listView.updateFamilyName(familyService.getCurrentHomeName());
        }
        long targetGroupId = (long) msg.obj;
        //check group
        long groupId = model.checkGroup(targetGroupId);
        // checkGroup returns -1 when nothing more is needed. Otherwise a new 9091 message carrying
        // the returned id is posted after 500 ms, which runs this method again.
        if (groupId != -1) {
            mHandler.sendMessageDelayed(MessageFactory.obtainMessageWithObj(9091, groupId), 500L);
        }

        updateIpcPreview(model.getHomeItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 9091: {
                handleDeviceList(msg);

                break;
            }
            case 9093: {
                // Loading ends and the timeout is cancelled on failure as well as on success.
                listView.loadFinish();
                mHandler.removeMessages(10214);
                Result result = (Result) msg.obj;
                // Every error except code "11100123" is shown as a toast, and a null result shows
                // nothing.
                if (result != null && !TextUtils.equals("11100123", result.getErrorCode())) {
                    listView.showToast(result.getError());
                }
                // The error empty state appears only when no items are cached, so a failed refresh
                // keeps the list already shown.
                if (model.getHomeItems() == null || model.getHomeItems().isEmpty()) {
                    listView.updateNoneDataByError();
                }
                break;
            }
            case 9092: {
                // Skipped once the user has declined, see onRequestPermissionsResult.
                if (!KeyValueStore2.getBoolean2("HAS_CHOOSE_PROHIBIT_BLE_LOCATE")) {
                    permissionUtils.requestPermission(fragment, Manifest.permission.ACCESS_FINE_LOCATION, 222);
                }
                break;
            }
            case 10214: {
                // Fires 15 seconds after startTimeoutTimer unless a result message cancelled it
                // first, and shows an update button so the user can retry.
                listView.showToast(R.string.load_error);
                listView.loadFinish();
                listView.showUpdateBt(true);
                break;
            }
            case 10212: {
                long groupId = (long) msg.obj;
                handleGroupJump(groupId);
                break;
            }
            case 9094: {
                // msg.obj must be a Boolean here and for 9095, or the unboxing cast fails.
                listView.updateToolbar((boolean) msg.obj);
                break;
            }
            case 9095: {
                listView.updateDashboard((boolean) msg.obj);
                break;
            }
            case 9097: {
                // A payload of any other type is ignored.
                if (msg.obj instanceof ConfigBean) {
                    ConfigBean configBean = (ConfigBean) msg.obj;
                    StorageHelper.setBooleanValue("ipc_switch", configBean.isIpcSwitch());
                    StorageHelper.setIntValue("ipc_threshold", configBean.getIpcThreshold());
                }
                break;
            }
            default:
                return super.handleMessage(msg);
        }

        return true;
    }

    private void handleGroupJump(long groupId) {
        // Nothing happens when the SDK holds no group with this id, for example if the group was
        // removed during the one-second delay.
        GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
        if (groupBean != null) {
            goPanel(groupBean);
        }
    }

    public void clearModelCache() {
        model.clearCache();
    }

    public void openRouter() {
        router.gotoFamilyManage();
    }

    public void startLoad() {
        // prepareLoad runs before loadHomeData, and the timeout is armed last so it starts
        // counting after the requests are issued.
        listView.loadStart();
        model.prepareLoad();
        model.loadHomeData();
        noticePresenter.requestNotice();
        startTimeoutTimer();
    }


    public void refreshWithTimeout() {
        // Unlike startLoad and pullRefresh, this does not call loadStart on the views.
        model.refreshHomeData();
        startTimeoutTimer();
    }

    private void startTimeoutTimer() {
        // Removing first leaves at most one pending timeout, so each call restarts the full 15
        // second window.
        mHandler.removeMessages(10214);
        mHandler.sendEmptyMessageDelayed(10214, 15000);
    }

    public void onItemClick(HomeItemUIBean uiBean) {
        // When the model resolves the item to a device or group, its panel opens. Otherwise home
        // data is reloaded only while clickCount is a multiple of 3, and the count advances only
        // when that reload happens.
        Object object = model.getPanelTarget(uiBean);
        if (object != null) {
            goPanel(object);
            StatUtils2.sendStatEvent("4f3nbUVR1c9H3ofCcpRen");
        } else {
            if (clickCount % 3 == 0) {
                model.reloadHomeData();
                clickCount++;
            }
        }
    }

    private void goPanel(Object object) {
        // A group panel also gets the admin flag and a device panel does not. Any other object
        // type is ignored.
        if (object != null && panelCallerService != null) {
            if (object instanceof GroupBean) {
                panelCallerService.goPanel(activity, (GroupBean) object, model.isAdmin());
            } else if (object instanceof DeviceBean) {
                panelCallerService.goPanel(activity, (DeviceBean) object);
            }
        }
    }

    public void onClientDpClick(ClientDpUiBean clientDpUiBean) {
        // The admin flag travels with each data-point event so receivers can tell what the user
        // may change.
        DpControlEvents.postDpItem(clientDpUiBean, model.isAdmin());
    }

    public void onClientDpsClick(List<ClientDpUiBean> dataSet) {
        DpControlEvents.postDpItems(dataSet, model.isAdmin());
    }

    public void onItemLongClick(HomeItemUIBean uiBean) {
        DpControlEvents.postHomeItem(uiBean, model.isAdmin());
        StatUtils2.sendStatEvent("edffd7f343789da1ff93a0e4277aacd8");
    }

    public void onSubItemsToggle(HomeItemUIBean uiBean) {
        // Flips the item's current show-all state. No first argument is passed.
        model.toggleSubItems(null, uiBean, !uiBean.isShowAllSubItems());
        StatUtils2.sendStatEvent("6dfa046915ea3795c8b7c349e0ed380d");
    }

    @Override
    public void onEventMainThread(PanelJumpEvent event) {
        if (panelCallerService != null) {
            // The device and group ids from the event are both handed to the panel service, which
            // checks them and shows a tip when needed.
            panelCallerService.goPanelWithCheckAndTip(activity, event.getDeviceId(), event.getGroupId());
        }
    }

    @Override
    public void onEvent(SceneListRefreshEvent event) {
        listView.updateHeadPic();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (panelCallerService != null) {
            panelCallerService.onDestroy();
        }
        noticePresenter.onDestroy();

        if (model != null) {
            ((BaseModel) model).onDestroy();
        }

        if (familyService != null) {
            familyService.unregisterFamilyChangeObserver(familyChangeObserver);
        }

        if (homepageService != null) {
            homepageService.onDestroy();
        }

        if (familyBusinessService != null) {
            familyBusinessService.unregisterFamilyCompleteListener(familyCompleteListener);
            familyBusinessService.unregisterLeaveFamilyListener(leaveFamilyListener);
        }

        TuyaSdk.getEventBus().unregister(this);
    }

    @Override
    public void onEventMainThread(HomeRefreshEvent event) {
        model.reloadHomeData();
    }

    public void onAddRoom() {
        StatUtils2.sendStatEvent("2ec6bf7d398f63b1bab56d5746bf1549");
        // Admins go to room management. Other users get a dialog in which both buttons return
        // true, which closes it.
        if (model.isAdmin()) {
            router.gotoRoomManage();
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_room_none_permission_title),
                    activity.getString(R.string.ty_contact_manager),
                    activity.getString(R.string.cancel_tip), "", true, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            if (confirmListener != null) {
                                confirmListener.onConfirmClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }
                    });
        }
    }

    public void onFamilyClick() {
        StatUtils2.sendStatEvent("d077b17f40473eecb363881a6404faec");
        router.gotoConfigDevice();
    }

    public void openFamilyManage() {
        // Same rule as onAddRoom, with family management as the admin target.
        if (model.isAdmin()) {
            router.gotoFamilyManage();
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_room_none_permission_title),
                    activity.getString(R.string.ty_contact_manager),
                    activity.getString(R.string.cancel_tip), "", true, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            if (confirmListener != null) {
                                confirmListener.onConfirmClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }
                    });
        }
    }

    public void openAddDevice() {
        router.gotoConfigDevice();
    }

    public void openSettings() {
        router.gotoRoomManage();
    }


    public void onDeviceClick() {
        StatUtils2.sendStatEvent("3e9c21353d80a01330171d2c63fc1492");
        // getFamilyIndex returns -999 when there is no model, so that case also shows the dialog.
        if (getFamilyIndex() > -1) {
            router.gotoFamilyDevices(model.getCurrentHomeId());
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_room_none_permission_title),
                    activity.getString(R.string.ty_contact_manager),
                    activity.getString(R.string.cancel_tip), "", true, new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            if (confirmListener != null) {
                                confirmListener.onConfirmClick();
                            }
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            return true;
                        }
                    });
        }
    }

    public void onRoomClick() {
        StatUtils2.sendStatEvent("3e001bec6c2c38a5f65d04a164af63d9");
        model.handleRoomClick();
    }

    public Style getStyle() {
        return model.getStyle();
    }

    public int getFamilyIndex() {
        // -999 signals that no model is present.
        return model != null ? model.getFamilyIndex() : -999;
    }

    public void openFamilyDetail() {
        // Falls back to id 0 when no family service was found.
        long groupId = familyService != null ? familyService.getCurrentHomeId() : 0;
        router.gotoFamilyDetail(groupId);
    }

    public boolean isHomeReady() {
        // A current home id of 0 means no home has been selected yet.
        return model.getCurrentHomeId() != 0;
    }

    public void onSpeechClick() {
        router.gotoSpeech();
    }

    public void onHeadPicClick() {
        router.gotoPersonalInfo();
    }

    public void onNetworkTipClick() {
        router.gotoNetDiagnosis();
    }
}
