/*
 * Host for preloaded split-bundle instances. It points at the base bundle inside the symlink
 * directory named by its bundle id and starts in PRE_LOAD state, so the context can be built
 * before any activity exists. It turns developer support off and adds the camera package whenever
 * that service is registered.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.tuya.smart.camera.rctpackage.caller.api.CameraRCTPackageCallerService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

public class BaseBundleReactNativeHost extends BaseReactNativeHost {

    public BaseBundleReactNativeHost(Application application, HostConfig hostConfig) {
        super(application, hostConfig);
    }

    @Nullable
    @Override
    public String getJSBundleFile() {
        // Bundle id "0" gives rnDir/0/ + BUNDLE_DIR + "base.jsbundle". A null or empty id falls
        // back to the parent's path.
        String bundleId = getConfig().getBundleId();
        if (!TextUtils.isEmpty(bundleId)) {
            return RnBundleFiles.getRnDir() + File.separator + bundleId + File.separator + BundleConstants.BUNDLE_DIR + "base.jsbundle";
        }
        return super.getJSBundleFile();
    }


    @Override
    public LifecycleState getInitialLifecycleState() {
        // Replaces the BEFORE_CREATE default read in createReactInstanceManager, so the context
        // can exist before an activity attaches.
        return LifecycleState.PRE_LOAD;
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // Fixed to false regardless of debug preference or config, so createReactInstanceManager
        // always installs the crash-reporting handler for this host.
        return false;
    }

    @Override
    public List<ReactPackage> getPackages() {
        ArrayList<ReactPackage> packages = new ArrayList<>();
        packages.addAll(super.getPackages());
        // Unlike BundleReactNativeHost, this does not check the config's camera flag; the package
        // is added whenever the service is found.
        CameraRCTPackageCallerService service =
                (CameraRCTPackageCallerService) ServiceLocator.getInstance().getService(CameraRCTPackageCallerService.class.getName());
        if (service != null) {
            packages.add(service.createReactPackage());
        }
        return packages;
    }
}
