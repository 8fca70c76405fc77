/*
 * Lazily creates and caches one cloud camera, one P2P camera and one MQTT device manager for the
 * whole process, and tears all three down in release. The instance lives in a nested holder class,
 * so it is built on the first getInstance call under the JVM's thread-safe class initialisation.
 */
package unnamed;

import com.tuya.smart.camera.devicecontrol.ITuyaMqttCameraDeviceManager;
import com.tuya.smart.camera.ipccamerasdk.cloud.ITYCloudCamera;
import com.tuya.smart.camera.ipccamerasdk.cloud.TYCloudCamera;
import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

public class CameraSdkManager {

    private ITYCloudCamera cloudCamera;
    private ICameraP2P p2pCamera;
    private ITuyaMqttCameraDeviceManager mqttDeviceManager;
    private String mqttDevId;


    static class SingletonHolder {
        private static CameraSdkManager instance = new CameraSdkManager();
    }

    private CameraSdkManager() {
    }

    public static CameraSdkManager getInstance() {
        return CameraSdkManager.SingletonHolder.instance;
    }

    public ITYCloudCamera getCloudCamera() {
        if (cloudCamera == null) {
            cloudCamera = new TYCloudCamera();
        }
        return cloudCamera;
    }

    /**
     * Built by reflection from the no-arg constructor of the class CameraProviderLoader returns
     * for playerType. Once cached, later playerType values are ignored until release, and a
     * construction failure is printed and leaves null to be returned.
     */
    public ICameraP2P getP2PCamera(int playerType) {
        if (p2pCamera == null)
            try {
                p2pCamera = (ICameraP2P) CameraProviderLoader.getPlayerClass(playerType).getConstructor().newInstance();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        return p2pCamera;
    }

    public ITuyaMqttCameraDeviceManager getMqttDeviceManager(String devId) {
        // A new manager, given this instance, is built whenever a different devId is requested.
        if (mqttDeviceManager == null || !devId.equals(mqttDevId)) {
            mqttDeviceManager = new MqttCameraDeviceManager(devId, this);
            mqttDevId = devId;
        }

        return mqttDeviceManager;
    }

    public void release() {
        if (cloudCamera != null) {
            cloudCamera.deinitCloudCamera();
        }
        if (p2pCamera != null) {
            p2pCamera.destroyP2P();
        }
        if (mqttDeviceManager != null) {
            mqttDeviceManager.onDestroy();
        }
        p2pCamera = null;
        cloudCamera = null;
        mqttDeviceManager = null;

    }


}
