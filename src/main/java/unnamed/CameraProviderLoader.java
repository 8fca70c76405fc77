/*
 * Resolves an integer camera provider id to the player implementation class, loading that class
 * reflectively by name with Class.forName.
 */
package unnamed;

public class CameraProviderLoader {

    // Maps the provider id to the camera implementation class.
    public static Class getPlayerClass(int camertProvider) throws ClassNotFoundException {
        String className = null;
        switch (camertProvider) {
            case 1:
                className = "com.tuya.smart.camera.camerasdk.IPCTutkP2PCamera";
                break;
            case 2:
                className = "com.tuya.smart.camera.ipccamerasdk.IPCTuyaP2PCamera";
                break;
            case 3:
                className = "com.tuya.smart.camera.ipccamerasdk.IPCTuyaStationP2PCamera";
                break;
            case 4:
                className = "com.tuya.smart.ipc.fisheye.sdk.EapilCameraPlayer";
                break;
            default:
                throw new RuntimeException("provider is not support!!!");
        }

        Class c = Class.forName(className);
        return c;
    }
}
