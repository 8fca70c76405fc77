/*
 * Looks up the mesh service by class name and returns its device panel launch args for the
 * activity and device, cast to BaseLaunchArgs, or null when no service is registered.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.mesh.BlueMeshService;

public class BlueMeshHelper {

    public static BaseLaunchArgs getBlueMeshPresenter(Activity activity, String devId) {
        BlueMeshService service = (BlueMeshService) ServiceLocator2.getInstance().getService(BlueMeshService.class.getName());
        if (service != null) {
            return (BaseLaunchArgs) service.getDevicePanelLaunchArgs(activity, devId);
        } else {
            return null;
        }
    }
}
