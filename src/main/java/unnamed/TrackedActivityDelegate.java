/*
 * Delegate for panels loaded as one whole bundle. On first use it builds a BundleReactNativeHost
 * from intent extras. loadApp shows a splash, reports one timing event when the context is
 * initialised and another on the first layout after that, and dismisses the splash 150 ms after
 * that layout, or at destroy if sooner.
 */
package unnamed;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.ViewTreeObserver;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;

public class TrackedActivityDelegate extends RctActivityDelegate {

    private boolean contextReady = false;
    private SplashDialogHelper startupTracker = new SplashDialogHelper();

    public TrackedActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
    }

    @Override
    public void loadApp(String appKey) {
        startupTracker.show(activity);
        super.loadApp(appKey);
        // Taken after super.loadApp has started the app, so both events measure from that point.
        long startTime = System.currentTimeMillis();

        // The context is built in the background after startReactApplication, so this listener
        // still catches its initialisation.
        getReactInstanceManager().addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
            @Override
            public void onReactContextInitialized(ReactContext context) {
                contextReady = true;
                DeviceStatReporter.reportEvent(activity, startTime, "0", "25a34577024c0354260420d454760c63");
            }
        });

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Only the first layout after context initialisation reports; the flag is cleared
                // at once.
                if (contextReady) {
                    contextReady = false;
                    DeviceStatReporter.reportEvent(activity, startTime, "0", "4dE5EKaIZlxiUDzhSnryl");
                    // postDelayed on the root view runs the dismissal on the UI thread.
                    rootView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissSplash();
                        }
                    }, 150L);
                }
            }
        });
    }

    /**
     * The field is nulled after dismissing, so whichever of the timer and onDestroy comes second
     * does nothing.
     */
    private void dismissSplash() {
        if (startupTracker != null) {
            startupTracker.dismiss(activity);
            startupTracker = null;
        }
    }

    @Override
    public void onDestroy() {
        dismissSplash();
        super.onDestroy();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // Built once per delegate from the activity's intent extras: UI path as bundle id, debug
        // flag and camera need.
        if (reactNativeHost == null) {
            reactNativeHost = new BundleReactNativeHost(ServiceLocator.getApplication(),
                    HostConfig.create()
                            .setBundleId(ActivityIntentExtras.getUiPath(activity))
                            .setDevSupport(ActivityIntentExtras.isDebug(activity))
                            .setCameraEnabled(ActivityIntentExtras.isCameraNeeded(activity)));
        }
        return reactNativeHost;
    }
}
