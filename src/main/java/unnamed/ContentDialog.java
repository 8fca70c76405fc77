/*
 * Wraps a platform Dialog that holds one DialogContent. Countdown and page-value calls are
 * forwarded to that content only when it is a ViewPagerContent; for any other content they do
 * nothing. Unless skipWindowFlags is set, show() adds the window while it cannot take focus, hides
 * the navigation bar on its decor view, and only then lets the window take focus again.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tuya.smart.commonbiz.bean.IDpParseBean;

public class ContentDialog extends Dialog {

    /**
     * Field initializers run after Dialog's constructor, so this captures the window created
     * there.
     */
    private Window window = getWindow();
    private DialogContent content;
    private boolean skipWindowFlags;

    public ContentDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setContent(DialogContent content) {
        this.content = content;
    }

    public void setCountDownTime(int position, int time) {
        if (content instanceof ViewPagerContent) {
            ((ViewPagerContent) content).setCountDownTime(position, time);
        }
    }

    public void bindPageValue(int position, Object dpValue, IDpParseBean parseBean) {
        if (content instanceof ViewPagerContent) {
            ((ViewPagerContent) content).bindPageValue(position, dpValue, parseBean);
        }
    }

    public void hideSystemUi(final Window window) {
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The listener runs every time the system UI visibility changes, so the bar is hidden
        // again each time the system brings it back.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions;
                // IMMERSIVE_STICKY exists only from API 19, so older versions fall back to
                // LOW_PROFILE.
                if (Build.VERSION.SDK_INT >= 19)
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                else
                    uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
                window.getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
    }


    private void addWindowFlags(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

    }

    private void clearWindowFlags(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Override
    public void show() {
        // DialogBuilderHost sets this for centered dialogs, so in practice only bottom-aligned
        // dialogs take the flag path.
        if (skipWindowFlags)
            super.show();
        else {
            // The order matters: the window is not focusable while it is shown, UI flags are
            // applied after show(), and focus is restored last.
            addWindowFlags(window);
            super.show();

            hideSystemUi(window);
            clearWindowFlags(window);
        }


    }

    //为true时直接显示，不处理窗口焦点与导航栏
    public void setSkipWindowFlags(boolean skipWindowFlags) {
        this.skipWindowFlags = skipWindowFlags;

    }
}
