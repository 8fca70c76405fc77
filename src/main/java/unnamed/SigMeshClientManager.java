/*
 * Does for the current home's SIG mesh what BlueMeshClientManager does for its BLE mesh, through
 * the SDK's SIG mesh client. startClient3 checks support and permissions, takes the first SIG mesh
 * of the home when none is held, sets it up with initMesh3, and starts the client at once if the
 * mesh lists devices. meshListener turns node ids from mesh callbacks into device beans and
 * forwards to the IDevListener stored per device id. releaseMesh undoes initMesh3 and stops the
 * client.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.tuya.smart.android.blemesh.api.ITuyaBlueMeshDevice;
import com.tuya.smart.android.blemesh.bean.MeshClientStatusEnum;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.bluemesh.R;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHome;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.api.IDevListener;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.SigMeshBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages the SIG mesh client of the current home.
 */
public class SigMeshClientManager {


    /**
     * The nested holder creates the single instance on the first getInstance call, once, through
     * class initialisation.
     */
    static class InstanceHolder {
        private static SigMeshClientManager instance = new SigMeshClientManager();
    }

    /**
     * Handle for meshBean's mesh, used to resolve node ids; releaseMesh destroys it but does not
     * set it to null.
     */
    private ITuyaBlueMeshDevice meshDevice;

    /**
     * Null means no SIG mesh is set up, which makes startClient3 look one up and makes onDpUpdate
     * drop updates.
     */
    private SigMeshBean meshBean;

    /**
     * Listeners keyed by device id, at most one per id; adding under an existing id replaces the
     * old one.
     */
    private Map<String, IDevListener> devListeners;

    /**
     * Made with the no-argument constructor, so it is bound to the constructing thread's Looper.
     */
    private Handler handler;


    public static SigMeshClientManager getInstance() {
        return InstanceHolder.instance;
    }

    public SigMeshClientManager() {
        handler = new Handler();
        devListeners = new HashMap<>();
    }

    /**
     * For a mesh Wi-Fi gateway, the sub device list is looked up by the gateway's own device id,
     * not a mesh id. Each sub device's listener receives the same online value the gateway got.
     * Any other device notifies only its own listener.
     */
    private void notifyDeviceStatus(DeviceBean subDevBean, boolean online) {

        if (subDevBean.isBleMeshWifi()) {
            IDevListener meshDevListener = devListeners.get(subDevBean.getDevId());
            if (meshDevListener != null) {
                meshDevListener.onStatusChanged(subDevBean.getDevId(), online);
            }
            List<DeviceBean> deviceBeanList = TuyaHomeSdk.getDataInstance().getSubDeviceBean(subDevBean.getDevId());
            for (DeviceBean deviceBean : deviceBeanList) {
                IDevListener devListener = devListeners.get(deviceBean.getDevId());
                if (devListener != null) {
                    devListener.onStatusChanged(deviceBean.getDevId(), online);
                }
            }
        } else {
            IDevListener meshDevListener = devListeners.get(subDevBean.getDevId());
            if (meshDevListener != null) {
                meshDevListener.onStatusChanged(subDevBean.getDevId(), online);
            }
        }

    }

    /**
     * The network and raw-data callbacks do nothing; the others forward to devListeners.
     */
    private IMeshDevListener meshListener = new IMeshDevListener() {
        @Override
        public void onNetworkStatusChanged(String meshId, boolean isOnline) {

        }

        @Override
        public void onRawDataUpdate(byte[] bytes) {

        }

        // devId is a node id; it is resolved through meshDevice so the update reaches the listener
        // stored under the real device id. Nothing is sent while meshBean is null or when the node
        // has no bean.
        @Override
        public void onDpUpdate(String devId, String dpStr, boolean wifiOnline) {
            if (meshBean != null) {
                DeviceBean subDevBean = meshDevice.getMeshSubDevBeanByNodeId(devId);
                if (subDevBean != null) {
                    IDevListener devListener = devListeners.get(subDevBean.getDevId());
                    if (devListener != null) {
                        devListener.onDpUpdate(subDevBean.getDevId(), dpStr);
                    }
                }
            }
        }

        // Either list may be null. Each known node is passed on with the flag its DeviceBean now
        // holds, so online and offline entries take the same path.
        @Override
        public void onStatusChanged(List<String> onlineDevList, List<String> offlineDevList, String wifiId) {
            if (onlineDevList != null) {
                L.d("SigMeshClientManager", "onStatusChanged  onLine:" + onlineDevList.toString());
            }
            if (offlineDevList != null) {
                L.d("SigMeshClientManager", "onStatusChanged  offline:" + offlineDevList.toString());
            }

            if (onlineDevList != null) {
                for (String nodeId : onlineDevList) {
                    DeviceBean subDevBean = meshDevice.getMeshSubDevBeanByNodeId(nodeId);
                    if (subDevBean != null) {
                        notifyDeviceStatus(subDevBean, subDevBean.getIsOnline());
                    }
                }
            }

            if (offlineDevList != null) {
                for (String nodeId : offlineDevList) {
                    DeviceBean subDevBean = meshDevice.getMeshSubDevBeanByNodeId(nodeId);
                    if (subDevBean != null) {
                        notifyDeviceStatus(subDevBean, subDevBean.getIsOnline());
                    }
                }
            }
        }

        // The id is used as the map key as received, so only a listener stored under that exact id
        // is called.
        @Override
        public void onDevInfoUpdate(String nodeId) {
            L.d("SigMeshClientManager", "onDevInfoUpdate:" + nodeId);
            IDevListener devListener = devListeners.get(nodeId);
            if (devListener != null) {
                devListener.onDevInfoUpdate(nodeId);
            }
        }

        // Same direct key lookup as onDevInfoUpdate.
        @Override
        public void onRemoved(String nodeId) {
            L.d("SigMeshClientManager", "onRemoved:" + nodeId);
            IDevListener devListener = devListeners.get(nodeId);
            if (devListener != null) {
                devListener.onRemoved(nodeId);
            }
        }
    };

