/*
 * Manages firmware upgrades of one camera device as a process-wide singleton. The constructor
 * looks up the DeviceBean and creates an OTA client wired to otaListener. a() fetches upgrade
 * info, caches it as a CameraUpgradeInfoBean and posts a REQUEST_STATUS event, and b() returns
 * that cache. The listener reports a finished upgrade as OVER or a failure as START with the error
 * details, and resets progress and cache either way. c() destroys the client and clears the
 * singleton.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.device.bean.UpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.bean.CameraUpgradeInfoBean;
import com.tuya.smart.camera.devicecontrol.ota.IIPCOTAManager;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.IGetOtaInfoCallback;
import com.tuya.smart.sdk.api.IOtaListener;
import com.tuya.smart.sdk.api.ITuyaOta;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;

import unnamed.CameraNotifyModel.CameraAction;
import unnamed.CameraNotifyModel.CameraSubAction;

public class IpcOtaManager implements IIPCOTAManager {
    /**
     * The instance is built for the devId of the first getInstance call. Later calls with a
     * different devId get the same instance until c() resets it.
     */
    private static volatile IpcOtaManager instance = null;
    private ITuyaOta otaClient;

    private CameraUpgradeInfoBean upgradeInfo;
    private int upgradeProgress = 0;
    private DeviceBean deviceBean;
    private long lastCheckTime = 0;

    /**
     * Both outcomes drop the cached info, so the next a() builds a fresh bean.
     */
    private IOtaListener otaListener = new IOtaListener() {
        @Override
        public void onSuccess(int type) {
            upgradeProgress = 0;
            upgradeInfo = null;
            // Events need the device id, so nothing is sent without a device.
            if (deviceBean == null) return;
            CameraEventSender.sendEventWithData(deviceBean.getDevId(), CameraAction.FIRMWARE_UPGRADE, CameraSubAction.OVER, null, System.identityHashCode(IpcOtaManager.this));
        }

        @Override
        public void onFailure(int type, String code, String error) {
            upgradeProgress = 0;
            upgradeInfo = null;
            if (deviceBean == null) return;
            // Failures are posted under the START sub-action, together with the SDK's code and
            // error text.
            CameraEventSender.sendEventWithParams(deviceBean.getDevId(), CameraAction.FIRMWARE_UPGRADE, CameraSubAction.START, code, error, System.identityHashCode(IpcOtaManager.this));
        }

        @Override
        public void onTimeout(int i) {

        }

        @Override
        public void onProgress(int type, int progress) {
            // Progress is only stored and logged here.
            upgradeProgress = progress;
            L.d("IPCOTAManager", " getOTA onProgress " + upgradeProgress);
        }
    };

    public static IpcOtaManager getInstance(String devId) {
        if (instance == null) {
            synchronized (IpcOtaManager.class) {
                if (instance == null) {
                    instance = new IpcOtaManager(devId);
                }
            }
        }
        return instance;
    }

    private IpcOtaManager(String devId) {
        // With a null devId or an unknown device, otaClient stays null and a() does nothing.
        if (devId == null) return;
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (null == deviceBean) {
            return;
        }
        otaClient = TuyaHomeSdk.newOTAInstance(devId);
        otaClient.setOtaListener(otaListener);
    }

    @Override
    public void a() {
        if (null == otaClient) return;
        if (null == deviceBean) return;

        otaClient.getOtaInfo(new IGetOtaInfoCallback() {
            @Override
            public void onSuccess(List<UpgradeInfoBean> list) {
                // Only the first entry of the returned list is used.
                if (list == null || list.isEmpty()) return;
                UpgradeInfoBean item = list.get(0);
                if (item != null) {
                    // A new bean is built when none is cached or when the item's upgrade status is
                    // 1. Otherwise the cached bean is kept and only its info bean is replaced.
                    if (upgradeInfo == null || 1 == item.getUpgradeStatus()) {
                        upgradeInfo = new CameraUpgradeInfoBean.Builder()
                                .lastUpgradeTime(item.getLastUpgradeTime())
                                .currentVersion(item.getCurrentVersion())
                                .version(item.getVersion())
                                .desc(item.getDesc())
                                .firmwareDeployTime(item.getFirmwareDeployTime()).build();
                    }
                    upgradeInfo.setInfoBean(item);
                    // The identity hash of this manager is passed in the sequence position, so
                    // events can be matched to this instance.
                    CameraEventSender.sendEventWithData(deviceBean.getDevId(), CameraAction.FIRMWARE_UPGRADE, CameraSubAction.REQUEST_STATUS, item, System.identityHashCode(IpcOtaManager.this));
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                L.d("IPCOTAManager", " s " + s + " s1 " + s1);
            }
        });
    }

    @Override
    public CameraUpgradeInfoBean b() {
        return upgradeInfo;
    }

    @Override
    public void c() {
        if (null != otaClient) {
            otaClient.onDestroy();
        }
        // Clearing the field makes the next getInstance build a new manager, possibly for a
        // different device.
        instance = null;
    }
}
