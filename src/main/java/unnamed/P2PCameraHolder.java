/*
 * Holds a single P2P camera shared across the process. getP2P creates it on first use from the
 * provider id, using double-checked locking on a volatile field. destroyP2P shuts it down and
 * clears the field.
 */
package unnamed;

import com.tuya.smart.camera.ipccamerasdk.p2p.ICameraP2P;

public class P2PCameraHolder {

    public static volatile ICameraP2P p2pCamera;

    public static ICameraP2P getP2P(int camertProvider) {
        if (p2pCamera == null) {
            synchronized (P2PCameraHolder.class) {
                if (p2pCamera == null) {
                    // If creation fails, the error is printed, the field stays null, null is
                    // returned and the next call tries again. Once an instance exists, the
                    // provider argument is ignored.
                    try {
                        p2pCamera = (ICameraP2P) CameraProviderLoader.getPlayerClass(camertProvider).getConstructor().newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return p2pCamera;
    }

    public static void destroyP2P() {
        if (p2pCamera != null) {
            p2pCamera.destroyP2P();
            p2pCamera = null;
        }
    }
}
