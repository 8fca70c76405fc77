/*
 * Drives scanning and configuration of found devices, then gathers the results for a completion
 * screen. Scans run through ConfigScanManager, and per-device screens (BLE, BLE plus Wi-Fi, mesh,
 * mesh gateway, bind) open with request codes. Outcomes land in two shared lists: activeDevices
 * for devices that came online and unbindErrorBeans for failures. Most result handlers rewrite one
 * or both lists and then call openConfigComplete, which serialises them into the extras that
 * DeviceListLoader reads back. scanConfigBeans holds the current scan entries, which are looked up
 * by config id to store status or extra data. The context is cast to Activity throughout.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.android.user.api.IQurryDomainCallback;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanConfigCompleteActivity;
import com.tuya.smart.deviceconfig.auto.activity.FreeScanDeviceBindActivity;
import com.tuya.smart.deviceconfig.auto.view.IScanFindConfigView;
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean;
import com.tuya.smart.deviceconfig.searchv2.blewifi.SearchBleWifiConfigActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanConfigPresenter extends BasePresenter {

    protected Context context;
    private IScanFindConfigView view;

    private List<DeviceBean> activeDevices = new ArrayList<>();
    protected List<ConfigErrorRespBean> unbindErrorBeans = new ArrayList<>();

    /**
     * Current scan entries. replaceScanConfigs copies into this list, so later changes to the
     * caller's list do not affect it.
     */
    protected List<DeviceScanConfigBean> scanConfigBeans = new ArrayList<>();

    private final ConfigScanManager scanHelper;

    public ScanConfigPresenter(Context context, IScanFindConfigView view) {
        super(context);
        this.context = context;
        this.view = view;
        // The scan helper shares the presenter's handler, through which scan events come back.
        scanHelper = new ConfigScanManager(context, mHandler);
    }

    public void replaceScanConfigs(List<DeviceScanConfigBean> configBeans) {
        this.scanConfigBeans.clear();
        this.scanConfigBeans.addAll(configBeans);
    }

    public void openSingleBleConfig(DeviceScanConfigBean scanConfigBean) {
        Bundle bundle = new Bundle();
        bundle.putString("key_uuid", scanConfigBean.getDeviceConfigId());
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "single_ble_config", bundle).setRequestCode(2047));
    }

    public void startBleWifiSearch(DeviceScanConfigBean scanConfigBean) {
        // Opens the BLE plus Wi-Fi search screen for a result, identified by the entry's config
        // id.
        SearchBleWifiConfigActivity.a.startForResult((Activity) context, 2047, scanConfigBean.getDeviceConfigId());
    }

    public void showMeshDialog(DeviceScanConfigBean scanConfigBean, String meshType) {
        Bundle meshBundle = new Bundle();
        // Type 0 sends the entry's data serialised as JSON. showMeshExtraDialog instead sends type
        // 1 with the raw extra string that onDevicesResult stores.
        String data = JSON.toJSONString(scanConfigBean.getData());
        meshBundle.putString("config_id", scanConfigBean.getDeviceConfigId());
        meshBundle.putString("data", data);
        meshBundle.putInt("type", 0);
        meshBundle.putString("mesh_type", meshType);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "meshDialogConfig", meshBundle).setRequestCode(2048));
    }

    public void showMeshExtraDialog(DeviceScanConfigBean scanConfigBean, String meshType) {
        Bundle meshBundle = new Bundle();
        meshBundle.putString("config_id", scanConfigBean.getDeviceConfigId());
        meshBundle.putString("data", scanConfigBean.getExtra());
        meshBundle.putInt("type", 1);
        meshBundle.putString("mesh_type", meshType);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "meshDialogConfig", meshBundle).setRequestCode(2048));
    }

    public void showMeshGatewayDialog(DeviceScanConfigBean scanConfigBean) {
        Bundle meshBundle = new Bundle();
        String data = JSON.toJSONString(scanConfigBean.getData());
        meshBundle.putString("config_id", scanConfigBean.getDeviceConfigId());
        meshBundle.putString("data", data);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "meshGwDialogConfig", meshBundle).setRequestCode(2049));
    }

    public void startDeviceBind(DeviceScanConfigBean scanConfigBean) {
        Intent intent = new Intent(context, FreeScanDeviceBindActivity.class);
        // The whole scan entry is passed to the bind screen as a JSON string under "configBean".
        intent.putExtra("configBean", JSONObject.toJSONString(scanConfigBean));
        ActivityNavigator.startActivityForResult((Activity) context, intent, 2046, 0, false);
    }

    public void setActiveDevices(List<DeviceBean> activeBeans) {
        // A null or empty list changes nothing and opens no screen. Otherwise activeDevices is
        // replaced, and unbindErrorBeans goes out as it stands.
        if (activeBeans == null || activeBeans.size() == 0) {
            return;
        }
        activeDevices.clear();
        this.activeDevices.addAll(activeBeans);
        openConfigComplete(8, null);
    }

    /**
     * 获取到config信息，进行绑定
     */
    public void bindNewDevices(List<DeviceScanConfigBean> scanConfigBeans) {
        AbsFamilyService familyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        // The call returns at once when the current home id is -1, without touching the lists or
        // the loading view.
        long homeId = familyService.getCurrentHomeId();

        if (homeId == -1) {
            return;
        }
        unbindErrorBeans.clear();
        List<String> successList = new ArrayList<>();
        List<DeviceBean> successDeviceBeans = new ArrayList<>();
        // Only non-null, selected entries count. An error bean wins over a device bean, and
        // entries with neither are ignored. For example, two selected entries with devices and one
        // with an error send two ids to bind and leave one error.
        for (DeviceScanConfigBean configBean : scanConfigBeans) {
            if (null != configBean && configBean.isSelected()) {
                if (null != configBean.getErrorRespBean()) {
                    unbindErrorBeans.add(configBean.getErrorRespBean());
                } else if (null != configBean.getDeviceBean()) {
                    successList.add(configBean.getDeviceBean().getDevId());
                    successDeviceBeans.add(configBean.getDeviceBean());
                }
            }
        }

        // With nothing to bind, the complete screen opens only when there are errors.
        // activeDevices keeps whatever an earlier call stored.
        if (successList.size() == 0) {
            hideLoading();
            if (unbindErrorBeans.size() > 0) {
                openConfigComplete(1, null);
            }
            return;
        }

        TuyaHomeSdk.newHomeInstance(homeId).bindNewConfigDevs(successList, new IResultCallback() {
            @Override
            public void onError(String errorCode, String error) {
                // On failure the SDK message is shown as a toast and no screen opens.
                // unbindErrorBeans still holds this call's errors.
                hideLoading();
                ToastUtil2.showLongToast(context, error);
            }

            @Override
            public void onSuccess() {
                // Only after a successful bind are the bound devices stored. They go out together
                // with the errors collected above.
                activeDevices.clear();
                activeDevices.addAll(successDeviceBeans);
                hideLoading();
                // 全部已绑定 打开config complete页面
                openConfigComplete(1, null);
            }
        });
    }

    public void scanDevices(List<String> productKeys, List<String> productIds) {
        scanHelper.startScan(productKeys, productIds);
    }

    /**
     * Hides the loading view on the UI thread, so it can be called from SDK callbacks. Nothing
     * happens when the view is null.
     */
    private void hideLoading() {
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        });
    }

    /**
     * 打开配网完成页面
     */
    private void openConfigComplete(int type, String configId) {
        Intent intent = new Intent(context, FreeScanConfigCompleteActivity.class);
        // Empty lists are left out of the intent entirely. The type and config id tell the
        // complete screen which path produced the result.
        if (activeDevices != null && activeDevices.size() > 0) {
            intent.putExtra("activeBeansJson", JSONObject.toJSONString(activeDevices));

        }
        if (unbindErrorBeans != null && unbindErrorBeans.size() > 0) {
            intent.putExtra("unbindBeansJson", JSONObject.toJSONString(unbindErrorBeans));
        }
        intent.putExtra("configType", type);
        if (!TextUtils.isEmpty(configId)) {
            intent.putExtra("configId", configId);
        }
        ActivityNavigator.startActivityForResult((Activity) context, intent, 2222, 0, false);
    }

    /**
     * 处理配网结果
     */
    public void handleScanResult(String configId, boolean ret) {
        if (ret) {
            // A list from ConfigDeviceCache replaces the stored one only when it is non-null.
            // Otherwise the earlier contents are sent as they are.
            List<DeviceBean> activeBeans = ConfigDeviceCache.getInstance().getDeviceList();
            if (activeBeans != null) {
                activeDevices.clear();
                activeDevices.addAll(activeBeans);
            }

            List<ConfigErrorRespBean> errorRespBeans = ConfigDeviceCache.getInstance().getConfigErrors();
            if (errorRespBeans != null) {
                unbindErrorBeans.clear();
                unbindErrorBeans.addAll(errorRespBeans);
            }

            openConfigComplete(3, configId);

        } else {
            // Failure type 3 falls outside 2, 4 and 6, so the help button opens the "network" FAQ.
            showFailureDialog(3);
        }
    }

    private void openFaqWeb(String bizName, String siteUrl) {
        // Resolves the FAQ address from a business code and key. Only a non-empty result opens the
        // web scheme, and an error does nothing.
        TuyaHomeSdk.getUserInstance().queryDomainByBizCodeAndKey(bizName, siteUrl, new IQurryDomainCallback() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("Uri", result);
                    SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context, "tuyaweb", bundle));
                }
            }

            @Override
            public void onError(String code, String error) {

            }
        });
    }

    public void showFailureDialog(int type) {
        View customView = LayoutInflater.from(context).inflate(R.layout.config_failure_icon_layout, null);
        Context activity = context;
        // The cancel-side button carries the help label and opens the FAQ. Both buttons return
        // true.
        FamilyDialogUtils.showCustomViewDialog((Activity) activity, "", "", customView, context.getString(R.string.ty_ez_help),
                context.getString(R.string.ty_ez_status_failed_know), new BooleanConfirmAndCancelListener() {
                    @Override
                    public boolean onCancel(Object data) {
                        // Types 2, 4 and 6 use the "mesh4" key, and all others use "network".
                        if (type == 2 || type == 4 || type == 6) {
                            openFaqWeb("faq", "mesh4");
                        } else {
                            openFaqWeb("faq", "network");
                        }
                        return true;
                    }

                    @Override
                    public boolean onConfirm(Object data) {
                        return true;
                    }
                });
    }


    /**
     * 单设备配网结果
     */
    public void onSingleDeviceResult(String configId, String uuid, String productId, boolean result) {
        if (result) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(uuid);
            if (deviceBean == null) {
                deviceBean = new DeviceBean();
                deviceBean.setDevId(uuid);
                deviceBean.setName(productId);
            }
            activeDevices.clear();
            activeDevices.add(deviceBean);
            openConfigComplete(2, configId);
        } else {
            showFailureDialog(2);
        }
    }

    public void showErrorResult(String configId, String errorCode, String errorMsg, String devId, String iconUrl, String name) {
        ConfigErrorRespBean errorRespBean = new ConfigErrorRespBean();
        errorRespBean.setErrorCode(errorCode);
        errorRespBean.setErrorMsg(errorMsg);
        errorRespBean.setId(devId);
        errorRespBean.setIconUrl(iconUrl);
        errorRespBean.setName(name);
        unbindErrorBeans.clear();
        unbindErrorBeans.add(errorRespBean);

        // Only unbindErrorBeans is replaced here. activeDevices keeps entries from any earlier
        // call, and those are sent too.
        openConfigComplete(2, configId);
    }

    public void onSingleDeviceFailure(String configId, String devId, String name, boolean result) {
        // A true result takes the success path and opens the complete screen with type 4. Both
        // branches then record the status on the matching scan entry.
        if (result) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (deviceBean == null) {
                deviceBean = new DeviceBean();
                deviceBean.setDevId(devId);
                deviceBean.setName(name);
            }
            activeDevices.clear();
            activeDevices.add(deviceBean);
            openConfigComplete(4, configId);
        } else {
            showFailureDialog(4);
        }
        updateConfigStatus(configId, result);
    }

    public void updateConfigStatus(String configId, boolean result) {
        if (scanConfigBeans != null && scanConfigBeans.size() > 0) {
            // Every entry whose config id matches is updated, not just the first. A true result
            // gives 4099 and a false one 4098.
            for (DeviceScanConfigBean configBean : scanConfigBeans) {
                if (TextUtils.equals(configBean.getDeviceConfigId(), configId)) {
                    configBean.setConfigStatus(result ? 4099 : 4098);
                }
            }
        }
    }

    public void onDevicesResult(String configId, List<String> result, String extra) {
        if (result == null) {
            return;
        }
        // The list is cleared before rebuilding. Ids repeated in the result are added once, and
        // ids unknown to the SDK cache are dropped. For example, ["a", "a", "b"] with b unknown
        // gives [a].
        activeDevices.clear();
        for (String devId : result) {
            if (containsDevice(devId)) {
                continue;
            }
            DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
            if (bean != null) {
                activeDevices.add(bean);
            }
        }
        DeviceScanConfigBean deviceScanConfigBean = findScanConfigBean(configId);
        if (deviceScanConfigBean != null) {
            deviceScanConfigBean.setExtra(extra);
        }
        // An empty result only marks the entry as failed and opens nothing. A non-empty result
        // opens the complete screen even when no id resolved to a bean.
        if (result.size() == 0) {
            updateConfigStatus(configId, false);
        } else {
            openConfigComplete(5, configId);
        }
    }

    private boolean containsDevice(String devId) {
        // A linear scan of activeDevices, so the dedup in onDevicesResult costs time proportional
        // to the square of the result size.
        for (DeviceBean device : activeDevices) {
            if (TextUtils.equals(device.getDevId(), devId)) {
                return true;
            }
        }
        return false;
    }


    public DeviceScanConfigBean findScanConfigBean(String configId) {
        if (scanConfigBeans != null && scanConfigBeans.size() > 0) {
            for (DeviceScanConfigBean configBean : scanConfigBeans) {
                // Returns the first match. TextUtils.equals treats two nulls as equal, so a null
                // id matches an entry with a null config id.
                if (TextUtils.equals(configBean.getDeviceConfigId(), configId)) {
                    return configBean;
                }
            }
        }
        return null;
    }

    public void removeDevices(List<String> devIds) {
        if (devIds == null || devIds.size() == 0) {
            return;
        }

        for (String devId : devIds) {
            // Ids not in the SDK's device cache are skipped. The outcome of each removal is not
            // reported back.
            if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) continue;
            ITuyaDevice iTuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
            if (iTuyaDevice != null) {
                iTuyaDevice.removeDevice(new IResultCallback() {
                    @Override
                    public void onError(String s, String s1) {
                    }

                    @Override
                    public void onSuccess() {
                    }
                });

            }
        }
    }
}
