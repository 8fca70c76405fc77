/*
 * Shows and dismisses one shared full-page loading dialog held in a static field. showLoading
 * creates the dialog on the main thread, posting to the Activity's UI thread when called from
 * another thread. showDialog reuses the current dialog while it is showing. dismissLoading closes
 * it only if its Activity is still alive, then drops the reference so the next showLoading builds
 * a fresh dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.uispecs.R;

public final class LoadingDialogUtil {
    /**
     * Static and shared by all callers; only one dialog is tracked at a time.
     */
    private static Dialog loadingDialog;

    public static synchronized void showLoading(final Context context) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showDialog(context, "");
        } else {
            // Off the main thread only an Activity can post to the UI thread; any other context
            // gets a toast and no dialog.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(context, "");
                    }
                });
            } else {
                ToastUtil2.showLongToast(context,
                        "Context is not an Activity or in MainThread");
            }
        }
    }

    private static synchronized Dialog showDialog(final Context context, final String message) {
        // Returns null for a finishing Activity, where showing a new window would fail.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }

        // A dialog that exists and is showing is returned as it is, so repeated calls do not stack
        // dialogs, and the message argument is then ignored.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
            View view = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_full_page, null);
            TextView tvLoading = (TextView) view.findViewById(R.id.tv_upgrade_device_cut_off);
            // showLoading passes an empty message, so the layout's own text is kept.
            if (!TextUtils.isEmpty(message)) {
                tvLoading.setText(message);
            }
            loadingDialog.setContentView(view);
            // Taps outside the dialog do not close it.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public static synchronized void dismissLoading() {
        if (null != loadingDialog) {
            dismiss();
            // The reference is dropped even when dismiss skipped closing because the Activity was
            // finishing or destroyed.
            loadingDialog = null;
        }
    }

    private static void dismiss() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            // The dialog's context is a wrapper, so its base context is checked to avoid
            // dismissing on a finishing or destroyed Activity.
            Context realContext = ((ContextWrapper) loadingDialog.getContext()).getBaseContext();
            if (realContext instanceof Activity) {
                // isDestroyed exists only from API 17, so older versions check isFinishing alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    if (!((Activity) realContext).isFinishing() && !((Activity) realContext).isDestroyed()) {
                        loadingDialog.dismiss();
                    }
                } else {
                    if (!((Activity) realContext).isFinishing()) {
                        loadingDialog.dismiss();
                    }
                }
            } else {
                loadingDialog.dismiss();
            }
        }
    }


}
