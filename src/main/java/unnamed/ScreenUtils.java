/*
 * Reports the screen width in dp for the default display.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕辅助相关类
 */

public final class ScreenUtils {

    public static int getScreenWidthDp(final Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Pixels divided by density, truncated; for example, 1080 / 2.75 = 392.7 gives 392. It
            // returns 0 when no WindowManager is available.
            return (int) (dm.widthPixels / dm.density);//用dp作为单位
        }
        return 0;
    }

}
