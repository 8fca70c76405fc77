package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 在视图下一次绘制之前运行一次
 */
public class ViewTransitionHelper {

    public static void runOnPreDraw(final View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                runnable.run();
                return true;
            }
        });
    }
}
