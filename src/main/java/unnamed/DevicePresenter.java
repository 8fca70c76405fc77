/*
 * Links one device panel to the device SDK and forwards what happens on the device to the panel
 * view. The constructor looks the device up by id, creates a device handle and registers this
 * object as its listener. For 433 or ZigBee Wi-Fi gateways it also registers a listener that maps
 * sub-device node ids to device ids. Panel requests go to the device handle, a property business
 * object, or scheme navigation. A relink event for this device tears down the handle and gateway
 * listener and rebuilds them, and onStop and onDestroy release the upgrade and OTA resources.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.api.IPropertyCallback;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.panel.firmware.presenter.IFirmwareUpgrade;
import com.tuya.smart.panel.newota.manager.OTABaseCheckManager;
import com.tuya.smart.rnplugin.tyrctpanelmanager.R;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.ISubDevListener;
import com.tuya.smart.sdk.api.ITuyaDevice;
import com.tuya.smart.sdk.api.ITuyaGateway;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.TYDevicePublishModeEnum;
import com.tuyasmart.stencil.event.DeviceRelinkEvent;
import com.tuyasmart.stencil.event.ScanEvent;

import java.util.List;
import java.util.Map;

/**
 * Receives device callbacks through IDevListener and the relink and scan onEvent handlers, and
 * passes each one on to mPanelView.
 */
public class DevicePresenter extends BasePanelPresenter implements IDevListener, DeviceRelinkEvent, ScanEvent {
    /**
     * Set lazily by the OTA check only for devices whose ability is 5, and released in onStop and
     * onDestroy.
     */
    protected IFirmwareUpgrade firmwareUpgrade;
    /**
     * 设备id
     */
    private final String devId;
    /**
     * 是否是虚拟设备
     */
    private boolean isVirtual = false;

    /**
     * Created anew by every initDevice call, and replaced when a relink event arrives; all dp
     * reads and publishes go through it.
     */
    private ITuyaDevice tuyaDevice;

    /**
     * Set by the DeviceEvent handler; once true, onRemoved shows no dialog and getPanelMoreType
     * returns 4.
     */
    private boolean isRemoved;

    /**
     * Copied from the cached bean at init and left false if the bean is missing; when true, the
     * BLE upgrade check is skipped.
     */
    private boolean isShare;

    /**
     * Non-null only after initGateway, which runs only for 433 or ZigBee Wi-Fi devices; a relink
     * sets it back to null before re-init.
     */
    private ITuyaGateway gateway;

    private ISubDevListener subDevListener;

    @Override
    public Object getDeviceInfo() {
        return getDeviceMap();
    }

    /**
     * Runs initDevice before the OTA check, and starts the check only when the constructing thread
     * is named "main"; the check itself is still posted with runOnUiThread.
     */
    public DevicePresenter(Activity activity, String devId) {
        super(activity);
        this.devId = devId;
        initDevice();
        if (TextUtils.equals(Thread.currentThread().getName(), "main")) {
            runOtaCheck();
        }
    }

    /**
     * isVirtual is assigned after the delegated constructor returns, so it governs later calls
     * such as getDeviceMap, openPanelMore and any re-init from a relink event.
     */
    public DevicePresenter(Activity activity, String devId, boolean isVirtual) {
        this(activity, devId);
        this.isVirtual = isVirtual;
    }

    /**
     * The device handle is created even when the cache has no bean for devId; in that case isShare
     * keeps its value and no gateway is set up. A relink event calls this method again.
     */
    private void initDevice() {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        tuyaDevice = TuyaHomeSdk.newDeviceInstance(devId);
        if (deviceBean != null) {
            isShare = deviceBean.getIsShare();
        }
        if (!isVirtual) {
            registerDevListener();
        }
        if (deviceBean != null && (deviceBean.is433Wifi() || deviceBean.isZigBeeWifi())) {
            initGateway();
        }
    }

