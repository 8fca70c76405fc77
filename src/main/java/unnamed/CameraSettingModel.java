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

import java.util.ArrayList;
import java.util.List;

public class CameraSettingModel extends BaseCameraModel implements ICameraSettingModel {


    private List<IDisplayableItem> items = new ArrayList<>();
    private List<ICameraFunc> funcs = new ArrayList<>();

    private boolean isRnDevice;
    private LightStatusLevel pendingMode = null;

    private ShareBusiness shareModel = new ShareBusiness();

    private AbsDeviceService deviceService;

    private IIPCOTAManager firmwareHelper = IpcOtaManager.getInstance(getDevId());

    public CameraSettingModel(Context context, SafeHandler handler, String devId) {
        super(context, devId, handler);
        if (device != null && device.getProductBean() != null && device.getProductBean().getUiInfo() != null) {
            isRnDevice = "RN".equals(device.getProductBean().getUiInfo().getType());
        }
        if (deviceService == null) {
            deviceService = (AbsDeviceService) ServiceLocator.getInstance().findServiceByInterface(AbsDeviceService.class.getName());
        }
        initFuncs();
    }

    @Override
    public String getDeviceName() {
        return device.getName();
    }

    private void initFuncs() {
        if (device == null) return;
        if (device.getIsShare()) {

            funcs.add(new SharedByFunc());
            funcs.add(new DeviceInfoFunc(1208));
            funcs.add(new EchoFunc(1209, device));
            funcs.add(new FeatureListFunc(1210));
            funcs.add(new HelpAndFeedbackFunc(1214));
            funcs.add(new ShareDeleteFunc(1217));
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
            CloudStoreItem castItem = new CloudStoreItem(1223, cameraSdk);
            funcs.add(castItem);

            funcs.add(new HelpAndFeedbackFunc(1214));
            funcs.add(new FirmwareInfoFunc(1025, firmwareHelper));
            funcs.add(new CancelConnectItem(1216));
            funcs.add(new RestartDeviceItem(1225, cameraSdk));
        }
    }

    private void onShareNameChanged(ShareInfoBean shareInfoBean) {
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
        for (ICameraFunc func : funcs) {
            if (func instanceof RenameDeviceFunc) {
                ((RenameDeviceFunc) func).setDeviceName(device.getName());
                mHandler.sendEmptyMessage(1203);
                break;
            }
        }

    }

    private void rebuildItems() {

        items.clear();

        items.add(new SpaceItem2());

        for (ICameraFunc func : funcs) {
            if (func.b()) {
                items.addAll(func.a(mContext));
            }
        }

    }

    @Override
    public void onItemClick(String key) {
        for (ICameraFunc func : funcs) {
            if (func.a().equals(key)) {
                func.a(key, ICameraFunc.a.CLICK, false, mHandler);
            }
        }
    }

    @Override
    public void renameDevice(String name) {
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

        if (cameraSdk.aD() == null) {
            return;
        }

        TuyaSmartSdk.getEventBus().post(new DeviceEvent());
        cameraSdk.aD().removeDevice(new IResultCallback() {

            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(1200);
                if (null != deviceService) {
                    deviceService.a(getDevId());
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
                resultError(1201, result.getErrorCode(), result.getErrorMsg());
            }

            public void handleRemoveSuccess(BusinessResponse result, Boolean data, String errorCode) {
                mHandler.sendEmptyMessage(1200);
                if (null != deviceService) {
                    deviceService.a(getDevId());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        shareModel.onDestroy();
        shareModel = null;

        super.onDestroy();
    }


    @Override
    public void onEventMainThread(CameraNotifyModel notifyModel) {
        super.onEventMainThread(notifyModel);
        if (notifyModel.getAction() == CameraNotifyModel.CameraAction.FIRMWARE_UPGRADE) {
            onFirmwareUpgradeChanged(notifyModel);
        } else if (notifyModel.getAction() == CameraNotifyModel.CameraAction.PIR) {
            onPirChanged(notifyModel);
        } else if (notifyModel.getAction() == CameraNotifyModel.CameraAction.MOTION_TRACKING) {
            onMotionTrackingChanged(notifyModel);
        }
    }


    private void onPirChanged(CameraNotifyModel notifyModel) {
        if (notifyModel.getStatus() == 2) {
            mHandler.sendEmptyMessage(2089);
        } else {
            mHandler.sendEmptyMessage(2090);
        }
    }

    private void onMotionTrackingChanged(CameraNotifyModel notifyModel) {
        if (notifyModel.getStatus() == 2) {
            mHandler.sendEmptyMessage(2091);
        } else {
            mHandler.sendEmptyMessage(2092);
        }
    }

    private void onFirmwareUpgradeChanged(CameraNotifyModel notifyModel) {
        switch (notifyModel.getSubAction()) {
            case REQUEST_STATUS:
                L.d("CameraSettingMode", "get a firmwareVersionDeal REQUEST_STATUS");
                resultSuccess(2081, notifyModel.getPayload());
                break;
        }
    }


}
