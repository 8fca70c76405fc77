/*
 * Serves two versions of a camera settings page for one device from shared state. The older page
 * uses funcs and items: funcs is built once in the constructor and rendered through getItems. The
 * newer page uses cameraFuncs and displayItems: refreshFunctions rebuilds cameraFuncs whenever
 * third-party control or offline results arrive, and getDisplayItems renders it. Both lists choose
 * entries from the device's share state, UI name and online state. User actions reach entries by
 * id, removal flows report message 1200 or error 1201, and each notification is passed to the
 * handlers of both pages.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.base.TuyaSmartSdk;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.android.network.Business;
import com.tuya.smart.android.network.http.BusinessResponse;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.commonbiz.api.AbsDeviceService;
import com.tuya.smart.ipc.old.panelmore.adapter.item.IDisplayableItem;
import com.tuya.smart.ipc.old.panelmore.bean.ShareInfoBean;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ICameraSettingModel;
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.panel.base.bean.ThirdControlBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.RoomBean;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.panel.base.interactor.OffLineInteractor;
import com.tuya.smart.panel.base.interactor.bean.UpdateOffLineBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import java.util.Iterator;

import java.util.ArrayList;
import java.util.List;

public class CameraSettingModel extends BaseCameraModel implements ICameraSettingModel, com.tuya.smart.ipc.panelmore.model.ICameraSettingModel {


    /**
     * Rows of the older page, refilled from funcs on every getItems call.
     */
    private List<IDisplayableItem> items = new ArrayList<>();
    private List<ICameraFunc> funcs = new ArrayList<>();

    /**
     * True when the product UI info type is "RN". Such devices get the online-only entries just
     * like the two named UI kinds.
     */
    private boolean isRnDevice;
    /**
     * Set by setPendingMode and sent by applyPending. It is not cleared after sending, so a second
     * applyPending resends the same value.
     */
    private LightStatusLevel pendingMode = null;

    private ShareBusiness shareModel = new ShareBusiness();

    private AbsDeviceService deviceService;

    /**
     * Field initializers run after the base constructor returns, so getDevId already returns this
     * device's id here.
     */
    private IIPCOTAManager firmwareHelper = IpcOtaManager.getInstance(getDevId());

    public CameraSettingModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        // Each link in the chain is null-checked, so missing product or UI info leaves isRnDevice
        // false.
        if (device != null && device.getProductBean() != null && device.getProductBean().getUiInfo() != null) {
            isRnDevice = "RN".equals(device.getProductBean().getUiInfo().getType());
        }
        if (deviceService == null) {
            // The lookup may find nothing. Every later use of deviceService checks it for null
            // first.
            deviceService = (AbsDeviceService) ServiceLocator.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        }
        // The older list is built before cameraManager is assigned, because its entries take
        // cameraSdk directly.
        initFuncs();
        // Must run before loadThirdControls and initOffLineState. Their callbacks call
        // refreshFunctions, which passes cameraManager into the newer entries and calls methods on
        // it.
        cameraManager = cameraSdk;
        loadThirdControls();
        initOffLineState();
    }

    @Override
    public String getDeviceName() {
        return device.getName();
    }

    private void initFuncs() {
        // Without a device the older page gets no entries.
        if (device == null) return;
        if (device.getIsShare()) {

            funcs.add(new SharedByFunc());
            funcs.add(new DeviceInfoFunc(1208));
            funcs.add(new EchoFunc(1209, device));
            funcs.add(new FeatureListFunc(1210));
            funcs.add(new HelpAndFeedbackFunc(1214));
            funcs.add(new ShareDeleteFunc(1217));
            // The owner name arrives asynchronously. On success it goes to onShareNameChanged; on
            // failure the shared-by entry stays as it was built.
            shareModel.findShareOwner(getDevId(), new Business.ResultListener<ShareInfoBean>() {
                @Override
                public void onFailure(BusinessResponse businessResponse, ShareInfoBean shareInfoBean, String s) {
                    handleFailure(businessResponse, shareInfoBean, s);
                }

                @Override
                public void onSuccess(BusinessResponse businessResponse, ShareInfoBean shareInfoBean, String s) {
                    handleSuccess(businessResponse, shareInfoBean, s);
                }

                public void handleSuccess(BusinessResponse response, ShareInfoBean result, String errorCode) {
                    onShareNameChanged(result);
                }

                public void handleFailure(BusinessResponse response, ShareInfoBean result, String errorCode) {
                }
            });

        } else {
            // For this UI name only the cancel-connect entry is added, and the early return skips
            // every other owner entry.
            if ("TOSEECamera".equals(device.getUiName())) {
                funcs.add(new CancelConnectItem(1216));
                return;
            }

            funcs.add(new RenameDeviceFunc(getDeviceName(), 1206));
            funcs.add(new ShareMenuItem(1207));
            funcs.add(new DeviceInfoFunc(1208));
            funcs.add(new EchoFunc(1209, device));
            //只有在线才有的功能
            if (("commonCamera".equals(device.getUiName())
                    || "CameraPbList".equals(device.getUiName())
                    || isRnDevice) && device.getIsOnline()) {
                // These ten entries need two things at construction time: one of the listed UI
                // kinds (or an RN device), and the device being online. funcs is built only in the
                // constructor, so a device that comes online later does not gain them on this
                // page.
                funcs.add(new AiCameraFunc(cameraSdk, 1227));
                funcs.add(new ChimeFunc(cameraSdk, 1226));
                funcs.add(new ElectricFunc(cameraSdk, 1219));
                funcs.add(new FeatureListFunc(1210));
                funcs.add(new PirSwitchFunc(1220, cameraSdk));
                funcs.add(new SoundDetectFunc(1218, cameraSdk));
                funcs.add(new MotionSettingsFunc(1211, cameraSdk));
                funcs.add(new SdCardSettingsItem(1213, cameraSdk));
                funcs.add(new RingSettingFunc(1221, cameraSdk));
                funcs.add(new TrackingSettingsFunc(1222, cameraSdk));
            }
            // Cloud storage and the entries after it are added for every non-shared device that
            // reaches this point, online or not.
            CloudStoreItem castItem = new CloudStoreItem(1223, cameraSdk);
            funcs.add(castItem);

            funcs.add(new HelpAndFeedbackFunc(1214));
            funcs.add(new FirmwareInfoFunc(1025, firmwareHelper));
            funcs.add(new CancelConnectItem(1216));
            funcs.add(new RestartDeviceItem(1225, cameraSdk));
        }
    }

    private void onShareNameChanged(ShareInfoBean shareInfoBean) {
        // Only the first SharedByFunc takes the owner name. Message 1203 is sent so the page
        // redraws.
        for (ICameraFunc func : funcs) {
            if (func instanceof SharedByFunc) {
                ((SharedByFunc) func).setSubtitle(shareInfoBean.getShareName());
                mHandler.sendEmptyMessage(1203);
                break;
            }
        }
    }

    @Override
    public void refreshDeviceName() {
        if (device == null) {
            return;
        }
        // Reads the current name from device when called, pushes it into the first
        // RenameDeviceFunc found, then sends 1203.
        for (ICameraFunc func : funcs) {
            if (func instanceof RenameDeviceFunc) {
                ((RenameDeviceFunc) func).setDeviceName(device.getName());
                mHandler.sendEmptyMessage(1203);
                break;
            }
        }

    }

    private void rebuildItems() {

        // Unlike CameraFuncModel, these rows get no start or end positions.
        items.clear();

        items.add(new SpaceItem2());

        for (ICameraFunc func : funcs) {
            if (func.isSupported()) {
                items.addAll(func.buildItems(mContext));
            }
        }

    }

    @Override
    public void onItemClick(String key) {
        for (ICameraFunc func : funcs) {
            // There is no break, so every entry with this id receives the click.
            if (func.getFuncId().equals(key)) {
                func.onItemOperated(key, ICameraFunc.a.CLICK, false, mHandler);
            }
        }
    }

    @Override
    public void renameDevice(String name) {
        // Success does nothing here; the shown name is updated separately through
        // refreshDeviceName. Failure is reported as 1205 with the callback's code and message.
        cameraSdk.aD().renameDevice(name, new IResultCallback() {

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(String code, String error) {
                resultError(1205, code, error);
            }
        });
    }

    @Override
    public List<IDisplayableItem> getItems() {
        rebuildItems();
        return items;
    }

    @Override
    public int getDisplayValue() {
        // Example: an Integer 4 is returned as 4 and a String "4" parses to 4. null gives 0, and a
        // non-numeric value such as "high" gives 0 through the caught exception.
        try {
            Object value = cameraSdk.N();
            if (value instanceof Integer) {
                return (int) value;
            }
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void setPendingMode(LightStatusLevel value) {
        pendingMode = value;
    }

    @Override
    public void applyPending() {
        // Without a pending value nothing goes to the camera, and message 1202 is sent to the
        // handler instead.
        if (pendingMode != null) {
            cameraSdk.a(pendingMode);
        } else {
            mHandler.sendEmptyMessage(1202);
        }
    }

    @Override
    public void enableFunc() {
        if (cameraSdk != null) {
            cameraSdk.bg();
        }
    }

    @Override
    public void setSwitch(boolean enable) {
        if (cameraSdk != null) {
            cameraSdk.j(enable);
        }
    }

    @Override
    public void removeDevice() {

        // When aD() returns null the method does nothing, not even post the DeviceEvent.
        if (cameraSdk.aD() == null) {
            return;
        }

        // The event is posted before the removal request, so it goes out whether or not removal
        // later succeeds.
        TuyaSmartSdk.getEventBus().post(new DeviceEvent());
        cameraSdk.aD().removeDevice(new IResultCallback() {

            @Override
            public void onSuccess() {
                // Message 1200 is sent before the device service is told. The service call is
                // skipped when no service was found.
                mHandler.sendEmptyMessage(1200);
                if (null != deviceService) {
                    deviceService.notifyDeviceRemoved(getDevId());
                }
            }

            @Override
            public void onError(String code, String error) {
                resultError(1201, code, error);
            }
        });
    }

    @Override
    public void startFeature() {
        if(firmwareHelper != null){
            firmwareHelper.a();
        }
    }

    @Override
    public void shareDevice() {
        // removing is a base-class flag, set before the share removal request starts.
        removing = true;
        TuyaSmartSdk.getEventBus().post(new DeviceEvent());
        shareModel.removeShare(getDevId(), new Business.ResultListener<Boolean>() {
            @Override
            public void onFailure(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                handleRemoveFailure(businessResponse, aBoolean, s);
            }

            @Override
            public void onSuccess(BusinessResponse businessResponse, Boolean aBoolean, String s) {
                handleRemoveSuccess(businessResponse, aBoolean, s);
            }

            public void handleRemoveFailure(BusinessResponse result, Boolean data, String errorCode) {
                // Failure reports the response's own error code and message, not the listener's
                // string argument.
                resultError(1201, result.getErrorCode(), result.getErrorMsg());
            }

            public void handleRemoveSuccess(BusinessResponse result, Boolean data, String errorCode) {
                mHandler.sendEmptyMessage(1200);
                if (null != deviceService) {
                    deviceService.notifyDeviceRemoved(getDevId());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Both business objects are destroyed and nulled, and offLineInteractor is nulled, all
        // before the base teardown. The offline callbacks and updateOfflineStatus check
        // offLineInteractor, so they make no further requests after this.
        shareModel.onDestroy();
        shareModel = null;
        this.businessModel.onDestroy();
        this.businessModel = null;
        this.offLineInteractor = null;

        super.onDestroy();
    }


    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        // Base handling runs first, then the older page's handlers, then the newer page's. One
        // notification can therefore send messages for both pages.
        super.onEventMainThread(notifyModel);
        if (notifyModel.getAction() == CameraNotifyModel.CameraAction.FIRMWARE_UPGRADE) {
            onFirmwareUpgradeChanged(notifyModel);
        } else if (notifyModel.getAction() == CameraNotifyModel.CameraAction.PIR) {
            onPirChanged(notifyModel);
        } else if (notifyModel.getAction() == CameraNotifyModel.CameraAction.MOTION_TRACKING) {
            onMotionTrackingChanged(notifyModel);
        }
        // 新版设置页
        CameraNotifyModel event = notifyModel;
        // Same actions as above plus SLEEP, mapped to the newer page's message codes.
        if (event.getAction() == CameraNotifyModel.CameraAction.FIRMWARE_UPGRADE) {
            onFirmwareUpgradeEvent(event);
        } else if (event.getAction() == CameraNotifyModel.CameraAction.PIR) {
            onPirEvent(event);
        } else if (event.getAction() == CameraNotifyModel.CameraAction.MOTION_TRACKING) {
            onMotionTrackingEvent(event);
        } else if (event.getAction() == CameraNotifyModel.CameraAction.SLEEP) {
            onSleepEvent(event);
        }
    }


    private void onPirChanged(CameraNotifyModel notifyModel) {
        // Status 2 sends 2089. Every other status, including 1, sends 2090.
        if (notifyModel.getStatus() == 2) {
            mHandler.sendEmptyMessage(2089);
        } else {
            mHandler.sendEmptyMessage(2090);
        }
    }

    private void onMotionTrackingChanged(CameraNotifyModel notifyModel) {
        // Status 2 sends 2091. Any other status sends 2092.
        if (notifyModel.getStatus() == 2) {
            mHandler.sendEmptyMessage(2091);
        } else {
            mHandler.sendEmptyMessage(2092);
        }
    }

    private void onFirmwareUpgradeChanged(CameraNotifyModel notifyModel) {
        // Only REQUEST_STATUS is handled: its payload is forwarded with code 2081. Other
        // sub-actions are ignored.
        switch (notifyModel.getSubAction()) {
            case REQUEST_STATUS:
                L.d("CameraSettingMode", "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(2081, notifyModel.getPayload());
                break;
        }
    }


    // 新版设置页（com.tuya.smart.ipc.panelmore）
    private ITuyaMqttCameraDeviceManager cameraManager;

    /**
     * Rows of the newer page, refilled from cameraFuncs on every getDisplayItems call.
     */
    private List<com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem> displayItems = new ArrayList<>();
    /**
     * Rebuilt from scratch by refreshFunctions, which can run several times as asynchronous
     * results arrive.
     */
    private List<com.tuya.smart.camera.base.func.ICameraFunc> cameraFuncs = new ArrayList<>();
    private LightStatusLevel pirSensitivity = null;
    /**
     * Filled by loadThirdControls with only the controls whose attribute bit is set on the device.
     * refreshFunctions reads it on each rebuild.
     */
    private ArrayList<ThirdControlBean> thirdControlBeans = new ArrayList<>();
    private PanelMoreBusiness businessModel = new PanelMoreBusiness();
    /**
     * Both offline flags start false. Until the queries answer, the offline header is disabled and
     * the offline entry is built unsupported and unchecked.
     */
    private boolean isSupportOffLine;
    private boolean offLineStatus;
    private OffLineInteractor offLineInteractor;


    private void initOffLineState() {
        // The support check runs first. The offline status is queried only after support is
        // confirmed.
        offLineInteractor = new OffLineInteractorImpl(new OfflineStatusRepositoryImpl());
        offLineInteractor.querySupportOffline(getDevId(), new OffLineInteractor.IsSupportOffLineCallback() {
            @Override
            public void onSupportResult(boolean isSupport) {
                CameraSettingModel.this.isSupportOffLine = isSupport;
                // Rebuilds at once so the offline section reflects support before the status is
                // known.
                CameraSettingModel.this.refreshFunctions();
                if (!isSupport) {
                    return;
                }
                // onDestroy may have nulled offLineInteractor while the support query was pending.
                if (CameraSettingModel.this.offLineInteractor != null) {
                    CameraSettingModel.this.offLineInteractor.queryOfflineStatus(CameraSettingModel.this.getDevId(), new OffLineInteractor.OffLineStatusCallback() {
                        @Override
                        public void onStatusResult(boolean isOffline) {
                            CameraSettingModel.this.offLineStatus = isOffline;
                            // A second rebuild picks up the status, so a supported device triggers
                            // two rebuilds through this path.
                            CameraSettingModel.this.refreshFunctions();
                        }
                    });
                }
            }
        });
    }

    private void loadThirdControls() {
        businessModel.getThirdPartyInfo(new Business.ResultListener<ArrayList<ThirdControlBean>>() {
            @Override
            public void onSuccess(BusinessResponse response, ArrayList<ThirdControlBean> result, String s) {
                // A null or empty result adds nothing, but the code still reaches
                // refreshFunctions.
                if (result != null && result.size() > 0) {
                    for (ThirdControlBean b : result) {
                        // keep only the controls whose attribute bit is set on the device
                        if (CameraSettingModel.this.device != null && (CameraSettingModel.this.device.getAttribute() & (1L << b.getAttributeSign())) != 0) {
                            // Example: attribute sign 3 tests mask 8. An attribute of 10 (binary
                            // 1010) keeps that control; an attribute of 5 (binary 0101) drops it.
                            CameraSettingModel.this.thirdControlBeans.add(b);
                        }
                    }
                }
                CameraSettingModel.this.refreshFunctions();
            }

            @Override
            public void onFailure(BusinessResponse response, ArrayList<ThirdControlBean> result, String s) {
                // A failed request still rebuilds the page, just without the third-party entry.
                CameraSettingModel.this.refreshFunctions();
            }
        });
    }

    private boolean hasAnyCapability(ITuyaMqttCameraDeviceManager cameraManager) {
        // True as soon as any of these twenty checks holds, and evaluation stops at the first true
        // one. The result enables the advanced section header.
        return cameraManager.S() || cameraManager.Q() || cameraManager.aZ() || cameraManager.as() || cameraManager.aM() || cameraManager.aO() || cameraManager.ci() || cameraManager.u() || cameraManager.ah() || cameraManager.be() || cameraManager.T() || cameraManager.R() || cameraManager.cg() || cameraManager.au() || cameraManager.al() || cameraManager.aw() || cameraManager.aE() || cameraManager.bX() || cameraManager.bZ() || cameraManager.cb();
    }

    private boolean hasStorageFlag(ITuyaMqttCameraDeviceManager cameraManager) {
        // Example: with bw() true, an Integer 32 enables the storage header, while 0 or a
        // non-Integer value such as the String "32" disables it. With bw() false the value is not
        // read.
        if (!cameraManager.bw()) {
            return false;
        }
        Object sdTotalValue = cameraManager.bx();
        int sdTotal = sdTotalValue instanceof Integer ? (Integer) sdTotalValue : 0;
        return sdTotal > 0;
    }

    private boolean hasDeviceMode(ITuyaMqttCameraDeviceManager cameraManager) {
        if (cameraManager.ak()) {
            Object deviceMode = cameraManager.I();
            // Example: with ak() true, an Integer 3 from I() gives true, while 5, null or a
            // non-Integer gives false. With ak() false the result is false.
            if (deviceMode instanceof Integer && (Integer) deviceMode != 5) {
                return true;
            }
        }
        return false;
    }

    private void refreshFunctions() {
        // The list is cleared before the device check, so a missing device leaves the page empty
        // and sends no 1203.
        this.cameraFuncs.clear();
        if (this.device == null) {
            return;
        }
        if (this.device.getIsShare()) {
            this.cameraFuncs.add(new ShareBeSharedFunc());
            this.cameraFuncs.add(new EquipmentInfoFunc(1208));
            // As on the older page, the basic section appears for a shared device only when the
            // stored count is exactly 2. An unset count reads as -1.
            int callCount = new PreferenceHelper(this.mContext, this.device.getDevId()).getInt("callmode_count", -1);
            if (callCount == 2) {
                // Section headers are TitledSettingItem entries with id -1, placed just before the
                // entries they head.
                TitledSettingItem baseTitle = new TitledSettingItem(-1);
                baseTitle.setTitleRes(R.string.ipc_settings_page_basic_function_txt);
                this.cameraFuncs.add(baseTitle);
                this.cameraFuncs.add(new BasicFeatureListFunc(1210));
            }
            TitledSettingItem otherTitle = new TitledSettingItem(-1);
            otherTitle.setTitleRes(R.string.ipc_settings_page_other_function_txt);
            otherTitle.setEnabled(true);
            this.cameraFuncs.add(otherTitle);
            this.cameraFuncs.add(new HelpFeedbackFunc(1214));
            this.cameraFuncs.add(new ShareDeleteFunc2(1217));
            // Each rebuild for a shared device sends a new share-info request. Its result renames
            // the ShareBeSharedFunc found in cameraFuncs at the moment it returns.
            this.businessModel.getShareInfo(this.device.getDevId(), new Business.ResultListener<ShareInfoBean>() {
                @Override
                public void onSuccess(BusinessResponse response, ShareInfoBean result, String s) {
                    CameraSettingModel.this.updateShareName(result);
                }

                @Override
                public void onFailure(BusinessResponse response, ShareInfoBean result, String s) {
                }
            });
        } else {
            RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(getDevId());
            // A device with no room gets an empty room name rather than null.
            String roomName = roomBean != null ? roomBean.getName() : "";
            this.cameraFuncs.add(new RenameDeviceFunc2(getDeviceName(), this.device.getIconUrl(), roomName, 1206));
            this.cameraFuncs.add(new EquipmentInfoFunc(1208));
            this.cameraFuncs.add(new SceneAutomationFunc(1232));
            this.cameraFuncs.add(new WifiFunc(this.cameraManager, 1233));
            // Three device kinds are handled differently: this UI name, base stations, and all
            // others. The other kinds get their function sections only while online.
            if ("TOSEECamera".equals(this.device.getUiName())) {
                // While offline, this kind gets no entries between the WiFi entry and the
                // other-functions header.
                if (this.device.getIsOnline()) {
                    this.cameraFuncs.add(new ElectricFunc2(this.cameraManager, 1219));
                    this.cameraFuncs.add(new BasicFeatureListFunc(1210));
                    this.cameraFuncs.add(new PirSwitchFunc2(this.cameraManager, 1220));
                    this.cameraFuncs.add(new SoundDetectedFunc(this.cameraManager));
                    this.cameraFuncs.add(new AlarmDetectedFunc(1211, this.cameraManager));
                    this.cameraFuncs.add(new SdCardSettingsItem2(1213, this.cameraManager));
                }
            } else if ("ipcBaseStation".equals(this.device.getUiName())) {
                if (this.device.getIsOnline()) {
                    TitledSettingItem baseTitle = new TitledSettingItem(-1);
                    baseTitle.setTitleRes(R.string.ipc_settings_page_basic_function_txt);
                    // The basic header's enabled state comes straight from bu(). The storage
                    // header's comes from hasStorageFlag.
                    baseTitle.setEnabled(this.cameraManager.bu());
                    this.cameraFuncs.add(baseTitle);
                    this.cameraFuncs.add(new StatusIndicatorFunc(this.cameraManager));
                    TitledSettingItem storageTitle = new TitledSettingItem(-1);
                    storageTitle.setTitleRes(R.string.ipc_settings_page_storage_txt);
                    storageTitle.setEnabled(hasStorageFlag(this.cameraManager));
                    this.cameraFuncs.add(storageTitle);
                    this.cameraFuncs.add(new SdCardSettingsGroupItem(1302, this.cameraManager));
                }
                // Base stations get cloud storage whether or not they are online.
                CloudStoreFunc cloudStoreFunc = new CloudStoreFunc(1229, this.cameraManager);
                this.cameraFuncs.add(cloudStoreFunc);
            } else if (this.device.getIsOnline()) {
                // The third-party entry comes first in the online section. It is added only when
                // loadThirdControls kept at least one control.
                if (this.thirdControlBeans != null && this.thirdControlBeans.size() > 0) {
                    this.cameraFuncs.add(new ThirdPartyControlFunc(-1, this.thirdControlBeans));
                }
                TitledSettingItem baseTitle = new TitledSettingItem(-1);
                baseTitle.setTitleRes(R.string.ipc_settings_page_basic_function_txt);
                this.cameraFuncs.add(baseTitle);
                this.cameraFuncs.add(new HibernateFunc2(this.cameraManager, 1227));
                this.cameraFuncs.add(new BasicFeatureListFunc(1210));
                this.cameraFuncs.add(new NightVisionFunc2(this.cameraManager, 1230));
                this.cameraFuncs.add(new DisplayAdjustFunc(this.cameraManager, 1111));
                this.cameraFuncs.add(new CameraWorkModeFunc(this.cameraManager, 1231));
                TitledSettingItem advancedTitle = new TitledSettingItem(-1);
                advancedTitle.setTitleRes(R.string.ipc_setting_advanced_setting);
                // The advanced header is enabled through hasAnyCapability. The storage header
                // further down is enabled through hasDeviceMode.
                advancedTitle.setEnabled(hasAnyCapability(this.cameraManager));
                this.cameraFuncs.add(advancedTitle);
                this.cameraFuncs.add(new AlarmDetectedFunc(1211, this.cameraManager));
                this.cameraFuncs.add(new PirSwitchFunc2(this.cameraManager, 1220));
                this.cameraFuncs.add(new ElectricFunc2(this.cameraManager, 1219));
                this.cameraFuncs.add(new ChimeSwitchFunc(this.cameraManager, 1226));
                this.cameraFuncs.add(new AiFaceRecognitionFunc(this.cameraManager, 1409));
                this.cameraFuncs.add(new SirenAdjustItem(this.cameraManager, 1112));
                this.cameraFuncs.add(new VideoLayoutFunc(this.cameraManager, 1113));
                this.cameraFuncs.add(new PresetPointManageFunc(this.cameraManager, 1114));
                TitledSettingItem storageTitle2 = new TitledSettingItem(-1);
                storageTitle2.setTitleRes(R.string.ipc_settings_page_storage_txt);
                storageTitle2.setEnabled(hasDeviceMode(this.cameraManager));
                this.cameraFuncs.add(storageTitle2);
                this.cameraFuncs.add(new SdCardSettingsItem2(1213, this.cameraManager));
                CloudStoreFunc cloudStoreFunc2 = new CloudStoreFunc(1223, this.cameraManager);
                this.cameraFuncs.add(cloudStoreFunc2);
                TitledSettingItem titledSettingItem = new TitledSettingItem(-1);
                titledSettingItem.setTitleRes(R.string.ty_activator_off_line_warn);
                // The offline header and entry take the flag values current at rebuild time. This
                // is why the offline callbacks call refreshFunctions again.
                titledSettingItem.setEnabled(this.isSupportOffLine);
                this.cameraFuncs.add(titledSettingItem);
                this.cameraFuncs.add(new OfflineWarnFunc(1401, this.isSupportOffLine, this.offLineStatus));
            }
            TitledSettingItem titledSettingItem2 = new TitledSettingItem(-1);
            titledSettingItem2.setTitleRes(R.string.ipc_settings_page_other_function_txt);
            titledSettingItem2.setEnabled(true);
            this.cameraFuncs.add(titledSettingItem2);
            // A device whose mesh parent is an NVR or DVR gets neither the share entry nor the
            // cancel-connect entry.
            if (!isNvrByMesh(this.device)) {
                this.cameraFuncs.add(new ShareMenuItem2(1207));
            }
            this.cameraFuncs.add(new HelpFeedbackFunc(1214));
            // The firmware entry is added only while the device is online.
            if (this.device.getIsOnline()) {
                this.cameraFuncs.add(new FirmwareInfoFunc2(1025, this.firmwareHelper));
            }
            if (!isNvrByMesh(this.device)) {
                this.cameraFuncs.add(new CancelConnectFunc(1216));
            }
            // NVR or DVR base stations get DeviceRebootFunc with id 1310. Every other device gets
            // RestartDeviceFunc with id 1225.
            if (isNvrStation(this.device)) {
                this.cameraFuncs.add(new DeviceRebootFunc(1310, this.cameraManager));
            } else {
                this.cameraFuncs.add(new RestartDeviceFunc(1225, this.cameraManager));
            }
        }
        // Each completed rebuild sends 1203 so the page fetches the new rows.
        this.mHandler.sendEmptyMessage(1203);
    }

    private void updateShareName(ShareInfoBean data) {
        Iterator<com.tuya.smart.camera.base.func.ICameraFunc> it = this.cameraFuncs.iterator();
        while (true) {
            // Only the first ShareBeSharedFunc takes the name, followed by 1203. If no such entry
            // exists, nothing is sent.
            if (!it.hasNext()) {
                break;
            }
            com.tuya.smart.camera.base.func.ICameraFunc cameraFunc = it.next();
            if (cameraFunc instanceof ShareBeSharedFunc) {
                ((ShareBeSharedFunc) cameraFunc).setTitle(data.getShareName());
                this.mHandler.sendEmptyMessage(1203);
                break;
            }
        }
    }

    private void refreshDisplayItems() {
        this.displayItems.clear();
        Iterator<com.tuya.smart.camera.base.func.ICameraFunc> it = this.cameraFuncs.iterator();
        while (it.hasNext()) {
            com.tuya.smart.camera.base.func.ICameraFunc cameraFunc = it.next();
            // Unsupported entries add no rows, but they still receive clicks and switches routed
            // by id.
            if (cameraFunc.isFuncSupported()) {
                this.displayItems.addAll(cameraFunc.getDisplayableItems(this.mContext));
            }
        }
    }

    @Override
    public void onFunctionClick(String key) {
        Iterator<com.tuya.smart.camera.base.func.ICameraFunc> it = this.cameraFuncs.iterator();
        while (it.hasNext()) {
            com.tuya.smart.camera.base.func.ICameraFunc l = it.next();
            // There is no break, so every entry with this id receives the click.
            if (l.getCameraFuncId().equals(key)) {
                l.onItemOperated(key, com.tuya.smart.camera.base.func.ICameraFunc.a.CLICK, false, this.mHandler);
            }
        }
    }

    @Override
    public void onFunctionSwitch(String key, boolean checked) {
        Iterator<com.tuya.smart.camera.base.func.ICameraFunc> it = this.cameraFuncs.iterator();
        while (it.hasNext()) {
            com.tuya.smart.camera.base.func.ICameraFunc l = it.next();
            // The checked state is forwarded unchanged, together with the SWITCH action.
            if (l.getCameraFuncId().equals(key)) {
                l.onItemOperated(key, com.tuya.smart.camera.base.func.ICameraFunc.a.SWITCH, checked, this.mHandler);
            }
        }
    }

    @Override
    public void onNameChanged() {
        if (this.device != null) {
            Iterator<com.tuya.smart.camera.base.func.ICameraFunc> it = this.cameraFuncs.iterator();
            while (true) {
                if (it.hasNext()) {
                    com.tuya.smart.camera.base.func.ICameraFunc cameraFunc = it.next();
                    // The name is read from device at call time. Only the first RenameDeviceFunc2
                    // is updated before 1203 is sent.
                    if (cameraFunc instanceof RenameDeviceFunc2) {
                        ((RenameDeviceFunc2) cameraFunc).setTitle(this.device.getName());
                        this.mHandler.sendEmptyMessage(1203);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public void onRoomChanged() {
        if (this.device != null) {
            Iterator<com.tuya.smart.camera.base.func.ICameraFunc> it = this.cameraFuncs.iterator();
            while (true) {
                if (it.hasNext()) {
                    com.tuya.smart.camera.base.func.ICameraFunc cameraFunc = it.next();
                    if (cameraFunc instanceof RenameDeviceFunc2) {
                        // The room is looked up again at call time. A device without a room shows
                        // an empty name.
                        RoomBean roomBean = TuyaHomeSdk.getDataInstance().getDeviceRoomBean(this.device.getDevId());
                        String roomName = roomBean != null ? roomBean.getName() : "";
                        ((RenameDeviceFunc2) cameraFunc).setRoomName(roomName);
                        this.mHandler.sendEmptyMessage(1203);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public List<com.tuya.smart.camera.uiview.adapter.item.IDisplayableItem> getDisplayItems() {
        // Refilled on every call, and the same list instance is returned each time.
        refreshDisplayItems();
        return this.displayItems;
    }

    @Override
    public void onPageShown() {
        if (this.cameraManager != null) {
            this.cameraManager.l(true);
        }
    }

    @Override
    public void removeDevice4() {
        // Same flow as removeDevice but through cameraManager. The success path also checks device
        // before reading its id.
        if (this.cameraManager.aD() == null) {
            return;
        }
        TuyaSmartSdk.getEventBus().post(new DeviceEvent());
        this.cameraManager.aD().removeDevice(new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                CameraSettingModel.this.resultError(1201, code, error);
            }

            @Override
            public void onSuccess() {
                CameraSettingModel.this.mHandler.sendEmptyMessage(1200);
                if (CameraSettingModel.this.deviceService != null && CameraSettingModel.this.device != null) {
                    CameraSettingModel.this.deviceService.notifyDeviceRemoved(CameraSettingModel.this.device.getDevId());
                }
            }
        });
    }

    @Override
    public void onMoreClick() {
        this.firmwareHelper.a();
    }


    private void onSleepEvent(CameraNotifyModel event) {
        // A sleep change only asks the page to redraw with 1203. cameraFuncs is not rebuilt here.
        this.mHandler.sendEmptyMessage(1203);
    }

    private void onPirEvent(CameraNotifyModel event) {
        // Status 2 sends 1404. Any other status sends 1405.
        if (event.getStatus() == 2) {
            this.mHandler.sendEmptyMessage(1404);
        } else {
            this.mHandler.sendEmptyMessage(1405);
        }
    }

    private void onMotionTrackingEvent(CameraNotifyModel event) {
        // Status 2 sends 1406. Any other status sends 1407.
        if (event.getStatus() == 2) {
            this.mHandler.sendEmptyMessage(1406);
        } else {
            this.mHandler.sendEmptyMessage(1407);
        }
    }

    private void onFirmwareUpgradeEvent(CameraNotifyModel event) {
        switch (event.getSubAction()) {
            case REQUEST_STATUS:
                L.d("CameraSettingMode", "get a firmwareVersionDeal REQUEST_STATUS");
                // REQUEST_STATUS forwards the payload with code 1402. OVER calls
                // ActivityStack.finishAll(). Every other sub-action is ignored.
                resultSuccess(1402, event.getPayload());
                return;
            case OVER:
                L.d("CameraSettingMode", "get a firmwareVersionDeal OVER");
                ActivityStack.finishAll();
                return;
            default:
                return;
        }
    }

    @Override
    public void resetDevice() {
        if (this.device != null) {
            // Nothing happens without a device. The removing flag is set and the event posted
            // before the request goes out.
            this.removing = true;
            TuyaSmartSdk.getEventBus().post(new DeviceEvent());
            this.businessModel.removeSharedDevice(this.device.getDevId(), new Business.ResultListener<Boolean>() {
                @Override
                public void onSuccess(BusinessResponse response, Boolean result, String tag) {
                    CameraSettingModel.this.mHandler.sendEmptyMessage(1200);
                    if (CameraSettingModel.this.deviceService != null && CameraSettingModel.this.device != null) {
                        CameraSettingModel.this.deviceService.notifyDeviceRemoved(CameraSettingModel.this.device.getDevId());
                    }
                }

                @Override
                public void onFailure(BusinessResponse response, Boolean result, String tag) {
                    // Failure reports the response's error code and message with code 1201.
                    CameraSettingModel.this.resultError(1201, response.getErrorCode(), response.getErrorMsg());
                }
            });
            return;
        }
        return;
    }


    @Override
    public boolean isConnect() {
        // This model always reports not connected.
        return false;
    }

    @Override
    public String getProductId() {
        if (this.device != null) {
            return this.device.getProductId();
        }
        return null;
    }



    @Override
    public void onResume() {
        if (this.cameraManager != null) {
            this.cameraManager.w(true);
        }
    }

    @Override
    public void updateOfflineStatus(final boolean online) {
        if (this.offLineInteractor != null) {
            this.offLineInteractor.changeOfflineStatus(getDevId(), online, new OffLineInteractor.UpdateOfflineStatusListener() {
                @Override
                public void onUpdateFailure(boolean success) {
                    // Failure and success both use message 1030, told apart by arg1: 1 means
                    // failure, 0 means success with the response bean as obj.
                    CameraSettingModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(1030, 1));
                }

                @Override
                public void onUpdateSuccess(UpdateOffLineBean updateOfflineStatusBean) {
                    // The new status is stored only after the request succeeds. The first
                    // OfflineWarnFunc is then checked to match and 1203 sent, before the 1030
                    // result goes out.
                    CameraSettingModel.this.offLineStatus = online;
                    Iterator it = CameraSettingModel.this.cameraFuncs.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            com.tuya.smart.camera.base.func.ICameraFunc cameraFunc = (com.tuya.smart.camera.base.func.ICameraFunc) it.next();
                            if (cameraFunc instanceof OfflineWarnFunc) {
                                ((OfflineWarnFunc) cameraFunc).setChecked(CameraSettingModel.this.offLineStatus);
                                CameraSettingModel.this.mHandler.sendEmptyMessage(1203);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    CameraSettingModel.this.mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(1030, 0, updateOfflineStatusBean));
                }
            });
        }
    }

    private boolean isNvrStation(DeviceBean deviceBean) {
        // Only base-station devices can qualify. The category comes from the stored device bean
        // looked up by id, and only "nvr" or "dvr" count.
        if (!"ipcBaseStation".equals(deviceBean.getUiName())) {
            return false;
        }
        DeviceBean dbDevbBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getDevId());
        if (dbDevbBean == null) {
            return false;
        }
        String pCat = dbDevbBean.getProductBean().getCategory();
        return pCat.equals("nvr") || pCat.equals("dvr");
    }

    private boolean isNvrByMesh(DeviceBean deviceBean) {
        // Checks the device whose id equals this device's mesh id. A missing mesh id or an unknown
        // parent gives false.
        if (deviceBean.getMeshId() == null) {
            return false;
        }
        DeviceBean dbDevbBean = TuyaHomeSdk.getDataInstance().getDeviceBean(deviceBean.getMeshId());
        if (dbDevbBean == null) {
            return false;
        }
        String pCat = dbDevbBean.getProductBean().getCategory();
        return pCat.equals("nvr") || pCat.equals("dvr");
    }
}
