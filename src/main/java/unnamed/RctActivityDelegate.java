/*
 * Base activity delegate for React Native panels. onCreate loads the icon font, colours the status
 * bar black and builds launch arguments from intent extras. It then decides whether React runs at
 * all: for a restored activity that is not yet marked restored, it opens the home scheme, and the
 * lifecycle overrides do nothing. loadApp keeps the root view in a field for subclasses, and
 * getLaunchOptions assembles the initial props and reports them as an event. onDestroy unmounts
 * the view and clears the host.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.facebook.react.views.text.ReactFontManager;
import com.tuya.smart.commonbiz.api.iconfont.AbsIconFontService;
import com.tuya.smart.statapi.StatService;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * ReactNative ActivityDelegate
 * 处理 ReactRootView 加载/销毁事件,字体库,状态栏颜色,启动参数等
 */
public class RctActivityDelegate extends ReactActivityDelegate {

    /**
     * Kept in this class because subclasses use it for views, intent extras and event reporting.
     */
    protected final Activity activity;

    /**
     * Cached by the getReactNativeHost overrides in subclasses, so each delegate creates or takes
     * one host.
     */
    protected ReactNativeHost reactNativeHost;

    /** 冷启动时根据是否杀死状态调整执行react */
    protected boolean shouldRunReact;

    /** ReactView实例  加载销毁相关 全局引用 */
    ReactRootView rootView;

    private BaseLaunchArgs launchHelper;

    public RctActivityDelegate(Activity activity, @Nullable String mainComponentName) {
        super(activity, mainComponentName);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        loadIconFont();
        StatusBarUtil.setStatusBarColor(activity, Color.parseColor("#000000"));

        //初始化launchHelper
        launchHelper = createLaunchHelper(
                new MeshTarget.Builder()
                        .setDevId(ActivityIntentExtras.getDevId(activity))
                        .setGroupId(ActivityIntentExtras.getGroupId(activity))
                        .setEnabled(ActivityIntentExtras.isVirtualDevice(activity))
                        .build());

        // 无保存状态、已标记恢复或未要求恢复时执行react
        shouldRunReact = savedInstanceState == null
                || RestoreState.getInstance().isRestored()
                || !savedInstanceState.getBoolean("restore", false);

        // 按需执行创建
        if (shouldRunReact) {
            // ReactActivityDelegate.onCreate calls loadApp when a main component name was given.
            super.onCreate(savedInstanceState);
        } else {
            //如果应用被杀,则打开首页,不再执行其他后续逻辑
            RouteUtils.openScheme(new SchemeRequest(activity, "home"));
        }
    }

    /**
     * 相较ReactActivityDelegate 保存RootView引用,供子类捕获layout事件
     */
    @Override
    public void loadApp(String appKey) {
        if (rootView != null) {
            throw new IllegalStateException("Cannot loadApp while app is already running.");
        }
        rootView = createRootView();
        // The app is started before the view is attached; BaseBundleActivityDelegate overrides
        // this to attach first and register later.
        rootView.startReactApplication(
                getReactNativeHost().getReactInstanceManager(),
                appKey,
                getLaunchOptions());
        activity.setContentView(rootView);
    }

    /**
     * Skipped when React did not run, so the instance manager is never resumed for a screen with
     * no app.
     */
    @Override
    public void onResume() {
        // 按需执行暂停/恢复
        if (shouldRunReact) super.onResume();
    }

    @Override
    public void onPause() {
        // 按需执行暂停/恢复
        if (shouldRunReact) super.onPause();
    }

    @Override
    public Bundle getLaunchOptions() {
        // launchHelper is null when the mesh type is not 1 to 4; then an empty bundle is returned.
        if (launchHelper != null) {
            Bundle mLaunchBundle = launchHelper.buildLaunchBundle();
            // devInfo gets its ui fields before reporting, so the event includes them.
            putDevInfo(mLaunchBundle);

            StatService statService =
                    (StatService) ServiceLocator.getInstance().getService(StatService.class.getName());
            if (null != statService) {
                String customEvent = "9e7d74c3fe6603225648cec2f58557ca";

                // 启动参数转为字符串事件信息
                Map<String, String> event = new HashMap<>();

                // Every non-null top-level value is flattened with toString into the string map.
                Set<String> sets = mLaunchBundle.keySet();
                for (String strKey : sets) {
                    Object obj = mLaunchBundle.get(strKey);
                    if (null != obj) {
                        event.put(strKey, obj.toString());

                    }

                }

                statService.event(customEvent, event);

            }


            Intent intent = activity.getIntent();
            if (intent != null) {
                // extraInfo is added after the event is sent, so it reaches the app but not the
                // report.
                Bundle extraInfo = intent.getBundleExtra("extraInfo");
                if (extraInfo != null) {
                    mLaunchBundle.putBundle("extraInfo", extraInfo);
                }
            }
            return mLaunchBundle;
        }
        return new Bundle();
    }

    private void putDevInfo(Bundle mLaunchBundle) {
        // Does nothing without a devInfo bundle. uiId "abc" with uiVERSION "2.0" gives ui
        // "abc_2.0", and a missing version gives "abc_null".
        if (mLaunchBundle != null && mLaunchBundle.getBundle("devInfo") != null) {
            Bundle devInfo = mLaunchBundle.getBundle("devInfo");

            if (activity != null && activity.getIntent() != null) {
                String uiId = ActivityIntentExtras.getUiId(activity);
                String uiVersion = activity.getIntent().getStringExtra("uiVERSION");
                devInfo.putString("uiId", uiId);
                devInfo.putString("ui", uiId + "_" + uiVersion);
            }
        }
    }

    /**
     * 加载 iconfont
     */
    private void loadIconFont() {
        AbsIconFontService iconfontService =
                (AbsIconFontService) ServiceLocator.getInstance().getService(AbsIconFontService.class.getName());
        if (iconfontService != null) {
            Typeface typeface = iconfontService.getTypeface();
            // Registered under the family name "iconfont" for the normal style, so JS text using
            // that fontFamily gets this typeface.
            ReactFontManager.getInstance().setTypeface("iconfont", Typeface.NORMAL, typeface);
        }
    }

    /**
     * All teardown is skipped when React did not run. Otherwise the view is unmounted before the
     * host is destroyed and cleared.
     */
    @Override
    public void onDestroy() {
        // 按需执行销毁
        if (shouldRunReact) {
            if (rootView != null) {
                rootView.unmountReactApplication();
                rootView = null;
            }
            if (launchHelper != null) {
                launchHelper.onDestroy();
            }

            if (getReactNativeHost().hasInstance()) {
                getReactNativeHost().getReactInstanceManager().onHostDestroy(activity);
            }
            if (getReactNativeHost().hasInstance()) {
                // clear() drops the instance manager, so a later getReactInstanceManager on this
                // host would build a new one.
                getReactNativeHost().clear();
            }
        }
    }

    private BaseLaunchArgs createLaunchHelper(MeshTarget meshTarget) {
        BaseLaunchArgs launchArgs = null;

        // Types 1 and 2 share the mesh presenter; any other value leaves launchArgs null.
        switch (meshTarget.getMeshType()) {
            case 1:
                //drop through
            case 2:
                launchArgs = BlueMeshHelper.getBlueMeshPresenter(activity, meshTarget.getDevId());
                break;
            case 3:
                launchArgs = new GroupPanelLaunchArgs(activity, null);
                break;
            case 4:
                launchArgs = new DevicePanelLaunchArgs(activity, meshTarget.getDevId());
                break;
        }
        return launchArgs;
    }
}
