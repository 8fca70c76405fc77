/*
 * Drives the camera settings screen. The constructor builds a settings model bound to mHandler,
 * and the model reports clicks and device events back as handler messages. handleMessage maps each
 * message code to a page launch, a confirm dialog, a toast or a list refresh. Public entry points
 * such as onItemClick, setDeviceName and setDeviceOption only forward to the model, so their
 * visible effect arrives later through handleMessage. Restart, remove device and remove share all
 * pass through a confirmation dialog before the model is called. The host must call onResume and
 * onDestroy so the model is resumed, told the page is shown, and later released along with any
 * cloud URL request.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.camera.utils.RXClickUtils;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.activity.CameraDisplayAdjustActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraElectricActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraInfoActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionMonitorActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraNightModeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraPIRActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSettingBellChimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSirenAdjustActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundCheckActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraStorageCardActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraVideoLayoutActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraWorkModeActivity;
import com.tuya.smart.ipc.panelmore.model.ICameraSettingModel;
import com.tuya.smart.ipc.panelmore.view.ICameraSettingView;
import com.tuya.smart.panel.base.activity.ConfigPositionActivity;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuya.smart.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Locale;

//设置页 核心处理类
public class CameraSettingPresenter2 extends PanelMorePresenter2 {
    /**
     * Owns the device state and the list items. It posts its results to mHandler, which is why
     * nearly every action here completes in handleMessage rather than in the method that started
     * it.
     */
    private ICameraSettingModel settingModel;
    private ICameraSettingView view;
    private Context context;
    private String devId;
    /**
     * One-shot flag read when code 2070 arrives: the success toast shows only while it is true,
     * and it is cleared right after; code 1205 also clears it.
     */
    private boolean showSuccessToast;
    /**
     * Base address taken from the app domain of the "ipc" entry returned by the cloud store query.
     * A later query with no such entry keeps the previous value.
     */
    private String cloudUrl = "";
    /**
     * Reported to the previous page by finishWithResult under "extra_has_formart_sdcard"; it
     * starts false and is not changed in this class.
     */
    private boolean hasFormatSdcard = false;
    /**
     * Request object for the cloud store query; a new one is made on each run of fetchIpcCloudUrl,
     * and onDestroy releases it.
     */
    CloudCameraBusiness urlBusiness = null;

    public CameraSettingPresenter2(Context context, ICameraSettingView view, String devId) {
        super(context);
        this.devId = devId;
        // A null device id closes every activity on the stack, but construction continues
        // afterwards, so the model below is still created with that id.
        if (this.devId == null) {
            ActivityStack.finishAll();
        }
        this.context = context;
        this.view = view;
        // Loading stays visible until the first handler message, because handleMessage hides it
        // for every code.
        this.view.showLoading();
        // The model gets mHandler so its callbacks land in handleMessage; setModel then hands the
        // same model to the base presenter.
        this.settingModel = new CameraSettingModel(context, mHandler, this.devId);
        setModel(this.settingModel);
        // The list is filled at once from whatever items the model can build now; codes 2071,
        // 1203, 1402, 1405 and 1407 rebuild it with the same call.
        this.view.updateSettingList(this.settingModel.getDisplayItems());
    }

    public String getDevId() {
        return devId;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Hiding comes before the switch and covers every code, known or not, so any model message
        // ends a spinner started by the constructor or removeShare.
        view.hideLoading();
        switch (msg.what) {

            case 1223:// 跳转云存储界面
                openIpcCloudPage();
                break;
            case 1211:
                // The motion page opens for a result with request code 30001; the sound page
                // (1218) and the PIR page (1220) share request code 30002, so the host tells them
                // apart only by that code.
                view.openPageForResult(CameraMotionMonitorActivity.createIntent(settingModel.getDevId(), context), 30001);
                break;
            case 1212:
                // 1212 opens the motion page through the router with the shared theme id, instead
                // of the activity intent that 1211 uses.
                CameraRouter.openOldMotionMonitor(context, settingModel.getDevId(), TemperatureHelper.themeId);
                break;
            case 1213:// Sd 卡信息
                view.gotoActivity(CameraStorageCardActivity.createIntent(devId, context));
                break;
            case 1302:
                CameraRouter.openBaseStationStorage(context, devId);
                break;
            case 1233: {
                CameraRouter.openWifiSwitch(context, devId, TemperatureHelper.themeId);
                break;
            }
            case 1219: // CameraElectricActivity 电量信息
                view.gotoActivity(CameraElectricActivity.createIntent(devId, context));
                break;
            case 1218: // CameraSoundCheckActivity 声音设置
                view.openPageForResult(CameraSoundCheckActivity.createIntent(devId, context), 30002);
                break;
            case 1208: // CameraInfoActivity 设备信息
                view.gotoActivity(CameraInfoActivity.createIntent(settingModel.getDevId(), context));
                break;
            case 1226: // CameraSettingBellChimeActivity
                view.gotoActivity(CameraSettingBellChimeActivity.createIntent(devId, context));
                break;
            case 1113: // CameraVideoLayoutActivity 视频画面布局
                view.gotoActivity(CameraVideoLayoutActivity.createIntent(devId, context));
                break;
            case 1114:
                CameraRouter.openPresetPoint(context, devId);
                break;
            case 1112: // CameraSirenAdjustActivity 警报设置 音量设置
                view.gotoActivity(CameraSirenAdjustActivity.createIntent(devId, context));
                break;
            case 1111: // CameraDisplayAdjustActivity 显示调节
                view.gotoActivity(CameraDisplayAdjustActivity.createIntent(devId, context));
                break;
            case 1220: // CameraPIRActivity  PIR
                view.openPageForResult(CameraPIRActivity.createIntent(devId, context), 30002);
                break;
            case 1025:
                CameraRouter.openPanel(context, devId, TemperatureHelper.themeId);
                break;
            case 1310: // 设备重启
                // Both 1310 and 1225 ask for confirmation first; the int passed in only reaches
                // onRestartConfirmed.
                confirmRestart(1);
                break;
            case 1409:
                CameraRouter.openPage(context, getDevId(), TemperatureHelper.themeId);
                break;
            case 1210: // CameraFunctionActivity 更多设置
                view.gotoActivity(CameraFunctionActivity.createIntent(settingModel.getDevId(), context));
                break;
            case 1232:
                // The scheme route gets this device id as its only query parameter, concatenated
                // into the string as it is.
                SchemeNavigator.openScheme(context, "tuyaSmart://devManualAndSmart?devId=" + getDevId());
                break;
            case 1229:
                CameraRouter.openCloudDisk(context, getDevId(), TemperatureHelper.themeId);
                break;
            case 1228: { // ConfigPositionActivity 位置信息
                openDeviceLocation();
                break;
            }
            case 1214: { // 帮助与反馈
                // The help centre page receives the device id, the device name and fixed feedback
                // values through the bundle; hdType, key and hdMsg are passed as they stand.
                Bundle bundle = new Bundle();
                bundle.putString("hdId", settingModel.getDevId());
                bundle.putString("title", settingModel.getDeviceName());
                bundle.putString("extra_from", "choose_feedback");
                bundle.putInt("hdType", 2);
                bundle.putString("key", "categorieLast");
                bundle.putString("hdMsg", "");

                SchemeNavigator.openScheme(new SchemeRequest(context, "helpCenter")
                        .putExtras(bundle));
                break;
            }
            case 1209: {
                // The personal service is looked up on each click; if none is registered, the
                // click does nothing beyond hiding loading.
                PersonalService service = (PersonalService) ServiceLocator2.getInstance().getService(PersonalService.class.getName());
                if (service != null) {
                    SchemeNavigator.openScheme(context, service.queryPersonalInfo(context.getString(R.string.menu_title_echo)));
                }
                break;
            }
            case 2070: {
                // After a rename reply the toast shows at most once per flag, and the model's
                // onNameChanged runs whether or not a toast was shown.
                if (showSuccessToast) {
                    ToastUtil2.showLongToast(context, R.string.success);
                    showSuccessToast = false;
                }
                settingModel.onNameChanged();
                break;
            }
            case 2034: {
                // arg1 is passed as the toast's resource id, in the same way as the R.string
                // values used elsewhere.
                ToastUtil2.showLongToast(context, msg.arg1);
                break;
            }
            case 1405: {
                refreshView();
                break;
            }
            case 1407: {
                refreshView();
                break;
            }
            case 1225: {
                confirmRestart(0);
                break;
            }
            case 2071: {
                view.updateSettingList(settingModel.getDisplayItems());
                break;
            }
            case 1030: {
                // obj carries an UpdateOffLineBean and arg1 a status; handleOfflineUpdate decides
                // between a tip dialog and a failure toast.
                handleOfflineUpdate(msg);
                break;
            }
            case 1404: {
                view.showToast(R.string.fail);
                break;
            }
            case 1403: {
                view.showToast(R.string.ty_network_error);
                break;
            }
            case 1401: {
                // obj must be a non-null Boolean, because it is unboxed on the way into
                // setModelSwitch.
                setModelSwitch((Boolean) msg.obj);
                break;
            }
            case 1402: {
                refreshFromMessage(msg);
                break;
            }
            case 1200:
                // Closes the page with result code 11102; a confirmed restart closes it with
                // 11103.
                view.finishWithResult(11102);
                break;
            case 1201:
                showResultError(msg);
                break;
            case 1202:
                // 1202 has no action of its own; it only ends loading, which the line before the
                // switch already did.
                break;
            case 1203:
                view.updateSettingList(settingModel.getDisplayItems());
                break;
            case 1205:
                showSuccessToast = false;
                break;
            case 1206:
                SchemeNavigator.openScheme(context, "tuyaSmart://dev_base_info?intent_devid=" + getDevId()
                        + "&extra_panel_name=" + getDeviceName());
                break;
            case 1207:
                shareDevice();
                break;
            case 1216:
                confirmRemoveDevice();
                break;
            case 1217:
                confirmRemoveShare();
                break;
            case 1230:
                openNightMode();
                break;
            case 1231:
                view.gotoActivity(CameraWorkModeActivity.createIntent(devId, context));
                break;
        }
        // Every code, handled here or not, also goes to the base presenter, and its return value
        // becomes the result.
        return super.handleMessage(msg);
    }

    private void handleOfflineUpdate(Message msg) {
        // An arg1 of 0 with a non-null bean shows the bean's warning text in a tip dialog when its
        // status is true, and nothing when it is false. A null bean or any non-zero arg1 shows the
        // change-failure toast.
        if (msg.arg1 == 0) {
            final UpdateOffLineBean bean = (UpdateOffLineBean) msg.obj;
            if (bean != null) {
                if (bean.isStatus()) {
                    String text = bean.getWarnText();
                    FamilyDialogUtils.showTipDialog(context, null, text);
                }
            } else
                ToastUtil2.showLongToast(context, R.string.ty_activator_status_change_failure);
        } else
            ToastUtil2.showLongToast(context, R.string.ty_activator_status_change_failure);
    }

    private void setModelSwitch(boolean result) {
        // Forwards the Boolean from code 1401 to the model's offline status setter.
        settingModel.updateOfflineStatus(result);
    }

    //夜间模式设置
    private void openNightMode() {
        view.gotoActivity(CameraNightModeActivity.createIntent(devId, context));
    }

    private void openIpcCloudPage() {
        // The cloud page opens only after the URL query in fetchIpcCloudUrl succeeds, so nothing
        // is shown until that reply arrives.
        fetchIpcCloudUrl();
    }

    private void openDeviceLocation() {
        RoomBean roomBean =
                TuyaHomeSdk.getDataInstance()
                        .getDeviceRoomBean(devId);
        // A device with no room bean sends room id -1 to the position page.
        long roomId = roomBean == null ? -1 : roomBean.getRoomId();
        Intent intent = new Intent(context, ConfigPositionActivity.class);
        intent.putExtra("intent_action_deviceid", settingModel.getDevId());
        intent.putExtra("intent_action_roomid", roomId);
        // The context is cast to Activity, so code 1228 needs this presenter to be built with an
        // activity context.
        ActivityNavigator.startActivity((Activity) context, intent, 0, false);
    }

    private void confirmRestart(final int type) {
        DialogUtil.showMessageConfirmDialog(context, context.getString(R.string.ipc_restart_device_comfirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button acts; cancelling or dismissing the dialog
                        // leaves the device untouched.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            onRestartConfirmed(type);
                        }
                    }
                });
    }

    private void onRestartConfirmed(int type) {
        if (type == 0) {
            settingModel.enableFunc();
        } else {
            settingModel.enableFunc();
        }
        // The page closes with 11103 right after the model call, without waiting for a reply from
        // the model.
        view.finishWithResult(11103);
    }

    public void refreshView() {
        // Codes 1405 and 1407 use this, and it is public, so other classes can call it to redraw
        // the list from the model's current items.
        view.updateSettingList(settingModel.getDisplayItems());
    }

    private void confirmRemoveShare() {
        DialogUtil.showMessageConfirmDialog(context, context.getString(R.string.device_confirm_removeshare),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            removeShare();
                        }
                    }
                });
    }

    private void removeShare() {
        // Loading stays until the model's next message, because handleMessage is the only place
        // that hides it.
        view.showLoading();
        settingModel.resetDevice();
    }

    private void showResultError(Message msg) {
        Result result = (Result) msg.obj;
        // Code and text are joined with no separator: code "E1" with text "busy" shows "E1busy". A
        // null result falls back to the generic fail toast.
        if (result != null) {
            ToastUtil2.showLongToast(context, result.getErrorCode() + result.getError());
        } else
            ToastUtil2.showLongToast(context, R.string.fail);
    }

    private void refreshFromMessage(Message msg) {
        // The message itself is not read; only the model's current items are shown.
        view.updateSettingList(settingModel.getDisplayItems());
    }

    /**
     * 处理item跳转
     *
     * @param data url
     */
    public void openUrl(String data) {
        SchemeNavigator.openScheme(context, data);
    }

    /**
     * 处理设备重命名请求及UI回调处理
     */
    public void setDeviceName(String devName) {
        // The rename result comes back later as a handler message; this call does not update the
        // list itself.
        settingModel.renameDevice(devName);
    }

    /**
     * 更新配置请求及UI回调处理
     */
    public void setDeviceOption(String tag, boolean type) {
        settingModel.onFunctionSwitch(tag, type);
    }

    // 点击条目
    public void onItemClick(String key) {
        // The model decides what the key means and answers through mHandler. For example, if it
        // posts 1213, the storage card page opens.
        settingModel.onFunctionClick(key);
    }

    /**
     * 处理设备分享跳转触发
     */
    protected void shareDevice() { //设备分享
        // Opens the share editor in device mode for the current device.
        Bundle bundle = new Bundle();
        bundle.putString("intent_devid", settingModel.getDevId());
        bundle.putString("intent_mode", "dev");
        SchemeNavigator.openScheme(new SchemeRequest(context, "dev_share_edit")
                .putExtras(bundle));
    }

    /**
     * 设置返回给上一页的结果
     */
    public void finishWithResult(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("extra_has_formart_sdcard", hasFormatSdcard);
        // Sets RESULT_OK with the SD card flag but does not finish the activity; the caller must
        // still finish it.
        activity.setResult(Activity.RESULT_OK, intent);
    }


    private void fetchIpcCloudUrl() {
        // The query runs inside RXClickUtils.runClick, and each run replaces urlBusiness with a
        // fresh request object.
        RXClickUtils.runClick(new RXClickUtils.IViewClick() {
            @Override
            public void onClickAction() {
                urlBusiness = new CloudCameraBusiness();
                urlBusiness.queryCloudCameraStore(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
                    @Override
                    public void onFailure(BusinessResponse bizResponse, ArrayList<CloudUrlBean> lists, String errorMessage) {
                        handleFailure(bizResponse, lists, errorMessage);
                    }

                    @Override
                    public void onSuccess(BusinessResponse bizResponse, ArrayList<CloudUrlBean> lists, String errorMessage) {
                        handleSuccess(bizResponse, lists, errorMessage);
                    }

                    public void handleFailure(BusinessResponse bizResponse, ArrayList<CloudUrlBean> lists, String errorMsg) {
                        L.d("CameraSettingPresenter", "Url get failure");
                        // Every failure shows the same no-network toast, whatever the error
                        // message says.
                        ToastUtil2.showLongToast(context, context.getString(R.string.voice_nonetwork));
                        return;
                    }

                    public void handleSuccess(BusinessResponse bizResponse, ArrayList<CloudUrlBean> lists, String errMsg) {
                        // A successful reply with a null list is handled like a network failure.
                        if (null == lists) {
                            ToastUtil2.showLongToast(context, context.getString(R.string.voice_nonetwork));
                            L.d("CameraSettingPresenter", "jsonObject get failure");
                            return;
                        } else {
                            // Only entries keyed "ipc" set cloudUrl, as https plus their app
                            // domain; if several appear, the last one wins.
                            for (CloudUrlBean bean : lists) {
                                if ("ipc".equals(bean.getKey())) {
                                    cloudUrl = "https://" + bean.getAppDomain();
                                    continue;
                                } else if ("ipc_device_service".equals(bean.getKey())) {

                                }
                            }
                            // The model's UUID fills both instanceId and deviceId. With UUID "u1",
                            // language "en" and home id 5, the query is
                            // "?instanceId=u1&deviceId=u1&lang=en&homeId=5".
                            String param = "?instanceId=" + getUuid() + "&deviceId=" + getUuid() + "&lang=" + Locale.getDefault().getLanguage() + "&homeId=" + FamilyManager.getInstance().getCurrentHomeId();
                            CameraRouter.openWebUri(cloudUrl + param);
                        }
                    }
                });
            }
        });
    }

    public String getUuid() {
        return settingModel.getUUID();
    }

    public String getDeviceName() {
        return settingModel.getDeviceName();
    }

    private void confirmRemoveDevice() {
        DialogUtil.showMessageConfirmDialog(context, context.getString(R.string.device_confirm_remove),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            removeDevice();
                        }
                    }
                });
    }

    private void removeDevice() {
        // The model performs the removal; no loading is shown here, unlike removeShare.
        settingModel.removeDevice4();
    }

    public void onResume() {
        // Call this from the host's onResume: the base model resumes first, then the settings
        // model is told the page is shown and its onMoreClick runs, each time the page returns.
        resumeModel();
        if (settingModel != null) {
            settingModel.onPageShown();
            settingModel.onMoreClick();
        }
    }

    @Override
    public void onDestroy() {
        if (settingModel != null) {
            settingModel.onDestroy();
        }
        // The model is released first, then any cloud request is destroyed and cleared, and only
        // then does the base presenter clean up.
        if (urlBusiness != null) {
            urlBusiness.onDestroy();
            urlBusiness = null;
        }
        super.onDestroy();
    }
}
