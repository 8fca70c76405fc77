package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：同一时间只显示一个 toast
 */
public class ToastUtil2 {

    private static Toast sToast;

    /** 取消当前的 toast（页面销毁时调用） */
    public static void init() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }

    public static void showToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showShortToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShortToastRes(Context context, int resId) {
        showShortToast(context, resId);
    }

    public static void showLongToast(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showLongToastRes(Context context, int resId) {
        showLongToast(context, resId);
    }

    public static void showSuccessToast(Context context, int resId) {
        showShortToast(context, resId);
    }

    public static void showSceneToast(Context context, int resId) {
        showShortToast(context, resId);
    }

    public static void showSceneToast(Context context, CharSequence text) {
        showShortToast(context, text);
    }

    private static void show(Context context, CharSequence text, int duration) {
        if (context == null || text == null) {
            return;
        }
        init();
        sToast = Toast.makeText(context.getApplicationContext(), text, duration);
        sToast.show();
    }
}