    /**
     * Checks run in order: the is_need_blemesh_support flag, both Bluetooth permissions, then a
     * held mesh. A missing home bean returns silently; home id 0 or an empty SIG mesh list logs
     * and returns.
     */
    public void startClient3() {
        L.e("SigMeshClientManager", "startClient");
        if (!TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_need_blemesh_support)) {
            L.e("SigMeshClientManager", "mesh not support");
            return;
        }
        if (!PermissionChecker2.hasPermission(TuyaSdk.getApplication(), "android.permission.BLUETOOTH_ADMIN") || !PermissionChecker2.hasPermission(TuyaSdk.getApplication(), "android.permission.BLUETOOTH")) {
            L.e("SigMeshClientManager", "permission not define");
            return;
        }
        if (meshBean == null) {
            SigMeshBean bean = null;
            if (FamilyManager.getInstance().getCurrentHomeId() != 0) {
                ITuyaHome home = TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId());
                if (home.getHomeBean() == null) {
                    return;
                }
                List<SigMeshBean> list = home.getHomeBean().getSigMeshList();
                if (list != null && !list.isEmpty()) {
                    bean = list.get(0);
                }
            }
            if (bean == null) {
                L.e("SigMeshClientManager", "SigMeshBean is null");
                return;
            }
            // initMesh3 leaves meshBean null for an empty mesh id, which the following check
            // catches.
            initMesh3(bean);
            if (meshBean == null) {
                L.e("SigMeshClientManager", "SigMeshBean is invalid");
                return;
            }
        }

        // the client is only started when the mesh has sub devices
        List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getMeshDeviceList(meshBean.getMeshId());
        // The start runs on the calling thread at once, not through handler as in
        // BlueMeshClientManager.
        if (deviceBeans != null && !deviceBeans.isEmpty()) {
            TuyaHomeSdk.getTuyaSigMeshClient().startClient(meshBean, 120000L);
        }


    }

    /**
     * This and the two search methods act on the shared SIG client whether or not a mesh is held.
     */
    public void stopClient3() {
        TuyaHomeSdk.getTuyaSigMeshClient().stopClient();
    }

    public void startSearch3() {
        TuyaHomeSdk.getTuyaSigMeshClient().startSearch();
    }

    public void stopSearch3() {
        TuyaHomeSdk.getTuyaSigMeshClient().stopSearch();
    }

    /**
     * A non-null argument first releases the held mesh, which also stops the client; null changes
     * nothing. An empty mesh id returns after that release, so meshBean ends up null. The listener
     * is registered before the SDK client is initialised with the mesh id and AppConfig.appKey.
     */
    public void initMesh3(SigMeshBean blueMesh) {
        L.d("SigMeshClientManager", "initMesh");
        if (meshBean != null && blueMesh != null) {
            releaseMesh();
        }
        if (blueMesh == null || TextUtils.isEmpty(blueMesh.getMeshId())) {
            return;
        }
        meshBean = blueMesh;
        meshDevice = TuyaHomeSdk.newSigMeshDeviceInstance(meshBean.getMeshId());
        meshDevice.registerMeshDevListener(meshListener);
        TuyaHomeSdk.getTuyaSigMeshClient().initMesh(meshBean.getMeshId(), AppConfig.appKey);
    }

    /**
     * Tears down in reverse of initMesh3: SDK mesh, then listener and device handle, then
     * meshBean; the client is stopped even when nothing was held.
     */
    public void releaseMesh() {
        if (meshBean != null) {
            TuyaHomeSdk.getTuyaSigMeshClient().destroyMesh(meshBean.getMeshId());
        }
        if (meshDevice != null) {
            meshDevice.unRegisterMeshDevListener();
            meshDevice.onDestroy();
        }
        meshBean = null;
        stopClient3();
    }

    public void addDevListener(String devId, IDevListener devListener) {
        devListeners.put(devId, devListener);
    }

    /**
     * The entry is removed only when it equals the listener passed in, so an older caller cannot
     * drop a listener that a later addDevListener stored under the same id.
     */
    public void removeDevListener(String devId, IDevListener devListener) {
        IDevListener dl = devListeners.get(devId);
        if (dl != null && devListener.equals(dl)) {
            devListeners.remove(devId);
        }
    }

    /**
     * When connected, the local query is sent with a null callback; otherwise startClient3 runs
     * and may set up the mesh from scratch.
     */
    public void refreshOnlineStatus() {
        if (TuyaHomeSdk.getTuyaSigMeshClient().getStatus() == MeshClientStatusEnum.CONNECTED) {
            if (meshDevice != null) {
                meshDevice.queryAllOnLineStatusByLocal(null);
            }
        } else {
            startClient3();
        }
    }
}
