/*
 * Changes the navigation bar colour, optionally with a custom alpha, and lets the window layout
 * extend under the system bars.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.view.View;

public class SystemBarUtils {

    /**
     * 设置底部按钮导航颜色
     */
    public static void setNavigationBarColor2(Activity activity, @ColorInt int ringColor, int alpha) {
        // Acts only when SDK_INT is above 21. The layout flags let content draw behind the bars. A
        // non-zero alpha replaces the colour's own alpha; for example, 128 applied to opaque red
        // gives 0x80FF0000. Alpha 0 keeps the colour's own alpha.
        final int  uiOptions;
        if (android.os.Build.VERSION.SDK_INT>21) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
            if (alpha != 0) {
                ringColor = Color.argb(alpha, Color.red(ringColor), Color.green(ringColor), Color.blue(ringColor));
            }
            activity.getWindow().setNavigationBarColor(ringColor);
        }else {
            if (android.os.Build.VERSION.SDK_INT>18)
                return;
        }
    }

}