    private void initGateway() {
        gateway = TuyaHomeSdk.newGatewayInstance(devId);
        subDevListener = new ISubDevListener() {
            @Override
            public void onSubDevDpUpdate(String nodeId, String dps) {
                // Node ids are resolved against this gateway's devId; a node with no cached
                // sub-device is dropped.
                DeviceBean subDeviceBeanByNodeId = TuyaHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(devId, nodeId);
                if (subDeviceBeanByNodeId != null)  {
                    // This local devId is the sub-device's id and shadows the field, which is why
                    // the gateway bean is read through DevicePresenter.this.devId.
                    String devId = subDeviceBeanByNodeId.getDevId();
                    DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(DevicePresenter.this.devId);
                    // The gateway's own type picks the view callback: 433 gateways use the
                    // 433-specific update, and all others use the generic one.
                    if (bean.is433Wifi()) {
                        mPanelView.on433SubDevDpUpdate(devId, dps);
                    } else {
                        mPanelView.onSubDevDpUpdate(devId, dps);
                    }
                }

            }

            @Override
            public void onSubDevRemoved(String s) {
                // The sub-device's own id is passed through; if the cache no longer holds that
                // bean, convertToMap returns null and the view gets a null map.
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(s);
                mPanelView.onSubDevListChanged(s, "rm", convertToMap(deviceBean));
            }

            @Override
            public void onSubDevAdded(String s) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(s);
                mPanelView.onSubDevListChanged(s, "add", convertToMap(deviceBean));
            }

            @Override
            public void onSubDevInfoUpdate(String s) {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(s);
                mPanelView.onSubDevInfoUpdate(s, convertToMap(deviceBean));
            }

            @Override
            public void onSubDevStatusChanged(List<String> onlineDevList, List<String> offlineDevList) {
                // Online and offline node ids are reported the same way, because the converted map
                // carries isOnline for the view to read.
                for (String id : onlineDevList) {
                    DeviceBean onlineDeviceBean = TuyaHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(devId, id);
                    if (onlineDeviceBean != null) {
                        mPanelView.onSubDevInfoUpdate(onlineDeviceBean.getDevId(), convertToMap(onlineDeviceBean));
                    }
                }
                for (String id : offlineDevList) {
                    DeviceBean offlineDeviceBean = TuyaHomeSdk.getDataInstance().getSubDeviceBeanByNodeId(devId, id);
                    if (offlineDeviceBean != null) {
                        mPanelView.onSubDevInfoUpdate(offlineDeviceBean.getDevId(), convertToMap(offlineDeviceBean));
                    }
                }
            }
        };
        gateway.registerSubDevListener(subDevListener);
    }

    /**
     * Returns without action if the device has left the cache by the time the posted task runs.
     */
    private void runOtaCheck() {

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (TuyaHomeSdk.getDataInstance().getDeviceBean(devId) == null) {
                    return;
                }
                //蓝牙的ota升级
                if(!isBleDevice()) {
                    // Devices that are not BLE go through the generic automatic OTA check.
                    OTABaseCheckManager.autoCheck(mActivity, devId);
                } else {
                    // The BLE upgrade helper is reused if one already exists, and it may come back
                    // null.
                    if (firmwareUpgrade == null) {
                        firmwareUpgrade = BleHelper.INSTANCE.getBleFirmwareUpgrade(mActivity, devId);
                    }
                    if (!isShare && firmwareUpgrade != null) {
                        firmwareUpgrade.checkUpgrade();
                    }
                }
            }
        });

    }

    /**
     * Ability 5 is treated as BLE; a missing bean counts as not BLE.
     */
    private boolean isBleDevice() {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        return deviceBean != null && deviceBean.getAbility() == 5;

    }

    private void registerDevListener() {
        tuyaDevice.registerDevListener(this);
    }


    /**
     * 获取dps
     */
    @Override
    public void getDp(String dpName, IResultCallback cb) {
        tuyaDevice.getDp(dpName, cb);
    }

    @Override
    public void publishDps(String dps, IResultCallback cb) {
        // Uses the SDK's default publish mode; the two methods below force the local or the
        // internet channel.
        tuyaDevice.publishDps(dps, cb);
    }

    @Override
    public void publishDpsLocal(String dps, IResultCallback cb) {
        tuyaDevice.publishDps(dps, TYDevicePublishModeEnum.TYDevicePublishModeLocal, cb);
    }

    @Override
    public void publishDpsInternet(String dps, IResultCallback cb) {
        tuyaDevice.publishDps(dps, TYDevicePublishModeEnum.TYDevicePublishModeInternet, cb);
    }

    @Override
    public void getInitiativeQueryDps(List<Integer> arr, IResultCallback cb) {

        tuyaDevice.getInitiativeQueryDpsInfoWithDpsArray(arr, cb);
    }

    @Override
    public void newAlarm(String dp, String taskName, int repeatMode, int titleBackgroundColor) {

        // devId is sent as both the gateway id and the device id of the alarm request.
        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", devId);
        bundle.putString("extra_devid", devId);
        bundle.putString("extra_dp", dp);
        bundle.putString("extra_task_name", taskName);
        bundle.putInt("extra_repeat_mode", repeatMode);
        bundle.putInt("extra_title_background_color", titleBackgroundColor);
        putGroupId(bundle);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(mActivity, "newAlarm", bundle));
    }

    @Override
    public void alarm(String dp) {

        Bundle bundle = new Bundle();
        bundle.putString("extra_gwid", devId);
        bundle.putString("extra_devid", devId);
        bundle.putString("extra_dp", dp);
        putGroupId(bundle);
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(mActivity, "alarm", bundle));
    }

    /** 群组面板的定时是群组的定时 */
    private void putGroupId(Bundle bundle) {
        // -1 means the panel was not opened for a group, so no group id is added.
        long groupId = ActivityIntentExtras.getGroupId(mActivity);
        if (groupId != -1) {
            bundle.putLong("extra_group_id", groupId);
        }
    }

    private boolean isDeviceExist() {
        return TuyaHomeSdk.getDataInstance().getDeviceBean(devId) != null;
    }

    @Override
    public void getProperty(IPropertyCallback<Map> callback) {
        // The callback is called directly on this path, so it must not be null here; a device
        // missing from the cache fails with 11002 and makes no network request.
        if (!isDeviceExist()) {
            callback.onError("11002", "device is removed");
        } else {
            new DevicePropertyBusiness().getProperty(0, devId, new Business.ResultListener<Map>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Map bizResult, String urlApi) {
                    // Both listener paths check for a null callback before reporting the business
                    // result.
                    if(callback != null){
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Map bizResult, String urlApi) {
                    if(callback != null){
                        callback.onSuccess(bizResult);
                    }
                }
            });
        }
    }

    @Override
    public void publishProperty(String code, String value, IResultCallback callback) {
        // Follows the same missing-device rule and 11002 error as getProperty.
        if (!isDeviceExist()) {
            callback.onError("11002", "device is removed");
        } else {
            new DevicePropertyBusiness().saveProperty(0, devId, code, value, new Business.ResultListener<Boolean>() {
                @Override
                public void onFailure(BusinessResponse bizResponse, Boolean bizResult, String urlApi) {
                    if(callback != null){
                        callback.onError(bizResponse.getErrorCode(), bizResponse.getErrorMsg());
                    }
                }

                @Override
                public void onSuccess(BusinessResponse bizResponse, Boolean bizResult, String urlApi) {
                    if(callback != null){
                        // The saved Boolean result is not passed on; any successful response is
                        // reported as success.
                        callback.onSuccess();
                    }
                }
            });
        }
    }

    /**
     * getPanelMoreType
     *
     * @return 4, 2 if the device supports groups, otherwise 1
     */
    public int getPanelMoreType() {
        // Removal outranks group support: a removed device that supports groups still returns 4,
        // and a device that is present returns 2 if it supports groups, otherwise 1.
        if (isRemoved) {
            return 4;
        }
        return isSupportGroup() ? 2:1;
    }

    /**
     * 判断是否支持群组
     *
     * @return true 是
     */
    private boolean isSupportGroup() {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        return deviceBean != null && deviceBean.isSupportGroup();
    }

    /**
     * For a virtual device this posts message 1010, which handleMessage shows as a toast, and
     * returns true so the caller stops; for a real device it returns false and posts nothing.
     */
    private boolean sendSupportMessage() {
        if (isVirtual) {
            mHandler.sendEmptyMessage(1010);
        }
        return isVirtual;
    }

    @Override
    public void onDpUpdate(String devId, String dpStr) {
        L.i("<==>", "Report dps：" + dpStr);
        // A report for this presenter's own devId updates the main panel; any other id is sent on
        // as a sub-device update.
        if (TextUtils.equals(devId, this.devId)) {
            mPanelView.onDpUpdate(dpStr);
        } else {
            mPanelView.onSubDevDpUpdate(devId, dpStr);
        }

    }

    @Override
    public void onRemoved(String devId) {
        L.d("RNDevicePanelPresenter", "onRemoved" + devId);

        // The removal dialog is skipped if a DeviceEvent has already marked the device removed, if
        // the activity is finishing, or if the panel manager has no current activity.
        if (isRemoved) return;

        if (mActivity.isFinishing() || PanelManager.getCurrentActivity() == null) {
            return;
        }
        // Opens the home scheme and asks it to show the device-removed dialog with the localized
        // text.
        UrlBuilder builder = new UrlBuilder(mActivity, "home");
        builder.putParam("event_type", "show_dialog");
        builder.putParam("dialog_id", "devRemove");
        builder.putParam("dialog_txt", mActivity.getString(R.string.device_has_unbinded));
        SchemeNavigator.openScheme(builder);
    }

    /**
     * Marks the device removed for any DeviceEvent received, without checking which device it
     * names.
     */
    public void onEvent(DeviceEvent deviceRemove) {
        isRemoved = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Nulling the helper here keeps onDestroy from destroying it a second time.
        if (firmwareUpgrade != null) {
            firmwareUpgrade.onDestroy();
            firmwareUpgrade = null;
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 1010:
                ToastUtil2.showShortToast(mActivity, com.tuyasmart.stencil.R.string.taste_device_support);
                break;
            case 1011:
                // msg.arg1 is handed straight to the long toast.
                ToastUtil2.showLongToast(mActivity, msg.arg1);
                break;

        }

        // Both toast cases fall through to the base handler, and its return value is kept.
        return super.handleMessage(msg);
    }

    @Override
    public void onEvent(DeviceStatusEvent event) {
        mPanelView.onDeviceStatusEvent(event);
    }

    @Override
    public void onEvent(DeviceIdEvent deviceIdEvent) {
        String id = deviceIdEvent.getDevId();

        // Only a relink for this device counts: the panel is marked online, and for devices that
        // are not BLE the old handle and gateway listener are released before initDevice builds
        // new ones.
        if (id.equals(devId)) {
            mPanelView.onOnlineStatusChanged(true);
            if (!isBleDevice()) {
                tuyaDevice.onDestroy();
                if (gateway != null) {
                    gateway.unRegisterSubDevListener();
                    // Clearing gateway matters because initDevice recreates it only for gateway
                    // types; a device that no longer qualifies keeps it null.
                    gateway = null;
                }
                initDevice();
            }
        }
    }

    @Override
    public void onStatusChanged(String devId, boolean online) {
        mPanelView.onOnlineStatusChanged(online);
        // The local-online flag is read back from the cache for the id in the callback, and
        // nothing is sent if that bean is gone.
        updateOnlineStatus(devId);

    }


    private void updateOnlineStatus(String devId) {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean != null) {
            mPanelView.onLocalOnlineChanged(deviceBean.getIsLocalOnline());
        }
    }

    @Override
    public void onNetworkStatusChanged(String devId, boolean state) {

        mPanelView.onNetworkStatusChanged(state);
        updateOnlineStatus(devId);
    }

    @Override
    public void onDevInfoUpdate(String devId) {
        mPanelView.onDeviceInfoUpdate();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The gateway listener and firmware helper are released only if they exist; after onStop
        // the helper is already null.
        tuyaDevice.onDestroy();
        if (gateway != null) {
            gateway.unRegisterSubDevListener();
        }

        if (firmwareUpgrade != null) {
            firmwareUpgrade.onDestroy();
        }

        OTABaseCheckManager.onDestroy();
        ToastUtil2.init();

    }

    public String getDeviceName() {
        DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (deviceBean == null) {
            // Returns an empty string rather than null when the device is no longer cached.
            return "";
        }
        return deviceBean.getName();
    }

    /**
     * Virtual devices are read from DeviceCache and real ones from the SDK data cache; either can
     * yield null, which passes through as a null map.
     */
    public WritableMap getDeviceMap() {
        DeviceBean deviceBean;
        if (isVirtual) {
            deviceBean = DeviceCache.getInstance().getDeviceBean(devId);
        } else {
            deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        }
        return convertToMap(deviceBean);
    }

    @Override
    public WritableMap convertToMap(DeviceBean deviceBean) {
        // A null bean gives a null map, so callers such as the sub-device listener may send null
        // to the view.
        if (deviceBean == null) {
            return null;
        }
        AbsFamilyService absFamilyService = (AbsFamilyService) ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
        // homeId and roomId stay 0 when the family service is unavailable, and roomId also stays 0
        // when the device has no room.
        long homeId = 0;
        long roomId = 0;
        if (absFamilyService != null) {
            homeId = absFamilyService.getCurrentHomeId();
            RoomBean roomBean = absFamilyService.getDeviceRoomBean(deviceBean.getDevId());
            roomId = roomBean != null ? roomBean.getRoomId() : 0;
        }
        WritableMap result = Arguments.createMap();
        result.putArray("schema", ReactMapConverter.schemaListToArray(deviceBean.getSchemaMap()));
        result.putBoolean("isOnline", deviceBean.getIsOnline());
        result.putMap("dps", ReactMapConverter.objectToMap(deviceBean.getDps()));
        // The attribute value goes through its string form to become a double, because the map is
        // built from numbers the JS side can read.
        result.putDouble("attribute", Double.parseDouble(String.valueOf(deviceBean.getAttribute())));
        if (deviceBean.getProductBean()!=null){
            result.putInt("capability", deviceBean.getProductBean().getCapability());
        }
        result.putInt("ability", deviceBean.getAbility());
        result.putString("icon", deviceBean.getIconUrl());
        result.putString("devId", deviceBean.getDevId());
        // gwId is filled with the device's own id, the same value as devId.
        result.putString("gwId", deviceBean.getDevId());
        result.putString("name", deviceBean.getName());
        result.putString("ui", deviceBean.getUi());
        result.putString("verSw", deviceBean.getVerSw());
        result.putBoolean("isShare", deviceBean.getIsShare());
        result.putMap("uiConfig", ReactMapConverter.objectToMap(deviceBean.getUiConfig()));
        result.putBoolean("isVDevice", isVirtual);
        // uiId is the ui string up to the first underscore, e.g. "abc_1.0" gives "abc"; a string
        // with no underscore is kept whole.
        result.putString("uiId", deviceBean.getUi().split("_")[0]);
        result.putString("bv", deviceBean.getBv());
        result.putString("uiPhase", deviceBean.getUiPhase());
        result.putString("productId", deviceBean.getProductId());
        result.putMap("panelConfig", ReactMapConverter.mapToStringMap(deviceBean.getPanelConfig()));
        result.putBoolean("isLocalOnline", deviceBean.getIsLocalOnline());
        result.putString("pcc", "");
        // pcc is always empty, and nodeId becomes "" when the bean has none, so neither key is
        // ever null.
        result.putString("nodeId", !TextUtils.isEmpty(deviceBean.getNodeId()) ? deviceBean.getNodeId() : "");
        // WritableMap has no long type, so the home and room ids and the time values are stored as
        // doubles.
        result.putDouble("homeId", homeId);
        result.putDouble("roomId", roomId);
        result.putString("parentId", deviceBean.getMeshId());
        result.putString("uuid", deviceBean.getUuid());
        result.putInt("appId", mActivity.getResources().getInteger(R.integer.appId));
        result.putDouble("activeTime", deviceBean.getTime());
        result.putDouble("devAttribute", deviceBean.getDevAttribute());
        // dpName is added only when the bean has at least one entry; otherwise the key is absent
        // from the map.
        if (deviceBean.getDpName() != null && deviceBean.getDpName().size() > 0) {
            result.putMap("dpName", ReactBundleConverter.toWritableMap(deviceBean.getDpName()));
        }
        return result;
    }

    @Override
    public void openPanelMore() {
        // Virtual devices get the unsupported toast instead of navigation; real devices open the
        // more-panel with a group id of -1 and the current name and type.
        if (sendSupportMessage()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("action", "gotoPanelMore");
        bundle.putInt("extra_panel_more_type", getPanelMoreType());
        bundle.putString("extra_panel_dev_id", devId);
        bundle.putLong("extra_panel_group_id", -1);
        bundle.putString("extra_panel_name", getDeviceName());
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(mActivity, "panelAction", bundle));
    }

}
