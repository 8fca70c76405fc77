/*
 * Drives the device-pairing screen by routing incoming handler messages to failure, success,
 * device-found and error callbacks, which update the bound view, send tracking events and store
 * the Wi-Fi credentials. The constructor reads ssid, password, token and uuid from the fragment's
 * arguments before any message arrives. Found devices pile up in devices and parsed error entries
 * replace configErrors. Together these two lists decide whether first-device notices are shown,
 * whether leaving needs confirmation and whether a success result is tracked on destroy.
 * Subclasses supply stopConfig and finishConfig, which confirmExit calls in that order before
 * closing the activity.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.config.bean.ConfigErrorRespBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BindDevicePresenter extends BasePresenter {
    protected final Activity activity;
    protected final IBindDeviceView bindView;
    protected String ssid;
    protected String password;
    protected String token;
    protected String uuid;
    // 为true时跳过存储wifi和密码
    protected boolean skipStorage;
    /**
     * Holds one entry per onDeviceFound call, in arrival order; the entry is whatever
     * getDeviceBean returned, so it can be null. Its emptiness decides whether the view callbacks
     * below fire.
     */
    protected List<DeviceBean> devices;
    protected List<ConfigErrorRespBean> configErrors;
    /**
     * Starts true, and confirmExit does nothing while it is true. resumeConfig sets it false, and
     * confirmExit sets it back to true once the exit goes ahead.
     */
    protected boolean configuring = true;
    protected boolean busy;

    public BindDevicePresenter(Activity activityInterface, Fragment fragmentInterface, IBindDeviceView view) {
        bindView = view;
        activity = activityInterface;
        devices = new ArrayList<>();
        configErrors = new ArrayList<>();
        readArguments(fragmentInterface);
    }

    private void readArguments(Fragment targetFragment) {
        Bundle bundle = targetFragment.getArguments();
        // With no arguments bundle, ssid, password, token and uuid all stay null, so later storage
        // steps that need a non-empty ssid are skipped.
        if (bundle != null) {
            this.ssid = bundle.getString("INTENT_CONFIG_DEV_SSID");
            this.password = bundle.getString("INTENT_CONFIG_DEV_PASSWORD");
            this.token = bundle.getString("INTENT_CONFIG_DEV_TOKEN");
            this.uuid = bundle.getString("INTENT_CONFIG_DEV_UUID");

            L.d("BindDevicePresenter", "ssid: " + this.ssid);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is cast to Result before the switch. For what 1 to 4 the payload is read
        // from it, for example what 3 passes the device id string to onDeviceFound.
        Result result = (Result) msg.obj;
        switch (msg.what) {
            case 1:
                onConfigFailed((String) result.getObj());
                break;
            case 2:
                onConfigSuccess((String) result.getObj());
                break;
            case 3:
                onDeviceFound((String) result.getObj());
                break;
            case 4:
                handleConfigError(result.getErrorCode(), result.getError());
                break;
        }
        // Other what values take no action here, and every message is still passed to the base
        // handler, whose answer is returned.
        return super.handleMessage(msg);
    }

    /**
     * Clears configuring so that confirmExit will act, then asks the view to show progress.
     */
    public void resumeConfig() {
        configuring = false;
        bindView.startProgress();
    }

    /**
     * The given text goes to showDeviceFound. Once devices holds any entry, later failures are
     * ignored.
     */
    protected void onConfigFailed(String error) {
        // 还没有添加成功的设备时才显示失败
        if (devices.isEmpty()) {
            bindView.showDeviceFound(error);
        }
    }

    protected void onConfigSuccess(String deviceId) {
        // Stores the password, encrypted by AesUtil with its local key, under "TY_WIFI_PASSWD"
        // followed by the ssid; for ssid "Home" the key is "TY_WIFI_PASSWDHome". Nothing is stored
        // when ssid is null or empty.
        if (!TextUtils.isEmpty(this.ssid)) {
            StorageHelper.setStringValue("TY_WIFI_PASSWD" + this.ssid, AesUtil.encrypt(this.password, AesUtil.localKey()));
        }

        // 还没有添加成功的设备时才显示配网成功
        if (devices.isEmpty()) {
            bindView.showBindSuccess();
        }
    }

    protected void onDeviceFound(String deviceId) {
        // When no bean exists for the id, tracking and panel loading are skipped, but the null
        // result is still appended to devices at the end.
        DeviceBean device = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceId);
        ConfigTracker configTracker = ConfigTracker.getInstance();
        if (configTracker.isEnabled() && device != null) {
            Map<String, Object> props = new HashMap<>();
            props.put("device_id", device.getDevId());
            props.put("device_name", device.getName());
            props.put("product_id", device.getProductId());
            // The category falls back to the literal string "null" when the product bean is
            // missing.
            props.put("product_category", device.getProductBean() != null ? device.getProductBean().getCategory() : "null");
            configTracker.trackDevices(props);
        }
        if (device != null) {
            // Starts loading the device panel from the bean's UI, UI type and UI phase.
            DevicePanelLoader.getInstance().loadPanel(device.getUi(), device.getUiType(), device.getUiPhase(), device.getDevId(), -1L, 3);
        }

        // 第一个设备添加成功时通知页面
        if (devices.isEmpty()) {
            bindView.onDeviceInit();
        }

        // When skipStorage is set, only a simple event is posted. Otherwise the success and
        // failure callbacks run with the device id, and the ssid and encrypted password are
        // written as JSON bytes to the ez_wifi_config_info cache file.
        if (this.skipStorage) {
            ConfigNavigator.postSimpleEvent();
        } else {
            // Both calls run before devices.add below. For the first device they see an empty list
            // and update the view. For later devices only the password storage inside
            // onConfigSuccess still happens.
            onConfigSuccess(deviceId);
            onConfigFailed(deviceId);
            if (!TextUtils.isEmpty(ssid)) {
                Map<String, String> data = new HashMap<>();
                data.put("wifiSsid", ssid);
                data.put("wifiPass", AesUtil.encrypt(password, AesUtil.localKey()));
                // The cache directory is created before writing, and if writeBytes reports failure
                // the whole directory is deleted recursively.
                File cacheDir = new File(AppCacheUtil.getCacheDir());
                cacheDir.mkdirs();
                if (!FileUtil2.writeBytes(JSON.toJSONBytes(data), AppCacheUtil.getCacheFilePath(activity, "ez_wifi_config_info"))) {
                    FileUtil2.deleteRecursively(cacheDir);
                }
            }
        }
        // Added last so that every emptiness check above treats this call as the first device when
        // the list was empty on entry.
        devices.add(device);
    }

    /**
     * Only error code 1007 is parsed: s is read as a JSON array of ConfigErrorRespBean, which
     * replaces configErrors and so counts toward the results in onDestroy and confirmExit. Any
     * other code only tracks a failure result.
     */
    protected void handleConfigError(String errorCode, String s) {
        if ("1007".equals(errorCode)) {
            configErrors = JSONArray.parseArray(s, ConfigErrorRespBean.class);
            ConfigTracker configTracker = ConfigTracker.getInstance();
            if (configTracker.isEnabled()) {
                Map<String, Object> props = new HashMap<>();
                for (ConfigErrorRespBean bean : configErrors) {
                    props.put("device_id", bean.getId());
                    props.put("device_name", bean.getName());
                    props.put("device_bind_info", bean.getErrorMsg());
                }
                configTracker.trackDevices(props);
            }
        } else {
            ConfigTracker configTracker = ConfigTracker.getInstance();
            if (configTracker.isEnabled()) {
                Map<String, Object> props = new HashMap<>();
                props.put("config_result", "failure");
                configTracker.trackConfigResult(props);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ConfigTracker configTracker = ConfigTracker.getInstance();
        if (configTracker.isEnabled()) {
            Map<String, Object> props = new HashMap<>();
            // Success is tracked only when at least one device or one error entry was recorded.
            // Otherwise the method returns without tracking anything.
            if ((devices != null && devices.size() > 0) || (configErrors != null && configErrors.size() > 0)) {
                props.put("config_result", "success");
            } else {
                return;
            }
            configTracker.trackConfigResult(props);
        }
    }

    @SuppressLint("JavaChineseString")
    public void confirmExit() {
        // Acts only after resumeConfig has cleared configuring; while the flag is true, calls here
        // do nothing.
        if (!configuring) {
            // With no devices and no error entries, the user must confirm before pairing stops.
            // Otherwise the flow stops and the activity closes at once, with no cancel event
            // tracked.
            if ((devices == null || devices.size() <= 0) && (configErrors == null || configErrors.size() <= 0)) {
                // 确认是否退出配网
                FamilyDialogUtils.showConfirmAndCancelDialog(activity,
                        activity.getString(R.string.ty_simple_confirm_title),
                        activity.getString(R.string.ty_add_stop),
                        activity.getString(R.string.ty_confirm), activity.getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                            @Override
                            public void onConfirmClick() {
                                // Order on confirm: stop pairing, set configuring so that a repeat
                                // call does nothing, let the subclass finish, close the activity,
                                // then track a cancel result.
                                stopConfig();
                                configuring = true;
                                finishConfig();
                                activity.finish();
                                ConfigTracker configTracker = ConfigTracker.getInstance();
                                if (configTracker.isEnabled()) {
                                    Map<String, Object> props = new HashMap<>();
                                    props.put("config_result", "cancel");
                                    configTracker.trackConfigResult(props);
                                }
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
            } else {
                stopConfig();
                configuring = true;
                finishConfig();
                activity.finish();
            }
        }
    }

    public boolean isConfiguring() {
        return configuring;
    }

    /**
     * Subclass hook that halts pairing; confirmExit calls it before finishConfig on both exit
     * paths.
     */
    public abstract void stopConfig();

    protected abstract void finishConfig();
}
