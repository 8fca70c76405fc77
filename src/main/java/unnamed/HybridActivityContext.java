/*
 * Context wrapper that tracks the hosting Activity and its interceptors through weak references,
 * so it does not keep them alive, and fans Activity lifecycle and result events out to registered
 * listeners. It owns one NativeComponentManager and one JsInterfaceManager, each built with this
 * context in the constructor. attachPage wires a WebPage in: the page becomes a lifecycle
 * listener, its navigation is refreshed, components and JS interfaces are registered, then loading
 * starts. pageState follows resume and stop, so callers can ask whether the page is currently
 * visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.tuya.smart.jsbridge.base.ActivityEventListener;
import com.tuya.smart.jsbridge.base.ActivityLaunchInterceptor;
import com.tuya.smart.jsbridge.base.LifecycleEventListener;
import com.tuya.smart.jsbridge.base.PermissionAwareInterceptor;
import com.tuya.smart.jsbridge.base.component.INativeComponent;

import java.lang.ref.WeakReference;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 混合Activity上下文，持有关联Activity的弱引用
 */
public class HybridActivityContext extends ContextWrapper {

  /**
   * Replaced on every resume, so it points to the most recently resumed Activity; it is null until
   * setActivity or a resume and is cleared on destroy.
   */
  private WeakReference<Activity> activityRef;

  private WeakReference<PermissionAwareInterceptor> permissionInterceptorRef;

  private WeakReference<ActivityLaunchInterceptor> launchInterceptorRef;

  /**
   * Copy-on-write sets let listeners be added while an event is being delivered, and a listener
   * added twice is kept only once.
   */
  private final CopyOnWriteArraySet<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArraySet<>();

  private final CopyOnWriteArraySet<ActivityEventListener> activityListeners = new CopyOnWriteArraySet<>();

  private WebPage page;

  /**
   * Starts as ON_LOAD, becomes ON_SHOW on resume and ON_HIDE on stop; pause leaves it unchanged.
   */
  private PageState pageState = PageState.ON_LOAD;

  /**
   * 本地组件
   */
  private NativeComponentManager nativeComponents;

  /**
   * JS Bridge接口
   */
  private JsInterfaceManager jsInterfaces;

  private String tag;

  public HybridActivityContext(Context base) {
    super(base);
    nativeComponents = new NativeComponentManager(this);
    jsInterfaces = new JsInterfaceManager(this);
  }

  public void setActivity(Activity activity) {
    this.activityRef = new WeakReference<>(activity);
  }

  public void setPermissionInterceptor(PermissionAwareInterceptor permissionInterceptor) {
    this.permissionInterceptorRef = new WeakReference<>(permissionInterceptor);
  }

  public void onActivityResumed(Activity activity) {
    this.activityRef = new WeakReference<>(activity);
    // The state is updated before the listeners run, so a listener that reads getPageState during
    // onHostResume already sees ON_SHOW.
    pageState = PageState.ON_SHOW;
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostResume();
    }
  }

  public void onActivityPaused(Activity activity) {
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostPause();
    }
  }

  public void onActivityStopped(Activity activity) {
    // Set before the listeners run, so they see ON_HIDE during onHostStop.
    pageState = PageState.ON_HIDE;
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostStop();
    }
  }

  public void onActivityDestroyed() {
    for (LifecycleEventListener listener : lifecycleListeners) {
      listener.onHostDestroy();
    }
    // Cleared only after the listeners have run, so they can still reach the Activity through
    // getActivity inside onHostDestroy.
    this.activityRef = null;
  }

  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    for (ActivityEventListener listener : activityListeners) {
      listener.onActivityResult(requestCode, resultCode, data);
    }
  }

  public void addLifecycleListener(LifecycleEventListener listener) {
    if (listener != null) {
      this.lifecycleListeners.add(listener);
    }
  }

  public void addActivityListener(ActivityEventListener listener) {
    if (listener != null) {
      this.activityListeners.add(listener);
    }
  }

  public Activity getActivity() {
    // Returns null both before any Activity is set and after the referenced Activity has been
    // garbage collected, so every caller must check the result.
    return activityRef != null ? activityRef.get() : null;
  }

  public PermissionAwareInterceptor getPermissionInterceptor() {
    return permissionInterceptorRef != null ? permissionInterceptorRef.get() : null;
  }

  public void setLaunchInterceptor(ActivityLaunchInterceptor launchInterceptor) {
    this.launchInterceptorRef = new WeakReference<>(launchInterceptor);
  }

  public ActivityLaunchInterceptor getLaunchInterceptor() {
    return launchInterceptorRef != null ? launchInterceptorRef.get() : null;
  }

  /**
   * 获取native components
   */
  @NonNull
  public NativeComponentManager getNativeComponents() {
    return nativeComponents;
  }

  /**
   * 附带UI线程执行
   *
   * @param runnable 需要执行的动作
   */
  public void runOnUiThread(Runnable runnable) {
    Activity activity = getActivity();
    // When there is no Activity or it is finishing, the runnable is dropped, not queued for later.
    if (activity != null && !activity.isFinishing()) {
      activity.runOnUiThread(runnable);
    }
  }

  /**
   * 附加Web页
   *
   * @param page Web页面对象
   */
  public void attachPage(WebPage page) {
    // Order matters: the page is stored and added as a lifecycle listener first, and components
    // are registered before loadWithHeaders, so the webview component that loading dispatches to
    // is already in the native component manager.
    this.page = page;
    addLifecycleListener(this.page);
    this.page.refreshNavigation();
    registerComponents();
    this.page.loadWithHeaders(this);
  }

  /**
   * 注册组件，包括Native组件和JS Bridge接口
   */
  private void registerComponents() {
    // Every attachPage call builds new providers and registers whatever they return with this
    // context's managers.
    NativeComponentProvider componentProvider = new NativeComponentProvider();
    JsInterfaceProvider jsNativeProvider = new JsInterfaceProvider();
    for (INativeComponent nativeComponent : componentProvider.getComponents()) {
      nativeComponents.register(nativeComponent);
    }
    for (JsBridgeModule webExtra : jsNativeProvider.getInterfaces(this)) {
      jsInterfaces.register(webExtra);
    }
  }

  public JsInterfaceManager getJsInterfaces() {
    return jsInterfaces;
  }

  public WebPage getPage() {
    return page;
  }

  public PageState getPageState() {
    return pageState;
  }

  public String getTag() {
    return tag;
  }

  public void setTag(String tag) {
    this.tag = tag;
  }
}
