package unnamed;

import android.view.View;

/**
 * 点击监听与显示/隐藏
 */
public class ClickUtils {

    public static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public static void show(View view) {
        ViewUtils2.show(view);
    }

    public static void hide(View view) {
        ViewUtils2.hide(view);
    }
}
