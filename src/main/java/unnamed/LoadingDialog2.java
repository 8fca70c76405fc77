package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局唯一的加载对话框
 */
public class LoadingDialog2 {

    private static ProgressDialog sDialog;

    public static void show(Context context, int messageRes) {
        show(context, context.getString(messageRes));
    }

    public static void show(Context context, String message) {
        showLoading(context, null, message);
    }

    public static void showProgress(Context context, String title, String message) {
        showLoading(context, title, message);
    }

    public static void showLoading(Context context, String title, String message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dismiss();
        sDialog = new ProgressDialog(context);
        sDialog.setTitle(title);
        sDialog.setMessage(message);
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static boolean isShowing() {
        return sDialog != null && sDialog.isShowing();
    }

    public static void dismissLoading() {
        dismiss();
    }

    public static void dismiss() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }
}
