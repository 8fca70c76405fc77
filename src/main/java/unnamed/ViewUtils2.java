package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * 控件显示/隐藏等小工具
 */
public class ViewUtils2 {

    public static void show(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setInvisible(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /** 在文字左边显示图标 */
    public static void setTextDrawable(TextView textView, int drawableRes) {
        if (textView != null) {
            textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
        }
    }
}
