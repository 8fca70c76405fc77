/*
 * Static entry points into the mesh module. Each method fetches BlueMeshService from
 * ServiceLocator2, then either creates a device or group panel bridge or hands a named command to
 * the service's more-manager. When the service is not registered, the factory methods return null,
 * and the command methods report failure through the callback's onError instead of throwing.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.mesh.BlueMeshService;
import com.tuya.smart.mesh.IBlueMeshMoreManager;
import com.tuya.smart.sdk.api.IResultCallback;

import java.util.ArrayList;

public class BlueMeshHelper2 {

    public static BasePanelPresenter getMeshController(Activity activity, String gatewayIdOrUuid) {
        BlueMeshService meshService = (BlueMeshService) ServiceLocator2.getInstance().getService(BlueMeshService.class.getName());
        if (meshService != null) {
            // The bridge is cast to BasePanelPresenter, so the service must create objects of that
            // type.
            return (BasePanelPresenter) meshService.createDevicePanelBridge(activity, gatewayIdOrUuid);
        }

        return null;
    }

    public static BasePanelPresenter getGroupMeshController(Activity activity, String gatewayIdOrUuid, long groupId) {
        BlueMeshService meshService = (BlueMeshService) ServiceLocator2.getInstance().getService(BlueMeshService.class.getName());
        if (meshService != null) {
            // The group id selects which group the bridge controls, on the gateway given by id or
            // uuid.
            return (BasePanelPresenter) meshService.createGroupPanelBridge(activity, gatewayIdOrUuid, groupId);
        }
        return null;
    }

    public static IBlueMeshMoreManager getMoreManager() {
        BlueMeshService meshService = (BlueMeshService) ServiceLocator2.getInstance().getService(BlueMeshService.class.getName());
        if (meshService != null) {
            return meshService.getMoreManager();
        }
        return null;
    }

    public static void sendMoreCommand(String gatewayIdOrUuid, String mthName, IResultCallback callback) {
        IBlueMeshMoreManager manager = getMoreManager();
        if (manager != null) {
            // Hands the gateway id, method name and callback to the manager's removeSubDevice. The
            // callback must be non-null, because the else branch calls it directly.
            manager.removeSubDevice(gatewayIdOrUuid, mthName, callback);
        } else {
            // An empty error code with a text message signals that the mesh module is absent.
            callback.onError("", "MeshMoreManager not find");
        }
    }

    public static void sendMoreCommandWithArgs(String gatewayUuId, String mthName, ArrayList<Object> params, IResultCallback callback) {
        IBlueMeshMoreManager manager = getMoreManager();
        if (manager != null) {
            // The argument list is passed through as is, together with the method name, to
            // querySubDeviceDps.
            manager.querySubDeviceDps(gatewayUuId, mthName, params, callback);
        } else {
            callback.onError("", "MeshMoreManager not find");
        }
    }

}
