/*
 * Static helpers that reach the mesh service's more-manager through the service locator and use it
 * to build more-menu presenters for a device or a group. Each factory returns null when the
 * service or its manager is absent, so callers must handle null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.tuya.smart.mesh.BlueMeshService;
import com.tuya.smart.mesh.IBlueMeshMoreManager;
import com.tuya.smart.panel.base.view.IPanelMoreView;

public final class BlueMeshMoreHelper {

    /**
     * Returns null when the service is not registered; otherwise it returns whatever manager the
     * service gives back.
     */
    public static IBlueMeshMoreManager getBlueMeshMoreManager() {
        BlueMeshService service = (BlueMeshService) ServiceLocator2.getInstance().getService(BlueMeshService.class.getName());
        if (service != null) {
            return service.getMoreManager();
        }
        return null;
    }

    public static PanelMorePresenter createPanelMorePresenter(Context context, Intent intent, IPanelMoreView panelMoreView) {
        IBlueMeshMoreManager blueMeshMoreManager = getBlueMeshMoreManager();
        if (blueMeshMoreManager != null) {
            // The manager's result is cast to PanelMorePresenter, so the returned object must be
            // of that type.
            return (PanelMorePresenter) blueMeshMoreManager.createDeviceMorePresenter(context, intent, panelMoreView);
        }

        return null;
    }

    public static PanelMorePresenter createGroupMorePresenter(Context context, Intent intent, IPanelMoreView panelMoreView) {
        IBlueMeshMoreManager blueMeshMoreManager = getBlueMeshMoreManager();
        if (blueMeshMoreManager != null) {
            return (PanelMorePresenter) blueMeshMoreManager.createGroupMorePresenter(context, intent, panelMoreView);
        }

        return null;
    }
}
