/*
 * Drives a camera's settings screen. The constructor builds a CameraSettingModel bound to mHandler
 * and devId and shows its items. handleMessage then turns each integer code on that handler into
 * an item redraw, a hidden loading indicator, a toast, a confirm or input dialog, or a new page.
 * Restart, share removal and device removal each need a positive confirm before the model is
 * called. Calls that start model work show loading first and rely on a later code to hide it,
 * while onDestroy tears down the model before the base class.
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
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.base.bean.CloudUrlBean;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.activity.CameraDoorBellRingActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraElectricActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraFunctionActivity;
import com.tuya.smart.ipc.old.panelmore.activity.CameraInfoActivity;
import com.tuya.smart.ipc.old.panelmore.activity.MotionMonitorActivity;
import com.tuya.smart.ipc.old.panelmore.activity.SettingBellChimeActivity;
import com.tuya.smart.ipc.old.panelmore.activity.SoundCheckActivity;
import com.tuya.smart.ipc.old.panelmore.activity.StorageCardActivity;
import com.tuya.smart.ipc.old.panelmore.model.ICameraSettingModel;
import com.tuya.smart.ipc.old.panelmore.view.ICameraSettingView;
import com.tuya.smart.personalcenter.api.PersonalService;
import com.tuya.smart.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Locale;

public class CameraSettingPresenter extends BasePresenter {


    private ICameraSettingModel model;
    private ICameraSettingView view;
    private Context context;
    private String baseUrl = "";
    /**
     * Built by fetchCloudUrls from the "ipc_device_service" entry as scheme, domain, a colon, port
     * and uri.
     */
    private String serviceUrl = "";
    /**
     * Sent back to the caller under "extra_has_formart_sdcard" by finishWithResult.
     */
    private boolean hasFormatSdcard = false;


    private String devId;

    public CameraSettingPresenter(Context context, ICameraSettingView view, String devId) {
        super(context);
        this.devId = devId;
        if (this.devId == null){
            ActivityStack.finishAll();
        }
        this.context = context;
        this.view = view;
        // The model gets mHandler, so the codes it sends are dispatched by handleMessage below.
        model = new CameraSettingModel(context, mHandler, devId);
        // The list is shown at once, before any model message arrives.
        this.view.showSettingItems(model.getItems());

    }

    public String getDevId() {
        return devId;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Both codes rebuild the list from the model, the same as refreshView.
            case 1203:
            case 1224:
                view.showSettingItems(model.getItems());
                break;
            // These codes only end the loading state shown by an earlier call.
            case 1202:
            case 1205:
                view.hideLoading();
                break;
            case 1200:
                view.hideLoading();
                view.finishWithResult(11102);

                break;
            // Ends loading and opens the device panel with TemperatureHelper.themeId as the theme.
            case 1025:
                view.hideLoading();
                CameraRouter.openPanel(context, getDevId(), TemperatureHelper.themeId);
                break;
            // arg1 holds a string resource id, as posted by renameDevice's length checks.
            case 2034:
                ToastUtil2.showLongToast(context, msg.arg1);
                break;
            // After the success toast the model re-reads the device name, then loading ends.
            case 2070:
                ToastUtil2.showLongToast(context, R.string.success);
                model.refreshDeviceName();
                view.hideLoading();
                break;
            case 1206:
                renameDevice();
                break;
            case 1207:
                openShareEdit();
                break;
            case 1217:
                confirmRemoveShare();
                break;
            case 1216:
                confirmRemoveDevice();
                break;
            case 1214:
                Bundle b = new Bundle();
                b.putString("hdId", model.getDevId());
                b.putString("extra_from", "choose_feedback");
                b.putInt("hdType", 2);
                SchemeNavigator.openScheme(new SchemeRequest(context, "add_feedback").putExtras(b));

                break;
            case 1213:
                view.openPage(StorageCardActivity.createIntent(devId, context));
                break;
            case 1208:
                view.openPage(CameraInfoActivity.createIntent(model.getDevId(), context));
                break;
            case 1210:
                view.openPage(CameraFunctionActivity.createIntent(model.getDevId(), context));
                break;
            // Both pages open for a result, with request codes 30001 and 30002, so the returning
            // result reaches the calling screen.
            case 1211:
                view.openPageForResult(MotionMonitorActivity.createIntent(model.getDevId(), context), 30001);
                break;
            case 1218:
                view.openPageForResult(SoundCheckActivity.createIntent(devId, context), 30002);
                break;
            case 1219:
                view.openPage(CameraElectricActivity.createIntent(devId, context));
                break;
            case 1220:
                view.showPirSensitivityPicker();
                break;
            case 1226:
                view.openPage(SettingBellChimeActivity.createIntent(devId, context));
                break;
            case 1221:
                view.openPage(CameraDoorBellRingActivity.createIntent(devId, context));
                break;
            // PersonalService is looked up by class name; when the lookup gives null the code is
            // ignored.
            case 1209:
                PersonalService service = (PersonalService) ServiceLocator2.getInstance().getService(PersonalService.class.getName());
                if (service != null) {
                    SchemeNavigator.openScheme(context, service.queryPersonalInfo(context.getString(R.string.menu_title_echo)));
                }
                break;
            case 1225:
                confirmRestart();
                break;
            case 1222:
                openSettings();
                break;
            case 1223:
                openCloudUrls();
                break;
            case 1227:
                CameraRouter.openPage(context, getDevId(), TemperatureHelper.themeId);
                break;
            case 2081:
                refreshFromMessage(msg);
                break;

            case 2090:
            case 2092:

                view.hideLoading();
                refreshView();
                break;
            case 2089:
                view.hideLoading();
                view.showToast(R.string.fail);
                break;

            case 2088:
                view.showToast(R.string.ty_network_error);
                break;
            // msg.obj may hold a Result; showResultError reads its error text or falls back to a
            // generic fail toast.
            case 1201:
                showResultError(msg);
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    private void openCloudUrls() {
        fetchCloudUrls();
    }

    /**
     * Only the positive button restarts; the other buttons do nothing.
     */
    private void confirmRestart() {
        DialogUtil.showMessageConfirmDialog(context, context.getString(R.string.ipc_restart_device_comfirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    restartDevice();
                }
            }
        });
    }

    /**
     * The screen closes with result 11103 right after model.enableFunc, without waiting for a
     * reply code.
     */
    private void restartDevice() {
        model.enableFunc();
        view.finishWithResult(11103);
    }

    /**
     * Shows the motion-tracking picker; reached from code 1222 and also public for the view.
     */
    public void openSettings() {
        view.showMotionTrackingPicker();
    }

    public void refreshView() {
        this.view.showSettingItems(model.getItems());
    }

    /**
     * Only the positive button leads to removeShare.
     */
    private void confirmRemoveShare() {

        DialogUtil.showMessageConfirmDialog(context, context.getString(R.string.device_confirm_removeshare), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    removeShare();
                }
            }
        });
    }

    private void fetchCloudUrls() {
        CloudCameraBusiness cloudCameraBusiness = new CloudCameraBusiness();
        cloudCameraBusiness.queryCloudCameraStore(new Business.ResultListener<ArrayList<CloudUrlBean>>() {
            @Override
            public void onFailure(BusinessResponse bizResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String errorMsg) {
                L.d("CameraSettingPresenter", "Url get failure");
                ToastUtil2.showLongToast(context, context.getString(R.string.voice_nonetwork));
            }

            @Override
            public void onSuccess(BusinessResponse bizResponse, ArrayList<CloudUrlBean> cloudUrlBeans, String url) {
                if (cloudUrlBeans == null) {
                    ToastUtil2.showLongToast(context, context.getString(R.string.voice_nonetwork));
                    L.d("CameraSettingPresenter", "jsonObject get failure");
                } else {
                    // Keys other than the two below are skipped, and a later entry with the same
                    // key overwrites an earlier one.
                    for (CloudUrlBean bean : cloudUrlBeans) {
                        if ("ipc".equals(bean.getKey())) {
                            baseUrl = "https://" + bean.getAppDomain();
                        } else if ("ipc_device_service".equals(bean.getKey())) {
                            serviceUrl = "https://" + bean.getAppDomain()+":"+ bean.getAppPort() + bean.getUri();

                        }
                    }
                    // instanceId and deviceId both take the model's UUID, and lang is the default
                    // locale's language code.
                    String param = "?instanceId=" + getUuid()
                            + "&deviceId=" + getUuid() + "&lang=" + Locale.getDefault().getLanguage() + "&homeId=" + FamilyManager.getInstance().getCurrentHomeId();
                    SchemeNavigator.openScheme(ServiceLocator.getApplication(), baseUrl + param);
                }
            }
        });


    }

    /**
     * Loading stays until a later handler message hides it.
     */
    private void removeShare() {
        this.view.showLoading();
        model.shareDevice();
    }

    /**
     * When msg.obj holds a Result, its error code and error text are joined with no separator. For
     * example, code "E1" with text "bad" shows "E1bad".
     */
    private void showResultError(Message msg) {
        Result result = (Result) msg.obj;
        if (result != null) {
            ToastUtil2.showLongToast(context, result.getErrorCode() + result.getError());
        } else {
            ToastUtil2.showLongToast(context, R.string.fail);
        }
    }


    private void refreshFromMessage(Message msg) {
        view.showSettingItems(model.getItems());

    }

    public int getVolumeLevel() {
        int status = model.getDisplayValue();
        return status;
    }

    /**
     * Positions 0 to 3 map in order to CLOSE, LOW, MID and HIGH; any other position is ignored.
     * The level is only handed to setPendingMode here, and model.applyPending is called from
     * formatStorage.
     */
    public void setVolumeLevel(int position) {
        switch (position) {
            case 0:
                model.setPendingMode(LightStatusLevel.CLOSE);
                break;
            case 1:
                model.setPendingMode(LightStatusLevel.LOW);
                break;
            case 2:
                model.setPendingMode(LightStatusLevel.MID);
                break;
            case 3:
                model.setPendingMode(LightStatusLevel.HIGH);
                break;
            default:
                break;
        }
    }

    /**
     * Loading stays until a later handler message hides it.
     */
    public void formatStorage() {
        view.showLoading();
        model.applyPending();
    }


    public void setSwitchState(boolean isOpen) {
        view.showLoading();
        model.setSwitch(isOpen);
    }

    /**
     * Unlike setSwitchState, no loading is shown; the mode name goes to the model as an item
     * click.
     */
    public void setChimeMode(String modeName) {
        model.onItemClick(modeName);
    }

    protected void openShareEdit() {
        Bundle bundle = new Bundle();
        bundle.putString("intent_devid", model.getDevId());
        bundle.putString("intent_mode", "dev");
        SchemeNavigator.openScheme(new SchemeRequest(context, "dev_share_edit").putExtras(bundle));
    }

    /**
     * Only sets RESULT_OK with the flag; the activity is not finished here, so the caller must
     * still close it.
     */
    public void finishWithResult(Activity activity) {
        Intent backIntent = new Intent();
        backIntent.putExtra("extra_has_formart_sdcard", hasFormatSdcard);
        activity.setResult(Activity.RESULT_OK, backIntent);
    }

    /**
     * The input dialog starts with the model's current device name.
     */
    private void renameDevice() {
        DialogUtil.showInputDialog(context, context
                .getString(R.string.rename), model.getDeviceName(), false, new DialogUtil.SimpleInputDialogInterface() {
            @Override
            public void onConfirm(DialogInterface dialog, String inputName) {
                // The length limit is read from an integer resource each time the dialog is
                // confirmed.
                int deviceNameLength = R.integer.change_device_name_limit;
                int DEVICE_NAME_MAX = context.getResources().getInteger(deviceNameLength);
                int tostMsg = R.string.ty_modify_device_name_length_limit;

                // String.length counts UTF-16 units. Example: with a limit of 20, a 21-unit name
                // posts 2034 with the length message and an empty name posts 2034 with the
                // empty-name message. handleMessage shows either one as a long toast, and only
                // names of 1 to 20 units are saved.
                if (inputName.length() > DEVICE_NAME_MAX) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2034, tostMsg));
                } else if (inputName.length() == 0) {
                    tostMsg = R.string.device_name_is_null;
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(2034, tostMsg));
                } else {
                    saveDeviceName(inputName);
                }
            }

            // Cancelling leaves the name as it was.
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
    }


    /**
     * Code 2070 later toasts success, refreshes the name and ends loading.
     */
    private void saveDeviceName(String name) {
        view.showLoading();
        model.renameDevice(name);
    }

    public String getUuid() {
        return model.getUUID();
    }

    /**
     * Only the positive button leads to removeDevice.
     */
    private void confirmRemoveDevice() {

        DialogUtil.showMessageConfirmDialog(context, context.getString(R.string.device_confirm_remove), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    removeDevice();
                }
            }
        });
    }

    private void removeDevice() {
        this.view.showLoading();
        model.removeDevice();
    }

    public void pausePlayback() {
        model.onPause();
    }

    /**
     * model.startFeature runs after model.onResume.
     */
    public void resumePlayback() {
        model.onResume();
        model.startFeature();
    }

    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }
}
