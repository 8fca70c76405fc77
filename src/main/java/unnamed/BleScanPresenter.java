/*
 * Drives a Bluetooth device scan screen. It parses pre-found devices from JSON strings in the
 * launching intent and hands them, with a help URL and its handler, to a BleConfigModel. It then
 * turns that model's handler messages into view updates or dialogs. Scans start only through
 * checkPermissionsAndScan, which checks Bluetooth permissions, the adapter, fine location and GPS
 * in that order. A broadcast receiver offers a rescan when the adapter turns off, and an SDK
 * event-bus close event finishes the activity. The receiver, bus registration and model are all
 * released in onDestroy.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.tuya.bleconfig.R;
import com.tuya.smart.android.ble.api.BleConfigType;
import com.tuya.smart.android.ble.api.ScanDeviceBean;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.bleconfig.bean.ScanDevItemBean;
import com.tuya.smart.bleconfig.model.IBLEConfigModel;
import com.tuya.smart.bleconfig.view.IBLEScanView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;
import com.tuyasmart.stencil.base.activity.BrowserActivity;
import com.tuyasmart.stencil.event.PageCloseEvent;
import com.tuyasmart.stencil.utils.CheckPermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class BleScanPresenter extends BasePresenter implements PageCloseEvent {
    /**
     * Only ACTION_STATE_CHANGED with EXTRA_STATE equal to STATE_OFF has an effect. A null intent
     * or action, other actions and other states are ignored. A missing EXTRA_STATE reads as 0,
     * which matches no handled case.
     */
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    L.d("scan:Presenter", "bluetooth state change:" + state);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            showBluetoothOffDialog();
                            break;
                    }
                    break;
            }
        }
    };

    private IBLEScanView scanView;
    private CheckPermissionUtils permissionHelper;
    private Activity activity;
    /**
     * Created in the constructor and set to null at the end of onDestroy.
     */
    private IBLEConfigModel configModel;
    /**
     * Lets showBluetoothFailedDialog keep at most one failure dialog open; either dialog button
     * clears it.
     */
    private boolean isDialogShown = false;
    /**
     * Kept so onDestroy can dismiss the failure dialog if it is still showing.
     */
    private Dialog failureDialog;

    /**
     * Any close event received on the SDK event bus finishes the host activity; the presenter
     * registers for these in the constructor.
     */
    @Override
    public void onEvent(ActivityCloseEvent event) {
        activity.finish();
    }

    /**
     * The receiver is registered before the extras are read, so adapter-off events are caught from
     * construction onward.
     */
    public BleScanPresenter(final Activity context, IBLEScanView scanView) {
        this.scanView = scanView;
        this.activity = context;
        this.permissionHelper = new CheckPermissionUtils(context);
        activity.registerReceiver(bluetoothStateReceiver, new IntentFilter(
                BluetoothAdapter.ACTION_STATE_CHANGED));
        Intent intent = context.getIntent();
        List<ScanDeviceBean> deviceBeans = new ArrayList<>();
        String helpUrl = "";
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which replaces the empty
            // default.
            helpUrl = intent.getStringExtra("helpUrl");
            List<String> mList = intent.getStringArrayListExtra("key_device_json");
            // Each string is parsed as one ScanDeviceBean. A parse failure ends the loop but keeps
            // beans parsed before it, and the model is still built with that partial list.
            try {
                if (mList != null && mList.size() > 0) {
                    for (String str : mList) {
                        ScanDeviceBean dev = JSON.parseObject(str, ScanDeviceBean.class);
                        deviceBeans.add(dev);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The model receives this presenter's handler together with the parsed devices and the
        // help URL.
        configModel = new BleConfigModel(context, helpUrl, mHandler, deviceBeans);
        TuyaSdk.getEventBus().register(this);
    }

    /**
     * Chooses single or batch configuration from the type string. Single type with the single-BLE
     * provider configures only datas.get(0). Any other single provider, and both together types,
     * go to startBatchConfig. Wi-Fi type configures only the first bean, and unknown types do
     * nothing. datas must be non-empty on the single and Wi-Fi paths, because get(0) is called
     * without a check.
     */
    public void onDeviceClick2(String type, List<ScanDeviceBean> datas, ScanDevItemBean deviceBean) {
        L.d("scan:Presenter", "onDeviceClick() called with: configType = [" + type + "], datas = [" + datas + "]");
        if (BleConfigType.CONFIG_TYPE_SINGLE.getType().equals(type)) {
            if (datas.get(0).getProviderName().equals(BleConfigType.PROVIDER_SINGLE_BLE.getType())) {
                configModel.startConfig(datas.get(0));
            } else {
                // 2 when every other device is already bound, else 1
                int bindType = isAllDevicesBound(deviceBean) ? 2 : 1;
                configModel.startBatchConfig(datas, type, bindType);
            }
        } else if (BleConfigType.CONFIG_TYPE_TOGETHER.getType().equals(type) || BleConfigType.CONFIG_TYPE_SIG_TOGETHER.getType().equals(type)) {
            int bindType = isAllDevicesBound(deviceBean) ? 2 : 1;
            configModel.startBatchConfig(datas, type, bindType);
        } else if (BleConfigType.CONFIG_TYPE_WIFI.getType().equals(type)) {
            configModel.startConfig(datas.get(0));
        }
    }

    /**
     * 1018 opens the no-device dialog. 1013 unwraps a Result whose object is a ScanDeviceBean and
     * passes it to the view. 1015 reloads the whole list from the model. These three return true,
     * and any other code goes to the base class.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1018:
                showNoDeviceDialog();
                break;
            case 1013:
                // The cast requires msg.obj to be a Result; any other object throws
                // ClassCastException.
                Result result = (Result) msg.obj;
                final ScanDeviceBean deviceBean = (ScanDeviceBean) result.getObj();
                scanView.onDeviceFound(deviceBean);
                break;
            case 1015:
                L.d("scan:Presenter", "MSG_SCAN_UPDATE");
                refreshScanResults();
                break;
            default:
                return super.handleMessage(msg);
        }
        return true;
    }

    /**
     * Confirm calls rescan, which repeats the whole permission and GPS check; cancel finishes the
     * activity.
     */
    private void showNoDeviceDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_simple_confirm_title),
                activity.getString(R.string.ty_mesh_ble_discover_noconnect),
                activity.getString(R.string.ty_mesh_ble_rescan),
                activity.getString(R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        rescan();
                    }

                    @Override
                    public void onCancelClick() {
                        activity.finish();
                    }
                });
    }

    /**
     * Pushes the model's current device list to the view. It is also reached through message 1015
     * and after a refresh-triggered stopScan.
     */
    public void refreshScanResults() {
        L.d("scan:Presenter", "MSG_SCAN_UPDATE");
        scanView.refreshDeviceList(configModel.getDevices());
    }

    /**
     * The model marks configType as added and the list is redrawn before the dialog opens, so the
     * list behind it is already current. The confirm button, with the view-devices label, calls
     * startScanFor with id. The other button does nothing further.
     */
    public void showBluetoothOnDialog(String id, final String configType, String activityName) {
        configModel.markDeviceAdded(configType);
        scanView.refreshDeviceList(configModel.getDevices());
        // Final copy so the anonymous listener can capture the id.
        final String devId = id;
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.bluetooth_on_ok),
                StatusBarUtil.format(activity.getString(R.string.bluetooth_on_ok_ex), activityName),
                activity.getString(R.string.bluetooth_on_viewdevices),
                activity.getString(R.string.bluetooth_on_add),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        startScanFor(devId);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    /**
     * Passes the credentials and token to the model's gotoConfigResult in the model's argument
     * order, with an empty string as the first argument.
     */
    public void startConfig(final String devId, String uuid, String ssid, String wifiPasswasd, String token) {
        configModel.gotoConfigResult("", devId, uuid, ssid, wifiPasswasd, token);
    }

    /**
     * 配网失败弹窗
     */
    public void showBluetoothFailedDialog() {
        // Repeated calls add no dialog while isDialogShown is set. Confirm finishes the activity
        // and returns true. The help button starts a help-URL lookup and returns false.
        if (!isDialogShown) {
            isDialogShown = true;
            failureDialog = FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.bluetooth_on_failure),
                    activity.getString(R.string.bluetooth_on_failure_ex),
                    activity.getString(R.string.ty_ez_status_failed_know),
                    activity.getString(R.string.ty_ez_help), false,
                    new BooleanConfirmAndCancelListener() {
                        @Override
                        public boolean onConfirm(Object data) {
                            isDialogShown = false;
                            activity.finish();
                            return true;
                        }

                        @Override
                        public boolean onCancel(Object data) {
                            isDialogShown = false;
                            queryHelpUrl();
                            return false;
                        }
                    });
        }
    }

    /**
     * 动态查询帮助url
     */
    private void queryHelpUrl() {
        // Both callbacks dismiss the full-page loader. On success the returned string is opened as
        // the help page; on error the second error string is shown as a toast.
        LoadingDialogHelper.showFullPageLoading(activity);
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey("faq", "mesh4", new IQurryDomainCallback() {
            @Override
            public void onSuccess(String s) {
                LoadingDialogHelper.dismissFullPageLoading();
                openHelpPage(s);
            }

            @Override
            public void onError(String s, String s1) {
                LoadingDialogHelper.dismissFullPageLoading();
                ToastUtil2.showShortToast(activity, s1);
            }
        });
    }

    /**
     * 打开帮助页面
     */
    private void openHelpPage(String url) {
        // Opens url from the help lookup in the in-app browser, with the help title and fixed
        // login, refresh and toolbar flags.
        Intent intent = new Intent(activity, BrowserActivity.class);
        intent.putExtra("Login", false);
        intent.putExtra("Refresh", true);
        intent.putExtra("Toolbar", true);
        intent.putExtra("Title", activity.getString(R.string.ty_ez_help));
        intent.putExtra("Uri", url);
        activity.startActivity(intent);
    }

    private void startScanFor(String id) {
        // Both calls are static, so the target id is held by the controller, not by this
        // presenter.
        ConfigFlowController.setDeviceId(id);
        ConfigFlowController.showDevices();
    }

    /**
     * Reached from the receiver when the adapter turns off. It offers the same rescan-or-finish
     * choice as the no-device dialog.
     */
    private void showBluetoothOffDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_simple_confirm_title),
                activity.getString(R.string.bleconfig_ble_not_open),
                activity.getString(R.string.ty_mesh_ble_rescan),
                activity.getString(R.string.ty_cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        rescan();
                    }

                    @Override
                    public void onCancelClick() {
                        activity.finish();
                    }
                });
    }

    /**
     * Passing true clears and redraws the list before the remaining checks run.
     */
    public void rescan() {
        checkPermissionsAndScan(true);
    }

    /**
     * Missing BLUETOOTH or BLUETOOTH_ADMIN shows a toast and stops. Then, for a refresh, the list
     * is cleared. A disabled adapter or a missing fine-location permission (request code 222)
     * stops without a toast. Last, the GPS check decides between scanning and the settings prompt.
     */
    public void checkPermissionsAndScan(boolean isClickRefresh) {
        if (!CheckPermissionUtils.hasPermission(activity, Manifest.permission.BLUETOOTH_ADMIN) || !CheckPermissionUtils.hasPermission(activity, Manifest.permission.BLUETOOTH)) {
            ToastUtil2.showShortToast(activity, "This version not support bluetooth");
            return;
        }
        if (isClickRefresh) {
            // Clearing comes before the adapter and location checks, so a refresh empties the list
            // even when no scan follows.
            stopScan();
            refreshScanResults();
        }
        if (!scanView.checkBluetoothEnabled() || !permissionHelper.checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION, 222)) {
            return;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // A null LocationManager counts as GPS on, so the scan still starts. Otherwise the user
        // either opens location settings (request code 223) or the activity finishes.
        if (locationManager == null || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            configModel.startScan();
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_simple_confirm_title),
                    activity.getString(R.string.bleconfig_open_gps_tip), new FamilyDialogUtils.ConfirmAndCancelListener() {
                        @Override
                        public void onConfirmClick() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivityForResult(intent, 223);
                        }

                        @Override
                        public void onCancelClick() {
                            activity.finish();
                        }
                    });
        }
    }

    /**
     * stopScan must run before configModel is set to null, because it calls into the model. The
     * last open failure dialog is dismissed so it is not left attached to a finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(bluetoothStateReceiver);
        stopScan();

        TuyaSdk.getEventBus().unregister(this);
        if (configModel != null) {
            ((BaseModel) configModel).onDestroy();
            configModel = null;
        }
        if (failureDialog != null && failureDialog.isShowing()) {
            failureDialog.dismiss();
        }
    }

    /**
     * Only delegates to the model's clearDevices and does not redraw; checkPermissionsAndScan
     * calls refreshScanResults right after it.
     */
    public void stopScan() {
        configModel.clearDevices();
    }

    /**
     * Returns true when every view item except the one whose id matches deviceBean is bound; the
     * clicked item's own state is ignored. An empty list, or one holding only the clicked item,
     * gives true. Example: A clicked and unbound, B bound, C unbound gives false at C; without C
     * it gives true.
     */
    private boolean isAllDevicesBound(ScanDevItemBean deviceBean) {
        boolean allTrue = true;
        List<ScanDevItemBean> allDevices = scanView.getDeviceItems();
        for (ScanDevItemBean devItem : allDevices) {
            if (!TextUtils.equals(deviceBean.getId(), devItem.getId())) {
                if (devItem.isBind()) {
                    continue;
                } else {
                    allTrue = false;
                    break;
                }
            }
        }
        return allTrue;
    }
}
