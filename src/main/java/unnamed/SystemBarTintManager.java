package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;

/**
 * 旧系统上给状态栏着色：窗口背景取状态栏颜色
 */
public class SystemBarTintManager {
    private final Activity activity;
    private boolean statusBarTintEnabled;

    public SystemBarTintManager(Activity activity) {
        this.activity = activity;
    }

    public boolean isStatusBarTintEnabled() {
        return statusBarTintEnabled;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintEnabled = enabled;
    }

    public void setStatusBarTintColor(int color) {
        if (statusBarTintEnabled) {
            activity.getWindow().setBackgroundDrawable(new ColorDrawable(color));
        }
    }
}
