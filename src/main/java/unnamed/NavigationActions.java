/*
 * Static helpers that post navigation work to the UI thread through
 * HybridActivityContext.runOnUiThread: opening an in-app scheme URL, opening a URL in an outside
 * app, finishing the Activity, and passing navigator actions to the navigator native component.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tuya.smart.jsbridge.R;

/**
 * 导航相关操作类
 */

public class NavigationActions {

  /**
   * 打开新的页面
   * @param context 上下文
   * @param url 页面url
   */
  public static void openSchemeUrl(final HybridActivityContext context, final String url) {
    // Returns early on an empty URL or a missing Activity; the Activity is looked up again when
    // the runnable runs.
    if (TextUtils.isEmpty(url) || context == null || context.getActivity() == null) {
      return;
    }
    context.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        final String realUrl = url.replaceFirst("^(?i)tuyasmart",
            SchemeNavigator.getCurrentScheme());
        try {
          SchemeNavigator.openScheme(context.getActivity(), realUrl);
        } catch (Exception e) {
        }
      }
    });
  }

  /**
   * 打开系统浏览器指定目标页
   * @param context 上下文
   * @param url 目标页url
   */
  public static void openUrl(final HybridActivityContext context, final String url) {
    if (TextUtils.isEmpty(url) || context == null || context.getActivity() == null) {
      return;
    }
    context.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          // The NEW_TASK flag lets the viewer start in its own task; exceptions such as no app
          // able to handle the URI are caught and ignored.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          context.getActivity().startActivity(intent);
        } catch (Exception e) {
        }
      }
    });
  }

  /**
   * 结束当前页面
   * @param context 上下文
   */
  public static void finishActivity(final HybridActivityContext context) {
    if (context != null) {
      context.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Checked again here because the Activity can be gone by the time the posted runnable
          // runs.
          if (context.getActivity() != null) {
            context.getActivity().finish();
          }
        }
      });
    }
  }

  /**
   * 执行导航操作
   * @param context 上下文
   * @param action 导航操作
   */
  public static void dispatchNavigatorAction(final HybridActivityContext context, final int action) {
    if (context != null) {
      context.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // The args are null, so the action integer alone tells the navigator component what to
          // do.
          context.getNativeComponents().dispatch(R.id.navigator_component,
              action, null);
        }
      });
    }
  }
}
