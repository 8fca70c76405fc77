/*
 * Keeps the current home's BLE mesh in one shared instance and relays its events to per-device
 * listeners. startClient2 checks support and permissions, picks the first mesh of the home when
 * none is held, hands it to initMesh2 and, if the mesh lists devices, starts the SDK client one
 * second later. initMesh2 creates the mesh device and registers meshListener, which turns node ids
 * into device beans and calls the IDevListener stored under each device id. releaseMesh undoes
 * initMesh2 and stops the client, and initMesh2 calls it first whenever a mesh is already held.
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
import com.tuya.smart.sdk.api.IResultCallback;
import com.tuya.smart.sdk.api.bluemesh.IMeshDevListener;
import com.tuya.smart.sdk.bean.BlueMeshBean;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Manages the BLE mesh client of the current home.
 */
public class BlueMeshClientManager {


    /**
     * The nested holder creates the single instance on the first getInstance call, and class
     * initialisation makes that happen once.
     */
    static class InstanceHolder {
        private static BlueMeshClientManager instance = new BlueMeshClientManager();
    }

    /**
     * Handle for meshBean's mesh, used to resolve node ids to DeviceBeans; releaseMesh destroys it
     * but does not set it to null.
     */
    private ITuyaBlueMeshDevice meshDevice;

    /**
     * Mesh in use; null means none is set up, which makes startClient2 look one up and makes
     * onDpUpdate drop updates.
     */
    private BlueMeshBean meshBean;

    /**
     * Listeners keyed by device id, at most one per id; adding under an existing id replaces the
     * old one.
     */
    private Map<String, IDevListener> devListeners;

    /**
     * Made with the no-argument constructor, so it is bound to the Looper of the thread that
     * builds the instance.
     */
    private Handler handler;


    public static BlueMeshClientManager getInstance() {
        return InstanceHolder.instance;
    }

    public BlueMeshClientManager() {
        handler = new Handler();
        devListeners = new HashMap<>();
    }

