/*
 * Ties both mesh client managers to the current home. A family change releases the BLE mesh and
 * the SIG mesh, and either home-detail callback starts both clients again for the new home. The
 * family service comes from ServiceLocator2, and observers take effect only after
 * registerObservers is called. Activity lifecycle tracking is a separate register and unregister
 * pair on the application.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.commonbiz.api.family.AbsFamilyService;
import com.tuya.smart.commonbiz.api.family.OnFamilyChangeObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailExObserver;
import com.tuya.smart.commonbiz.api.family.OnFamilyDetailObserver;
import com.tuya.smart.home.sdk.bean.HomeBean;

public class MeshGlobalManager implements OnFamilyChangeObserver, OnFamilyDetailExObserver {

    static class InstanceHolder {
        private static MeshGlobalManager instance = new MeshGlobalManager();
    }


    public static MeshGlobalManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * One tracker object, so unregisterLifecycleCallbacks removes the same instance
     * registerLifecycleCallbacks added.
     */
    private ActivityLifecycleTracker lifecycleObserver = new ActivityLifecycleTracker();


    /**
     * When the locator returns null, both observer methods do nothing.
     */
    private AbsFamilyService familyService;

    public MeshGlobalManager() {
        familyService = ServiceLocator2.getInstance().getService(AbsFamilyService.class.getName());
    }

    /**
     * Only releases; the start methods read the current home id later, when a detail callback
     * arrives.
     */
    @Override
    public void onCurrentFamilyChanged(long departPreId, String currentAreaId) {
        L.d("MeshGlobalManager", "home change  familyId :" + departPreId);
        BlueMeshClientManager.getInstance().releaseMesh();
        SigMeshClientManager.getInstance().releaseMesh();
    }

    /**
     * Same body as onFamilyDetail: logs the home id and starts both clients.
     */
    @Override
    public void a(HomeBean bean) {
        L.d("MeshGlobalManager", "home change2  familyId :" + bean.getHomeId());
        BlueMeshClientManager.getInstance().startClient2();
        SigMeshClientManager.getInstance().startClient3();
    }

    @Override
    public void onFamilyDetail(HomeBean bean) {
        L.d("MeshGlobalManager", "home change3  familyId :" + bean.getHomeId());
        BlueMeshClientManager.getInstance().startClient2();
        SigMeshClientManager.getInstance().startClient3();
    }


    public void registerObservers() {
        if (familyService != null) {
            familyService.registerFamilyChangeObserver((OnFamilyChangeObserver) this);
            familyService.registerFamilyDetailObserver((OnFamilyDetailObserver) this);
        }
    }

    public void unregisterObservers() {
        if (familyService != null) {
            familyService.unregisterFamilyChangeObserver((OnFamilyChangeObserver) this);
            familyService.unregisterFamilyDetailObserver((OnFamilyDetailObserver) this);
        }
    }


    public void registerLifecycleCallbacks() {
        ServiceLocator.getApplication().registerActivityLifecycleCallbacks(lifecycleObserver);
    }

    public void unregisterLifecycleCallbacks() {
        ServiceLocator.getApplication().unregisterActivityLifecycleCallbacks(lifecycleObserver);
    }

}
