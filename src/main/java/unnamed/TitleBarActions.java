/*
 * Static helpers that post title-bar changes to the UI thread and deliver them as actions on the
 * navigator native component, passing the title, color or button data as the argument.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tuya.smart.jsbridge.R;

/**
 * 标题栏操作类
 */
public class TitleBarActions {

  /**
   * 设置标题
   * @param context 上下文
   * @param title 标题
   */
  public static void setTitle(final HybridActivityContext context, final String title) {
    // A null context or an empty title skips the update, so this method cannot clear the title to
    // "".
    if (context != null && !TextUtils.isEmpty(title)) {
      context.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          context.getNativeComponents().dispatch(R.id.navigator_component,
              R.id.navigator_set_title_action, title);
        }
      });
    }
  }

  /**
   * 设置标题栏颜色
   * @param context 上下文
   * @param color 颜色值
   */
  public static void setToolbarBgColor(final HybridActivityContext context, final String color) {
    // The color string is forwarded as given, with no check here, even when null or empty.
    if (context != null) {
      context.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          context.getNativeComponents().dispatch(R.id.navigator_component,
              R.id.navigator_set_toolbar_bg_color_action, color);
        }
      });
    }
  }

  /**
   * 设置右侧按键
   * @param context 上下文
   * @param rightText 右侧按键文本
   * @param clickListener 点击事件监听器
   */
  public static void setRightButton(final HybridActivityContext context, final String rightText, final View.OnClickListener clickListener) {
    if (context != null) {
      context.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Text and listener travel together as a two-element array in that order, so the
          // navigator component has to unpack them by position.
          Object[] args = new Object[]{rightText, clickListener};
          context.getNativeComponents().dispatch(R.id.navigator_component,
              R.id.navigator_set_righturl_clickurl_action, args);
        }
      });
    }
  }

}