    /**
     * When the device is a mesh Wi-Fi gateway and a mesh is held, every sub device of the held
     * mesh is notified too. Each gets its own bean's getIsOnline value rather than the online
     * argument, so their listeners refresh along with the gateway.
     */
    private void notifyDeviceStatus(DeviceBean subDevBean, boolean online) {

        if (subDevBean.isBleMeshWifi()) {
            IDevListener meshDevListener = devListeners.get(subDevBean.getDevId());
            if (meshDevListener != null) {
                meshDevListener.onStatusChanged(subDevBean.getDevId(), online);
            }
            if (meshBean != null) {
                List<DeviceBean> deviceBeanList = TuyaHomeSdk.getDataInstance().getSubDeviceBean(meshBean.getMeshId());
                for (DeviceBean deviceBean : deviceBeanList) {
                    IDevListener devListener = devListeners.get(deviceBean.getDevId());
                    if (devListener != null) {
                        devListener.onStatusChanged(deviceBean.getDevId(), deviceBean.getIsOnline());
                    }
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

        // devId is a node id here; resolving it through meshDevice lets the update reach the
        // listener stored under the real device id. Nothing is sent while meshBean is null or when
        // the node has no bean.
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

        // Either list may be null. Each known node is re-notified with the flag its DeviceBean now
        // holds, so the list a node arrived in does not itself decide the value passed on.
        @Override
        public void onStatusChanged(List<String> onlineDevList, List<String> offlineDevList, String wifiId) {
            if (onlineDevList != null) {
                L.d("MeshClientManager", "onStatusChanged  onLine:" + onlineDevList.toString());
            }
            if (offlineDevList != null) {
                L.d("MeshClientManager", "onStatusChanged  offline:" + offlineDevList.toString());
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

        // The id is used as the map key as received, with no bean lookup, so only a listener
        // stored under that exact id is called.
        @Override
        public void onDevInfoUpdate(String nodeId) {
            L.d("MeshClientManager", "onDevInfoUpdate:" + nodeId);
            IDevListener devListener = devListeners.get(nodeId);
            if (devListener != null) {
                devListener.onDevInfoUpdate(nodeId);
            }
        }

        // Same direct key lookup as onDevInfoUpdate.
        @Override
        public void onRemoved(String nodeId) {
            L.d("MeshClientManager", "onRemoved:" + nodeId);
            IDevListener devListener = devListeners.get(nodeId);
            if (devListener != null) {
                devListener.onRemoved(nodeId);
            }
        }
    };

    /**
     * Checks run in order: the is_need_blemesh_support flag, both Bluetooth permissions, then a
     * held mesh. A missing home bean returns silently; home id 0 or an empty mesh list logs and
     * returns. initMesh2 leaves meshBean null for an empty mesh id, hence the re-check after it.
     */
    public void startClient2() {
        L.e("MeshClientManager", "startClient");
        if (!TuyaSdk.getApplication().getResources().getBoolean(R.bool.is_need_blemesh_support)) {
            L.e("MeshClientManager", "mesh not support");
            return;
        }
        if (!PermissionChecker2.hasPermission(TuyaSdk.getApplication(), "android.permission.BLUETOOTH_ADMIN") || !PermissionChecker2.hasPermission(TuyaSdk.getApplication(), "android.permission.BLUETOOTH")) {
            L.e("MeshClientManager", "bluetooth permission not define");
            return;
        }
        if (meshBean == null) {
            BlueMeshBean bean = null;
            if (FamilyManager.getInstance().getCurrentHomeId() != 0) {
                ITuyaHome home = TuyaHomeSdk.newHomeInstance(FamilyManager.getInstance().getCurrentHomeId());
                if (home.getHomeBean() == null) {
                    return;
                }
                List<BlueMeshBean> list = home.getHomeBean().getMeshList();
                if (list != null && !list.isEmpty()) {
                    bean = list.get(0);
                }
            }
            if (bean == null) {
                L.e("MeshClientManager", "blueMeshBean is null");
                return;
            }
            initMesh2(bean);
            if (meshBean == null) {
                L.e("MeshClientManager", "blueMeshBean is invalid");
                return;
            }
        }

        // the client is only started when the mesh has sub devices
        List<DeviceBean> deviceBeans = TuyaHomeSdk.getDataInstance().getMeshDeviceList(meshBean.getMeshId());
        if (deviceBeans != null && !deviceBeans.isEmpty()) {
            // meshBean is read when the Runnable runs one second later, not when it is posted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TuyaHomeSdk.getTuyaBlueMeshClient().startClient(meshBean, 120000L);
                }
            }, 1000);
        }
    }

    /**
     * This and the two search methods act on the shared SDK client whether or not a mesh is held.
     */
    public void stopClient2() {
        TuyaHomeSdk.getTuyaBlueMeshClient().stopClient();
    }

    public void startSearch2() {
        TuyaHomeSdk.getTuyaBlueMeshClient().startSearch();
    }

    public void stopSearch2() {
        TuyaHomeSdk.getTuyaBlueMeshClient().stopSearch();
    }

    /**
     * A non-null bean first releases the held mesh, which also stops the client; null changes
     * nothing. A bean with an empty mesh id returns after that release, leaving meshBean null.
     */
    public void initMesh2(BlueMeshBean blueMesh) {
        L.d("MeshClientManager", "initMesh");
        if (meshBean != null && blueMesh != null) {
            releaseMesh();
        }
        if (blueMesh == null || TextUtils.isEmpty(blueMesh.getMeshId())) {
            return;
        }
        meshBean = blueMesh;
        meshDevice = TuyaHomeSdk.newBlueMeshDeviceInstance(meshBean.getMeshId());
        meshDevice.registerMeshDevListener(meshListener);
        TuyaHomeSdk.getTuyaBlueMeshClient().initMesh(meshBean.getMeshId(), AppConfig.appKey);
    }

    /**
     * Tears down in reverse of initMesh2: SDK mesh, then listener and device handle, then
     * meshBean; the client is stopped even when nothing was held.
     */
    public void releaseMesh() {
        if (meshBean != null) {
            TuyaHomeSdk.getTuyaBlueMeshClient().destroyMesh(meshBean.getMeshId());
        }
        if (meshDevice != null) {
            meshDevice.unRegisterMeshDevListener();
            meshDevice.onDestroy();
        }
        meshBean = null;
        stopClient2();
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
     * The local query's callback ignores both outcomes. When the client is not connected,
     * startClient2 runs instead and may set up the mesh from scratch.
     */
    public void refreshOnlineStatus() {
        if (TuyaHomeSdk.getTuyaBlueMeshClient().getStatus() == MeshClientStatusEnum.CONNECTED) {
            if (meshDevice != null) {
                meshDevice.queryAllOnLineStatusByLocal(new IResultCallback() {
                    @Override
                    public void onError(String code, String error) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
            }
        } else {
            startClient2();
        }
    }
}
