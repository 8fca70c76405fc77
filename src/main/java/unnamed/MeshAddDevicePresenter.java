/*
 * Drives the screen that adds Bluetooth mesh sub-devices. An AddMeshModel built from the scan
 * results posts numbered messages to mHandler, and handleMessage turns them into view updates:
 * mesh readiness, per-device progress and the final device list. Config-flow events from the SDK
 * event bus switch step fragments, start EZ activation with Wi-Fi credentials, or show a failure
 * dialog. blueMeshBean is filled by message 17 or by getMeshCode, and it is the mesh that renames,
 * activation bundles and rescans later rely on.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.bluemesh.action.MeshDeviceServiceManager;
import com.tuya.smart.bluemesh.bean.MeshUiBean;
import com.tuya.smart.bluemesh.view.IAddMeshDeviceView;
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent;
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.event.MessageTipRequestEvent;

import java.util.ArrayList;
import java.util.List;

public class MeshAddDevicePresenter extends BasePresenter implements DevConfigChangeFragmentEvent, MessageTipRequestEvent {

    /**
     * Static, so one loading dialog is shared by every instance of this presenter and its
     * subclasses; showLoading creates it lazily and dismissLoading sets it back to null.
     */
    protected static Dialog progressDialog;


    /**
     * Created lazily by renameDeviceRemote from blueMeshBean's mesh id and reused for later
     * renames.
     */
    protected ITuyaBlueMeshDevice blueMeshDevice;


    protected IAddMeshDeviceView view;
    /**
     * Set to EZ in the constructor; device result events whose type differs are ignored.
     */
    protected DeviceModeType activatorModel;
    protected Context context;
    protected BlueMeshBean blueMeshBean;
    protected String addedDeviceId;
    /**
     * Chooses how finishConfig ends the flow: 2 finishes at once, and any other value waits behind
     * a loading dialog first.
     */
    protected int mode;

    protected AddMeshModel deviceManager;

    public MeshAddDevicePresenter(Context context, IAddMeshDeviceView view, ArrayList<SearchDeviceBean> searchresult, int mode) {
        super(context);
        this.context = context;
        this.view = view;
        // Runs after context and view are set but before activatorModel and mode, so an overriding
        // createDeviceManager sees those two still unset.
        createDeviceManager(searchresult);
        TuyaSdk.getEventBus().register(this);
        activatorModel = DeviceModeType.EZ;
        this.mode = mode;
    }

    protected void createDeviceManager(ArrayList<SearchDeviceBean> searchResult) {
        deviceManager = new AddMeshModel(context, mHandler, searchResult);
    }

    /**
     * Each message code from the device manager maps to one view action; every message, known or
     * not, is then passed on to the base handler.
     */
    @Override
    public boolean handleMessage(Message msg) {
        L.d("MeshViewPresenter devuser", "msg what:" + msg.what);
        switch (msg.what) {
            // On success the result's obj is taken as the mesh bean and the view is told the mesh
            // is ready; a null result leaves both untouched.
            case 17:
                Result resultSuccess = (Result) msg.obj;
                if (resultSuccess != null) {
                    blueMeshBean = (BlueMeshBean) resultSuccess.obj;
                    view.onMeshReady(true);
                }
                break;
            // On failure the error is toasted when present, and the view is told the mesh is not
            // ready even when the result is null.
            case 18:
                Result resultFail = (Result) msg.obj;
                if (resultFail != null) {
                    ToastUtil2.showLongToast(context, resultFail.errorCode + "  " + resultFail.getError());
                }
                view.onMeshReady(false);

                break;
            case 19:
                Result resultObj = (Result) msg.obj;

                // the result holds "deviceId|..."
                String id = (String) resultObj.obj;
                // Only a two-part id is reported to the service manager: "abc|1" splits into "abc"
                // and "1" and reports "abc", while "abc" or "a|b|c" are skipped; progress is
                // refreshed either way.
                if (id.split("\\|").length == 2) {
                    MeshDeviceServiceManager.onDeviceAdd(id.split("\\|")[0]);
                }
                updateProgressView();
                break;
            case 20:
                updateProgressView();
                break;
            case 22:
                // Hands the full list of added DeviceBeans to the view as the final result.
                view.onConfigFinished(deviceManager.getAddedDevices());
                break;
            case 23:
                // The confirm button of this dialog cancels the whole configuration.
                showNetworkError();
                break;

        }
        return super.handleMessage(msg);
    }

    private void showNetworkError() {
        FamilyDialogUtils.showConfirmDialog(context, "", context.getString(R.string.network_error), new FamilyDialogUtils.ConfirmListener() {
            @Override
            public void onConfirmClick() {
                cancelConfig();
            }
        });
    }

    /**
     * progress
     */
    private void updateProgressView() {
        String progressTip;
        // A nonzero progress shows the count against the scanned total, so progress 2 with 5
        // scanned devices puts "2/5" into the processing text; zero shows the scanning text
        // instead.
        if (deviceManager.getConfigProgress() != 0) {

            progressTip = String.format(context.getString(R.string.bluemesh_deal_with),
                    String.valueOf(deviceManager.getConfigProgress()) + "/" + String.valueOf(deviceManager.getSearchDevices().size()));
        } else {
            progressTip = String.format(context.getString(R.string.ty_mesh_ble_scan_device));
        }
        view.showConfigProgress(true);
        // The shown list is rebuilt from all added devices on every update rather than patched.
        view.showMeshDevices(convertToUiBeans(deviceManager.getAddedDevices()), progressTip);
    }

    /**
     * Maps each DeviceBean to a MeshUiBean in order, passing the device id as both the second and
     * the fourth constructor argument; an empty input gives an empty list.
     */
    public ArrayList<MeshUiBean> convertToUiBeans(ArrayList<DeviceBean> beans) {
        ArrayList<MeshUiBean> uiBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            DeviceBean beanDevice = beans.get(i);
            uiBeans.add(new MeshUiBean(beanDevice.getName(), beanDevice.getDevId(), beanDevice.getIconUrl(), beanDevice.getDevId()));
        }
        return uiBeans;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the device manager, unregisters from TuyaSmartSdk's event bus and dismisses the
        // shared dialog if one exists; the static field itself is not cleared here.
        deviceManager.onDestroy();
        TuyaSmartSdk.getEventBus().unregister(this);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * rename sub device
     */
    public void renameDevice(MeshUiBean meshUiBean) {

        // Casts context to Activity, so renaming only works when the presenter was built with an
        // Activity.
        FamilyDialogUtils.showInputDialog(
                (Activity) context, context.getString(R.string.rename),
                "",
                meshUiBean.getDeviceName(),
                context.getString(R.string.ty_cancel),
                context.getString(R.string.ty_confirm),
                new FamilyDialogUtils.InputDialogListener() {
                    @Override
                    public boolean onConfirm(String newStr) {
                        int change_device_name_limit = com.tuyasmart.stencil.R.integer.change_device_name_limit;
                        int maxLenth = context.getResources().getInteger(change_device_name_limit);
                        // The length limit comes from an integer resource; a longer name gets a
                        // toast and onConfirm returns false, so no remote rename is attempted.
                        if (newStr.length() > maxLenth) {
                            ToastUtil2.showLongToast(context, context.getString(com.tuyasmart.stencil.R.string.ty_modify_device_name_length_limit));
                            return false;
                        }
                        renameDeviceRemote(meshUiBean, newStr);
                        return true;
                    }
                });
    }

    protected void renameDeviceRemote(MeshUiBean meshUiBean, String newStr) {
        // A missing blueMeshBean always aborts with a log, even when blueMeshDevice was already
        // created; otherwise the device object is built once and reused.
        if (blueMeshDevice == null && blueMeshBean != null) {
            blueMeshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(blueMeshBean.getMeshId());
        } else if (blueMeshBean == null) {
            L.e("MeshViewPresenter devuser", "renameTitle fail mBlueMeshBean is null");
            return;
        }
        blueMeshDevice.renameMeshSubDev(meshUiBean.getDeviceId(), newStr, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                ToastUtil2.showLongToast(context, context.getString(com.tuyasmart.stencil.R.string.fail) + " " + error);
            }

            @Override
            public void onSuccess() {
                ToastUtil2.showLongToast(context, context.getString(com.tuyasmart.stencil.R.string.success));
                // The new name is written into the passed MeshUiBean only after the server
                // confirms it, and showMeshDevices(null, "") asks the view to redraw.
                meshUiBean.setDeviceName(newStr);
                view.showMeshDevices(null, "");
            }
        });
    }

    public void cancelConfig() {
        // Stops adding before the view finishes with a failed result and an empty intent.
        deviceManager.stopAddMesh();
        Intent intent = new Intent();
        view.finishWithResult(intent, false);

    }

    public void finishConfig() {
        final Intent intent = new Intent();
        // Mode 2 finishes immediately; any other mode also calls stopBackgroundTasks and shows
        // loading for 5000 ms before the view finishes with a success result.
        if (mode == 2) {
            ConfigFlowTracker.stopFlow();
            deviceManager.stopAddMesh();
            view.finishWithResult(intent, true);
        } else {
            showLoading(context.getString(R.string.ty_loading));
            ConfigFlowTracker.stopFlow();
            deviceManager.stopAddMesh();
            stopBackgroundTasks();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                    view.finishWithResult(intent, true);
                }
            }, 5000);
        }


    }

    /**
     * Calls startClient2 on the BlueMesh client manager and startClient3 on the SigMesh client
     * manager.
     */
    private void stopBackgroundTasks() {
        BlueMeshClientManager.getInstance().startClient2();
        SigMeshClientManager.getInstance().startClient3();
    }

    /**
     * Passes the step number to a new MeshStepFragment under extra_config_type and makes the step
     * area visible.
     */
    public void showConfigFragment(int step) {
        MeshStepFragment fragment = new MeshStepFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_config_type", step);
        fragment.setArguments(bundle);
        view.showStepFragment(fragment);
        view.showStepArea();

    }


    /**
     * Handles the fragment switch events of the device config flow.
     */
    @Override
    public void onEventMainThread(ConfigEvent e) {

        L.e("MeshViewPresenter devuser", "DevConfigSwitchFragmentEventModel:" + e.getCode());

        // Code 1 records an added device, 2 shows the EZ failure dialog, 5 and 6 jump to steps 3
        // and 1, and 8 starts EZ activation with the event's bundle; other codes are ignored.
        switch (e.getCode()) {
            case 1:
                L.d("MeshViewPresenter devuser", "SWITCH_TO_EZ_DEV_ADD_SUCCESS");
                handleDeviceAdded(e);
                break;
            case 2:
                L.d("MeshViewPresenter devuser", "SWITCH_TO_EZ_DEV_FAILURE");
                handleEzFailure();
                break;
            case 5:
                jumpToStep(3);
                break;
            case 6:
                jumpToStep(1);
                break;
            case 8:
                launchActivatorModel(ActivatorModelEnum.TY_EZ, e.getBundle());
                break;
        }
    }

    @Override
    public void onEventMainThread(DeviceResultEvent event) {
        if (event.getType() == activatorModel.getType()) {
            // only results of the current activator mode reach the view
            view.onDeviceResult(event);

        }
    }

    public void jumpToStep(int step) {
        view.gotoStep(step);
    }

    protected void launchActivatorModel(ActivatorModelEnum modelEnum, Bundle bundle) {

        // Copies ssid, password and token from the event bundle into the INTENT_CONFIG keys, then
        // adds the mesh code of blueMeshBean and the scanned devices.
        Bundle sourceData = new Bundle();
        sourceData.putString("INTENT_CONFIG_DEV_SSID", bundle.getString("extra_key_ssid"));
        sourceData.putString("INTENT_CONFIG_DEV_PASSWORD", bundle.getString("extra_key_pwd"));
        sourceData.putString("INTENT_CONFIG_DEV_TOKEN", bundle.getString("extra_key_token"));
        sourceData.putString("INTENT_CONFIG_MESH_NAME", deviceManager.getMeshCode(blueMeshBean));

        sourceData.putParcelableArrayList("INTENT_CONFIG_FOUND_DEVICE", deviceManager.getSearchDevices());

        // Only TY_EZ opens a fragment; for any other mode the bundle is built and then left
        // unused.
        switch (modelEnum) {
            case TY_EZ:
                startEzConfig(sourceData);
                break;
            default:
                break;
        }
    }

    private void startEzConfig(Bundle bundle) {
        showFragment(new MeshBindDeviceFragment(), bundle);
        view.showStepArea();
    }

    private void showFragment(ConfigFragment fragment, Bundle sourceData) {
        fragment.setArguments(sourceData);
        view.showStepFragment(fragment);
    }

    public void reportDeviceResult(DeviceResultEvent event, boolean success) {
        view.onResultReported();
        ConfigFlowTracker.reportResult(event.getDevId(), event.getType(), success);

    }

    /**
     * Only the first reported device becomes addedDeviceId, and its DeviceBean is appended to the
     * manager's added list only when the SDK's local data already holds it. The view still
     * receives the list when it is null or empty.
     */
    protected void handleDeviceAdded(ConfigEvent e) {
        Bundle bundle = e.getBundle();
        ArrayList<MeshUiBean> uiBeans = bundle.getParcelableArrayList("INTENT_CONFIG_ADD_DEVICE");
        if (uiBeans != null && !uiBeans.isEmpty()) {
            addedDeviceId = uiBeans.get(0).getDeviceId();
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(addedDeviceId);
            if (bean != null) {
                deviceManager.getAddedDevices().add(bean);
            }
            L.d("MeshViewPresenter devuser", "mConfigWifiDeviceId:" + addedDeviceId);

        }
        view.onGatewayDevicesAdded(uiBeans);
    }

    private void handleEzFailure() {
        showEzFailureDialog();
    }

    public void showEzFailureDialog() {
        showFailureDialog(context.getString(R.string.ty_ez_status_failed_android));
    }

    /**
     * Clears the shown list with the adding text, then restarts adding into the known mesh; with
     * no mesh bean yet, only the list is cleared.
     */
    public void resetScanList() {
        view.showMeshDevices(new ArrayList<MeshUiBean>(), context.getString(R.string.ty_mesh_ble_add_device));
        if (blueMeshBean != null) {
            deviceManager.addMeshDevice(blueMeshBean);
        }
    }

    /**
     * 사용자가 mesh network를 가지고 있는하 code가 기존에 구성된 card를 가져 온다.
     * 갖고 있지 않다면 code는 비어 있으며 배포를 위햇 code를 생성 한다.
     */
    public String getMeshCode() {
        // Looks up the current home; without a home bean it toasts and returns an empty code.
        ITuyaHome homeInstance = TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId());
        List<BlueMeshBean> blueMeshBeans;
        if (homeInstance.getHomeBean() == null) {
            ToastUtil2.showShortToast(context, "home is not exist");
            return "";
        }
        blueMeshBeans = homeInstance.getHomeBean().getMeshList();
        // With no mesh in the home, the manager is asked to load a mesh list under a fresh name,
        // and the empty code is returned at once.
        if (blueMeshBeans == null || blueMeshBeans.isEmpty()) {
            deviceManager.loadMeshList(generateMeshName());
            return "";
        } else {
            // Only the first mesh of the home is used, and it is kept in blueMeshBean for later
            // calls.
            blueMeshBean = blueMeshBeans.get(0);
            return blueMeshBean.getCode();
        }
    }

    protected String generateMeshName() {
        // Uses whole seconds since the epoch, so 12345678 ms gives "tymesh12345" and two calls in
        // the same second give the same name.
        return "tymesh" + System.currentTimeMillis() / 1000;
    }

    public int getSuccessCount() {
        // Reports the manager's progress counter, not the size of the added list.
        return deviceManager.getConfigProgress();
    }

    public int getFailCount() {

        // Clamped at zero: 5 scanned and 3 added gives 2, while 3 scanned and 4 added gives -1 and
        // returns 0.
        int failCount = deviceManager.getSearchDevices().size() - deviceManager.getAddedDevices().size();
        L.d("MeshViewPresenter devuser", "getFailCount:" + failCount);
        return failCount <= 0 ? 0 : failCount;
    }


    public void showFailureDialog(final String tip) {
        // The confirm button returns to step 1 and returns true; the help button opens the mesh
        // FAQ page and returns false.
        FamilyDialogUtils.showConfirmAndCancelDialog((Activity) context,
                context.getString(R.string.ty_simple_confirm_title),
                tip,
                context.getString(R.string.ty_ez_status_failed_know),
                context.getString(R.string.ty_ez_help),
                false,
                new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onConfirm(Object o) {

                        jumpToStep(1);

                        return true;
                    }

                    @Override
                    public boolean onCancel(Object o) {

                        showHelpPage();
                        return false;
                    }
                });
    }

    public void showHelpPage() {
        LoadingDialogHelper.showFullPageLoading(context);
        // The FAQ address is fetched with biz code "faq" and key "mesh4", and the full-page
        // loading is dismissed on both outcomes. On success the address opens in the config web
        // view with refresh and toolbar on and login off.
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("faq", "mesh4", new IQurryDomainCallback() {
            @Override
            public void onSuccess(String faq) {
                LoadingDialogHelper.dismissFullPageLoading();
                Intent it = new Intent(context, ConfigDeviceWebViewActivity.class);
                it.putExtra("Login", false);
                it.putExtra("Refresh", true);
                it.putExtra("Toolbar", true);
                it.putExtra("Title", context.getString(R.string.ty_mesh_ble_user_help_title));
                it.putExtra("Uri", faq);
                context.startActivity(it);
            }

            @Override
            public void onError(String errorCode, String error) {
                LoadingDialogHelper.dismissFullPageLoading();
                ToastUtil2.showLongToast(context, error);
            }
        });


    }

    public void showLoading(String message) {
        // Built on first use with an empty message and a no-op cancel listener; later calls reuse
        // the static instance, which keeps the context it was built with.
        if (progressDialog == null) {
            progressDialog = createProgressDialog(context, "", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        }
        // An empty message leaves the dialog's current text as it is.
        if (!TextUtils.isEmpty(message)) {
            TextView messageTv = progressDialog.findViewById(com.tuya.smart.base.R.id.progress_dialog_message);
            messageTv.setText(message);
        }
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public static Dialog createProgressDialog(Context context, String message, DialogInterface.OnCancelListener onCancelListener) {
        Dialog progressDialog = new Dialog(context, com.tuya.smart.base.R.style.TY_Progress_Dialog);
        progressDialog.setContentView(com.tuya.smart.base.R.layout.ty_progress_dialog_h);
        if (!TextUtils.isEmpty(message)) {
            TextView messageTv = progressDialog.findViewById(com.tuya.smart.base.R.id.progress_dialog_message);
            messageTv.setText(message);
        }
        // Neither the back key nor a touch outside closes the dialog, so it has to be dismissed in
        // code.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (onCancelListener != null) {
            progressDialog.setOnCancelListener(onCancelListener);
        }
        return progressDialog;
    }

    public void dismissLoading() {
        // hide runs before dismiss, and an exception from dismiss is only printed; the static
        // field is cleared in every case, so the next showLoading builds a new dialog.
        if ((progressDialog != null) && (progressDialog.getContext() != null)) {
            progressDialog.hide();
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        progressDialog = null;
    }
}
