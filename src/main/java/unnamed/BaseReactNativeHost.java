/*
 * Base React Native host for panel screens. createReactInstanceManager builds the instance manager
 * from overridable hooks: packages, bundle file or asset name, developer support and initial
 * lifecycle state. The packages are the main package, the plugin packages registered for the
 * "panel" biz type, and the map package placed last. When developer support is off, native module
 * exceptions go to a handler that reports the crash with device details and closes the activity.
 * Subclasses supply the bundle location through HostConfig.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.facebook.infer.annotation.Assertions;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.panel.reactnative.R;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.statapi.StatService;
import com.tuya.smart.xplatform.PlatformPluginManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseReactNativeHost extends ReactNativeHost {

    /**
     * Set once in the constructor and read through getConfig by subclasses.
     */
    private HostConfig config;

    BaseReactNativeHost(Application application, HostConfig config) {
        super(application);
        this.config = config;
    }

    @Override
    public boolean getUseDeveloperSupport() {
        // The stored debug preference is consulted only in debug builds, while the config flag can
        // enable developer support in any build.
        boolean isDebug = false;
        if (AppConfig.isDebug) {
            isDebug = AppPreferences.getBoolean("tyrct_is_rn_debug", false);
        }
        return isDebug || config.isDevSupport();
    }

    @Override
    public List<ReactPackage> getPackages() {
        // A new list is built on every call, with new package instances.
        List<ReactPackage> result = new ArrayList<>();
        result.add(new MainReactPackage());

        // The constructor set is static, so plugin classes are looked up once per process and
        // shared by every host. A class without a public no-argument constructor is logged and
        // skipped.
        if (packageConstructors.size() == 0) {
            Set<Class> packageClassList = PlatformPluginManager
                    .instance(getApplication())
                    .getRctPackageByBizType("panel");

            if (packageClassList != null && packageClassList.size() > 0) {
                Constructor con;
                for (Class clazz : packageClassList) {
                    try {
                        con = clazz.getConstructor();
                        packageConstructors.add(con);
                    } catch (NoSuchMethodException e) {
                        L.e("getPackages", e.getMessage());
                    }
                }
            }
        }

        ReactPackage mapPackage = null;

        if (packageConstructors.size() > 0) {
            for (Constructor<ReactPackage> con : packageConstructors) {
                ReactPackage p = null;
                try {
                    p = con.newInstance();
                    // The map package is recognised by its simple class name and held back so it
                    // can be appended after all the others.
                    if (TextUtils.equals("TYRCTAMapPackage", p.getClass().getSimpleName())) {
                        mapPackage = p;
                    } else {
                        result.add(p);
                    }
                } catch (InstantiationException e) {
                    L.e("getPackages", e.getMessage());
                } catch (IllegalAccessException e) {
                    L.e("getPackages", e.getMessage());
                } catch (InvocationTargetException e) {
                    L.e("getPackages", e.getMessage());
                }
            }
        }

        if (mapPackage != null) {
            result.add(mapPackage); // 置于最后
        }

        return result;
    }

    /**
     * A HashSet has no defined iteration order, so apart from the map package the package order is
     * not fixed.
     */
    private static Set<Constructor<ReactPackage>> packageConstructors = new HashSet<>();

    @Override
    public ReactInstanceManager createReactInstanceManager() {
        // Each builder input comes from a hook method, so subclasses change it by overriding that
        // method rather than this one.
        ReactInstanceManagerBuilder builder =
                ReactInstanceManager.builder()
                        .setApplication(getApplication())
                        .setJSMainModulePath(getJSMainModuleName())
                        .setUseDeveloperSupport(getUseDeveloperSupport())
                        .setRedBoxHandler(getRedBoxHandler())
                        .setJavaScriptExecutorFactory(getJavaScriptExecutorFactory())
                        .setUIImplementationProvider(getUIImplementationProvider())
                        .setInitialLifecycleState(getInitialLifecycleState());

        // In developer mode React Native's own error handling is left in place; otherwise the
        // reporting handler below is installed.
        if (!getUseDeveloperSupport()) {
            builder.setNativeModuleCallExceptionHandler(createExceptionHandler());
        }

        for (ReactPackage reactPackage : getPackages()) {
            builder.addPackage(reactPackage);
        }

        // get jsbundle file path.
        String jsBundleFile = getJSBundleFile();
        // The path is written to preferences before the null check, so a null path is stored as
        // well.
        AppPreferences.set("rn_jsbundle_file_path", jsBundleFile);
        // A null bundle file path falls back to the asset name, and assertNotNull throws if that
        // is null too.
        if (jsBundleFile != null) {
            builder.setJSBundleFile(jsBundleFile);
        } else {
            builder.setBundleAssetName(Assertions.assertNotNull(getBundleAssetName()));
        }
        return builder.build();
    }

    /**
     * Hook read by createReactInstanceManager; BaseBundleReactNativeHost overrides it with
     * PRE_LOAD.
     */
    public LifecycleState getInitialLifecycleState() {
        return LifecycleState.BEFORE_CREATE;
    }

    private NativeModuleCallExceptionHandler createExceptionHandler() {
        return new NativeModuleCallExceptionHandler() {
            @Override
            public void handleException(Exception e) {
                // Nothing is reported or closed when there is no current context.
                ReactContext reactContext = getReactInstanceManager().getCurrentReactContext();
                if (reactContext != null) {
                    final Activity activity = reactContext.getCurrentActivity();

                    Map<String, Object> map = new HashMap<>();
                    if (activity != null) {
                        String devId = ActivityIntentExtras.getDevId(activity);
                        String uiId = ActivityIntentExtras.getUiId(activity);
                        if (uiId != null) map.put("uiId", uiId);

                        String uiVersion = ActivityIntentExtras.getUiPathAlt(activity);
                        if (uiVersion != null) map.put("uiVersion", uiVersion);

                        boolean split = ActivityIntentExtras.isSplit(activity);
                        // "1" for split mode, "0" otherwise.
                        map.put("mode", split ? "1" : "0");

                        long groupId = ActivityIntentExtras.getGroupId(activity);
                        if (devId != null && !TextUtils.isEmpty(devId)) {
                            map.put("devId", devId);
                            DeviceBean deviceBean = null;

                            // A group id of -1 means a single device, looked up directly.
                            // Otherwise the first device of the group supplies the version and
                            // product id.
                            if (groupId == -1) {
                                deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
                            } else {
                                GroupBean groupBean = TuyaHomeSdk.getDataInstance().getGroupBean(groupId);
                                if (groupBean != null && groupBean.getDeviceBeans() != null && groupBean.getDeviceBeans().size() > 0) {
                                    deviceBean = groupBean.getDeviceBeans().get(0);
                                }
                            }

                            if (deviceBean != null) {
                                map.put("rnVersion", deviceBean.getAppRnVersion());
                                map.put("pId", deviceBean.getProductId());
                            }
                        }
                    }
                    // The thread name is added whenever a context exists, even without an
                    // activity.
                    map.put("errorThread", Thread.currentThread().getName());

                    String content = stackTraceToString(e);
                    // The crash is reported only when a StatService is registered.
                    StatService statService = (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
                    if (statService != null) {
                        statService.reportRnCrash(content, map);
                    }
                    // The toast and finish run on the UI queue thread, because this handler may be
                    // called from another thread.
                    if (activity != null) {
                        reactContext.runOnUiQueueThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil2.showShortToast(getApplication(), getApplication().getString(R.string.ty_device_crash_tips));
                                activity.finish();
                            }
                        });
                    }
                    if (AppConfig.isDebug) {
                        L.e("ReactNativeCrash", content);
                    }
                }
            }
        };
    }

    /**
     * Returns the full printed stack trace; if printing it throws, the message of that exception
     * is returned instead.
     */
    private String stackTraceToString(Throwable exception) {
        String result = "";
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            exception.printStackTrace(pw);
            result = sw.toString();
            pw.close();
            sw.close();
        } catch (Exception e) {
            result = e.getMessage();
        }
        return result;
    }

    public HostConfig getConfig() {
        return config;
    }

    @Override
    public String getJSMainModuleName() {
        // Module name passed to the builder as the JS main module path.
        return "index.android";
    }
}
