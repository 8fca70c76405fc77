/*
 * Runs a React Native screen from a split bundle. On the first getReactNativeHost call it takes a
 * host that BaseBundleManager already loaded with the base bundle. Once that host's React context
 * exists, it loads the business bundle from the same symlink directory on the JS thread, then
 * registers the component on the UI thread. A splash dialog is shown in loadApp and removed 150 ms
 * after the first layout that follows registration. onCreate asks the manager to prepare another
 * host for a later screen, and onDestroy returns the symlink id so it can be reused.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewTreeObserver;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactContext;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

/**
 * 使用拆包分别加载基础/业务包的ActivityDelegate
 * 基础jsbundle包 >> 加载reactContext >> 加载业务jsbundle包 >> 注册业务组件
 */
public class BaseBundleActivityDelegate extends RctActivityDelegate {

    /**
     * Shown at the start of loadApp and dismissed only from the layout listener in
     * loadBusinessBundle.
     */
    private SplashDialogHelper startupTracker = new SplashDialogHelper();

    /** 业务jsbundle的软链id */
    private int symlinkId = -1;

    /** 注册组件标记 */
    private boolean appLoaded;

    public BaseBundleActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first because, when a main component name is set, it reaches loadApp
        // and getReactNativeHost, which takes the waiting holder out of the queue. preloadBundle
        // then finds the queue empty and schedules the next host. Called the other way round,
        // preloadBundle would return early, because a holder would still be queued.
        super.onCreate(savedInstanceState);
        // 准备就绪下次执行
        BaseBundleManager.getInstance().preloadBundle();
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        // The host is fixed on the first call. The holder's symlink id is kept with it so that the
        // business bundle path and releaseId in onDestroy both refer to the host's own directory.
        if (reactNativeHost == null) {
            BaseBundleHolder bundleHolder = BaseBundleManager
                    .getInstance()
                    .pollReadyBundle();
            symlinkId = bundleHolder.getSymlinkId();
            reactNativeHost = bundleHolder.getHost();
        }
        return reactNativeHost;
    }

    @Override
    public void loadApp(String appKey) {
        // Shown before the root view exists, so the dialog covers the whole wait until the
        // registered app first lays out.
        startupTracker.show(activity);

        if (rootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        rootView = createRootView();
        // The content view is set here, before any React app is started, because component
        // registration is deferred until the business bundle has been evaluated.
        activity.setContentView(rootView);

        final ReactInstanceManager manager = getReactNativeHost().getReactInstanceManager();
        // The preloaded context may already be built, or may still be building in the background.
        // In the second case a one-shot listener waits for it and continues from there.
        ReactContext current = manager.getCurrentReactContext();
        if (current == null) {
            manager.addReactInstanceEventListener(new ReactInstanceManager.ReactInstanceEventListener() {
                @Override
                public void onReactContextInitialized(ReactContext reactContext) {
                    // Removed on first delivery, so a later context re-creation does not load the
                    // business bundle into this screen a second time.
                    manager.removeReactInstanceEventListener(this);
                    loadBusinessBundle(reactContext, appKey);
                }
            });
            return;
        }
        loadBusinessBundle(current, appKey);
    }

    /**
     * Expects rootView to be set already, which loadApp does. A null context leaves the screen
     * empty and keeps the splash showing.
     */
    private void loadBusinessBundle(final ReactContext context, final String appKey) {
        if (context != null) {
            context.onHostCreate(activity);

            // Both timing events for this screen are measured from this moment, the start of
            // business loading.
            long startTime = System.currentTimeMillis();

            // 新建一个布局观察者
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // appLoaded becomes true only after startReactApplication. The first layout
                    // after that reports the event and clears the flag, and every later layout
                    // does nothing, even though the listener stays attached.
                    if (appLoaded) {
                        appLoaded = false;
                        DeviceStatReporter.reportEvent(activity, startTime, "1", "4dE5EKaIZlxiUDzhSnryl");

                        // 150ms后执行移除起始页
                        Observable.timer(150L, TimeUnit.MILLISECONDS)
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        // The 150 ms delay after the first registered layout gives
                                        // the view time to draw before the splash is removed.
                                        startupTracker.dismiss(activity);
                                    }
                                });
                    }
                }
            });

            // The script is evaluated on the JS queue thread, and the third argument true loads it
            // synchronously. As a result the business bundle has run before the UI-thread
            // registration below is posted.
            context.runOnJSQueueThread(new Runnable() {
                @Override
                public void run() {
                    // With symlinkId 3 this is rnDir/3/android.busi.jsbundle, inside the directory
                    // BaseBundleManager prepared for that id.
                    String bundlePath = RnBundleFiles.getRnDir() + File.separator + symlinkId + File.separator + "android.busi.jsbundle";
                    // The instance is cast to CatalystInstanceImpl because jniLoadScriptFromFile
                    // is not part of the CatalystInstance interface.
                    CatalystInstance instance = context.getCatalystInstance();
                    // 在JS线程同步加载业务bundle
                    ((CatalystInstanceImpl) instance).jniLoadScriptFromFile(bundlePath, "", true);

                    // Second timing event, sent once the business bundle has finished loading.
                    DeviceStatReporter.reportEvent(activity, startTime, "1", "25a34577024c0354260420d454760c63");

                    // startReactApplication touches views, so it is posted back to the UI queue
                    // thread.
                    context.runOnUiQueueThread(new Runnable() {
                        @Override
                        public void run() {
                            // 进入注册组件流程
                            rootView.startReactApplication(
                                    getReactNativeHost().getReactInstanceManager(),
                                    appKey,
                                    getLaunchOptions());
                            // Set after registration, so the layout listener only reacts to
                            // layouts of the running app.
                            appLoaded = true;
                            // The host was created in PRE_LOAD state, so this moves the context to
                            // the activity's current lifecycle state.
                            rootView.getReactInstanceManager().moveReactContextToCurrentLifecycleState();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // -1 means no holder was ever taken, so there is no id to give back.
        if (symlinkId != -1) {
            // 销毁组件时释放当前id
            BaseBundleManager
                    .getInstance()
                    .releaseId(symlinkId);
        }
    }
}
