package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * 窗口的状态栏设置
 */
public class WindowUtils {

    public static void setTranslucentStatus(Window window, boolean on) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
