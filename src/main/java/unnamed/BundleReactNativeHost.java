/*
 * Host for screens that load a whole panel bundle. Its bundle id holds the path set by
 * TrackedActivityDelegate, which FileUrlUtil.toFileUrl converts into the location given to the
 * instance manager. The camera package is added only when the config asks for it and the service
 * is registered.
 */
package unnamed;

import android.app.Application;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.facebook.react.ReactPackage;
import com.tuya.smart.camera.rctpackage.caller.api.CameraRCTPackageCallerService;

import java.util.ArrayList;
import java.util.List;

public class BundleReactNativeHost extends BaseReactNativeHost {

    public BundleReactNativeHost(Application application, HostConfig hostConfig) {
        super(application, hostConfig);
    }

    @Nullable
    @Override
    public String getJSBundleFile() {
        String bundleId = getConfig().getBundleId();
        // A null or empty id falls back to the parent's path. If that is null,
        // createReactInstanceManager uses the asset name.
        if (!TextUtils.isEmpty(bundleId)) {
            return FileUrlUtil.toFileUrl(bundleId);
        }
        return super.getJSBundleFile();
    }

    @Override
    public List<ReactPackage> getPackages() {
        ArrayList<ReactPackage> packages = new ArrayList<>();
        packages.addAll(super.getPackages());
        // Both conditions are required: the config flag comes from the intent in
        // TrackedActivityDelegate, and the service must be present in the locator.
        if (getConfig().isCameraEnabled()) {
            CameraRCTPackageCallerService service =
                    (CameraRCTPackageCallerService) ServiceLocator.getInstance().getService(CameraRCTPackageCallerService.class.getName());
            if (service != null) {
                packages.add(service.createReactPackage());
            }
        }
        return packages;
    }
}
