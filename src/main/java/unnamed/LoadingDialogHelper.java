/*
 * Shows and dismisses loading and tip dialogs through static methods, keeping one cached
 * full-page, in-page, animated and tip dialog in static fields. Each public show method first
 * skips a finishing Activity. It then builds the dialog directly on the main thread, or posts the
 * same work with runOnUiThread when the context is an Activity, and otherwise only shows a toast.
 * The private builders create a new Dialog only when the cached one is null or not showing, so
 * repeated show calls end in one visible dialog. The dismiss methods and release tear dialogs down
 * and clear the fields, so the next show builds a new one.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.litho.ThreadUtils;
import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.uispecs.R;
import com.tuya.smart.uispecs.component.loading.CustomStatusView;

public class LoadingDialogHelper {

    /**
     * Each cached dialog keeps the context it was built with until its dismiss method, or release
     * for tipDialog, sets the field back to null.
     */
    private static Dialog fullPageDialog;
    private static Dialog inPageDialog;
    private static Dialog animDialog;
    private static Dialog tipDialog;
    /**
     * Public and static, so any caller may install a handler. In this class it is only destroyed
     * and cleared by release.
     */
    public static SafeHandler handler;

    /**
     * Returns nothing, so the caller cannot tell which path was taken: shown now, posted to the UI
     * thread, or only a toast.
     */
    public synchronized static void showFullPageLoading(final Context context) {
        // A finishing Activity can no longer host a window, so the call returns before any dialog
        // is built or posted.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            showFullPageDialog(context, "");
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFullPageDialog(context, "");
                    }
                });
            } else {
                // Without an Activity there is no runOnUiThread to post to, so no dialog appears
                // and only a long toast reports the problem.
                ToastUtil2.showLongToast(context, "Context is not an Activity or in MainThread");
            }
        }

    }

    /**
     * 使用完后务必调用{@link #dismissFullPageLoading}进行手动销毁
     */
    public synchronized static Dialog showFullPageLoadingDialog(final Context context) {
        // Returns null for a finishing Activity, and as the existing note says, the caller must
        // end the dialog with dismissFullPageLoading.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        // On the main thread the result is the cached dialog, which is the one already showing if
        // there is one.
        if (ThreadUtils.isMainThread()) {
            return showFullPageDialog(context, "");
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFullPageDialog(context, "");
                    }
                });
            } else {
                ToastUtil2.showLongToast(context, "Context is not an Activity or in MainThread");
            }
            // Off the main thread the dialog is only posted, so this returns fullPageDialog as it
            // was at call time: null, an older dialog, or the one already showing, never the
            // dialog the posted runnable creates.
            return fullPageDialog;
        }
    }

    /**
     * 每次调用都临时创建一个新的dialog，不复用单例dialog
     */
    public synchronized static Dialog showUncachedFullPageLoading(final Context context) {
        // The dialog returned here is never stored in fullPageDialog, so dismissFullPageLoading
        // cannot reach it, and the caller must dismiss it.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        if (ThreadUtils.isMainThread()) {
            return createFullPageDialog(context, "");
        }
        // Unlike the other show methods, a call off the main thread neither posts nor toasts. It
        // only returns null.
        return null;
    }

    public synchronized static void showFullPageLoadingRes(final Context context, final int textRes) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // In this branch the string is resolved at once on the calling thread. In the posted
        // branch it is resolved inside the runnable.
        if (ThreadUtils.isMainThread()) {
            showFullPageDialog(context, context.getString(textRes));
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFullPageDialog(context, context.getString(textRes));
                    }
                });
            } else {
                ToastUtil2.showLongToast(context, "Context is not an Activity or in MainThread");
            }
        }

    }

    /**
     * A null or empty text keeps the label the layout already holds, because showFullPageDialog
     * only sets non-empty text.
     */
    public synchronized static void showFullPageLoadingText(final Context context, final String text) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            showFullPageDialog(context, text);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFullPageDialog(context, text);
                    }
                });
            } else {
                ToastUtil2.showLongToast(context, "Context is not an Activity or in MainThread");
            }
        }

    }

    /**
     * Has the same thread handling as showFullPageLoading, but builds the in-page dialog, which
     * uses its own layout and is not made non-cancelable on outside touch.
     */
    public synchronized static void showInPageLoading(final Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            showInPageDialog(context, "");
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showInPageDialog(context, "");
                    }
                });
            } else {
                ToastUtil2.showLongToast(context, "Context is not an Activity or in MainThread");
            }
        }
    }

    /**
     * Null or empty text leaves the in-page layout's own loading label in place.
     */
    public synchronized static void showInPageLoadingText(final Context context, final String text) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            showInPageDialog(context, text);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showInPageDialog(context, text);
                    }
                });
            } else {
                ToastUtil2.showLongToast(context, "Context is not an Activity or in MainThread");
            }
        }
    }

    /**
     * The empty string makes the animated dialog keep its layout's default label. Calling the
     * synchronized overload re-enters the same class lock, which Java allows.
     */
    public synchronized static void showAnimLoading(final Context context) {
        showAnimLoadingText(context, "");
    }

    public synchronized static void showAnimLoadingText(final Context context, final String text) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Has the same thread handling as the other show methods, and ends in the Fresco-backed
        // animated dialog.
        if (ThreadUtils.isMainThread()) {
            showAnimPageDialog(context, text);
        } else {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAnimPageDialog(context, text);
                    }
                });
            } else {
                ToastUtil2.showLongToast(context, "Context is not an Activity or in MainThread");
            }
        }
    }

    /**
     * Also called from runnables posted to the UI thread, so the finishing check is made again at
     * the moment the dialog is built.
     */
    private synchronized static Dialog showFullPageDialog(Context context, String text) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        // A dialog that is already showing is reused as it is. For example,
        // showFullPageLoadingText with "A" and then with "B" keeps showing "A", because the second
        // call skips this block.
        if (null == fullPageDialog || !fullPageDialog.isShowing()) {
            fullPageDialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
            View view = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_full_page, null);
            TextView tvUpgradeDeviceCutOff = (TextView) view.findViewById(R.id.tv_upgrade_device_cut_off);
            // The text is set only when it is non-empty. Otherwise the view keeps the label from
            // the layout.
            if (!TextUtils.isEmpty(text)) tvUpgradeDeviceCutOff.setText(text);

            fullPageDialog.setContentView(view);
            // Touches outside the dialog do not close it, so the loading state stays until a
            // dismiss call.
            fullPageDialog.setCanceledOnTouchOutside(false);
            fullPageDialog.show();
        }
        return fullPageDialog;
    }

    /**
     * Builds the same layout and settings as showFullPageDialog, but always as a new dialog that
     * is not stored in any field.
     */
    private synchronized static Dialog createFullPageDialog(Context context, String text) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return null;
        }
        Dialog uncachedDialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
        View view = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_full_page, null);
        TextView tvUpgradeDeviceCutOff = (TextView) view.findViewById(R.id.tv_upgrade_device_cut_off);
        if (!TextUtils.isEmpty(text)) tvUpgradeDeviceCutOff.setText(text);

        uncachedDialog.setContentView(view);
        uncachedDialog.setCanceledOnTouchOutside(false);
        uncachedDialog.show();
        return uncachedDialog;
    }


    /**
     * Not synchronized itself. It runs either inside a synchronized show method or later in a
     * posted runnable that does not hold the class lock.
     */
    private static void showInPageDialog(Context context, String text) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The cache rule is the same as for the full-page dialog: a showing in-page dialog keeps
        // its first text.
        if (null == inPageDialog || !inPageDialog.isShowing()) {
            inPageDialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
            View view = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_in_page, null);
            TextView tvLoading = (TextView) view.findViewById(R.id.tv_loading);
            if (!TextUtils.isEmpty(text)) {
                tvLoading.setText(text);
            }
            inPageDialog.setContentView(view);
            inPageDialog.show();
        }

    }

    /**
     * Builds the animated loading dialog with a theme different from the other dialogs and a
     * layout that holds a Fresco image view.
     */
    private static void showAnimPageDialog(Context context, String text) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // Reused while showing, so a second call neither restarts the animation nor changes the
        // label.
        if (null == animDialog || !animDialog.isShowing()) {
            animDialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount_NoWindowStyle);
            View view = LayoutInflater.from(context).inflate(R.layout.uispces_dialog_loading_in_page_anim, null);
            TextView tvLoading = (TextView) view.findViewById(R.id.tv_loading);
            if (!TextUtils.isEmpty(text)) {
                tvLoading.setText(text);
            }
            SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.iv_loading);
            BaseControllerListener<ImageInfo> controllerListener =
                    new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(
                                String id,
                                ImageInfo imageInfo,
                                Animatable animatable) {
                            super.onFinalImageSet(id, imageInfo, animatable);
                        }
                    };
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("res://" + context.getPackageName() + "/" + R.drawable.uispecs_homepage_anim_upgrade))
                    .setAutoPlayAnimations(true);
            controller.setControllerListener(controllerListener);
            draweeView.setController(controller.build());
            // Like the full-page dialog, it stays open on outside touches and closes only through
            // dismissAnimLoading.
            animDialog.setCanceledOnTouchOutside(false);
            animDialog.setContentView(view);
            animDialog.show();
        }
    }

    /**
     * Shows the tip dialog with the app's warn string as its text.
     */
    public static void showWarnTip(Context context) {
        showTip(context, context.getResources().getString(R.string.warn));
    }

    /**
     * Unlike the loading methods, it neither checks nor changes the calling thread, and it is not
     * synchronized.
     */
    public static void showTip(Context context, String text) {

            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                return;
            }

            // The Dialog is created once, with the first context given, and is reused for later
            // tips until release clears it. Later calls with other contexts still show it in that
            // first window context.
            if (null == tipDialog) {
                tipDialog = new Dialog(context, R.style.loadingDialog_Loading_NoDimAmount);
            }
            // A new view is inflated on each call and replaces the dialog's content, so the latest
            // text always wins, even while a tip is showing.
            View view = LayoutInflater.from(context).inflate(R.layout.uispecs_dialog_tip_view, null);
            TextView tv = (TextView) view.findViewById(R.id.tv);
            tv.setText(text);

            CustomStatusView customView = (CustomStatusView) view.findViewById(R.id.customView);


            // Called on the status view before the view is attached to the dialog and shown.
            customView.showStatus();
            tipDialog.setContentView(view);
            tipDialog.show();

    }

    /**
     * Destroys and clears the shared handler, then closes the tip dialog. The loading dialogs are
     * left alone and have their own dismiss methods.
     */
    public static void release() {
        if (handler != null) {
            handler.destroy();
            handler = null;
        }
        if (tipDialog != null) {
            if (tipDialog.isShowing()) {
                // The dialog's context is unwrapped one level with getBaseContext to reach the
                // context passed when the dialog was built.
                Context context = ((ContextWrapper) tipDialog.getContext()).getBaseContext();

                if (context != null && context instanceof Activity) {
                    // Activity.isDestroyed exists only from API 17, so older devices can check
                    // only isFinishing before dismissing.
                    if (Build.VERSION.SDK_INT >= 17) {
                        if (!((Activity) context).isFinishing()
                                && !((Activity) context).isDestroyed()) {
                            tipDialog.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            tipDialog.dismiss();
                        }
                    }
                } else {
                    tipDialog.dismiss();
                }
            }
            // Cleared even when the dialog was not dismissed, so the next showTip builds a new
            // Dialog for the new context.
            tipDialog = null;
        }
    }

    /**
     * Dismisses the window only while its Activity is alive, then clears the cached field in every
     * case, so the next full-page show builds a new dialog.
     */
    public static synchronized void dismissFullPageLoading() {
        if (fullPageDialog != null) {
            if (fullPageDialog.isShowing()) {
                Context context = ((ContextWrapper) fullPageDialog.getContext()).getBaseContext();

                if (context != null && context instanceof Activity) {
                    // For a finishing Activity the reference is dropped without calling dismiss,
                    // and the method returns early.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        fullPageDialog = null;
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= 17) {
                        if (!((Activity) context).isFinishing()
                                && !((Activity) context).isDestroyed()) {
                            fullPageDialog.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            fullPageDialog.dismiss();
                        }
                    }
                } else {
                    fullPageDialog.dismiss();
                }
            }
            // Reached also when the dialog was not showing, so a hidden cached dialog is forgotten
            // as well.
            fullPageDialog = null;
        }
    }

    /**
     * Follows the same steps as dismissFullPageLoading, but for the in-page dialog.
     */
    public static synchronized void dismissInPageLoading() {
        if (inPageDialog != null) {
            if (inPageDialog.isShowing()) {
                Context context = ((ContextWrapper) inPageDialog.getContext()).getBaseContext();

                if (context != null && context instanceof Activity) {
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        inPageDialog = null;
                        return;
                    }

                    if (Build.VERSION.SDK_INT >= 17) {
                        if (!((Activity) context).isFinishing()
                                && !((Activity) context).isDestroyed()) {
                            inPageDialog.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            inPageDialog.dismiss();
                        }
                    }
                } else {
                    inPageDialog.dismiss();
                }
            }
            inPageDialog = null;
        }
    }

    /**
     * Follows the same steps as dismissFullPageLoading, but for the animated dialog, which leaves
     * its Fresco controller attached to the view of the dropped dialog.
     */
    public static synchronized void dismissAnimLoading() {
        if (animDialog != null) {
            if (animDialog.isShowing()) {
                Context context = ((ContextWrapper) animDialog.getContext()).getBaseContext();

                if (context != null && context instanceof Activity) {
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        animDialog = null;
                        return;
                    }

                    if (Build.VERSION.SDK_INT >= 17) {
                        if (!((Activity) context).isFinishing()
                                && !((Activity) context).isDestroyed()) {
                            animDialog.dismiss();
                        }
                    } else {
                        if (!((Activity) context).isFinishing()) {
                            animDialog.dismiss();
                        }
                    }
                } else {
                    animDialog.dismiss();
                }
            }
            animDialog = null;
        }
    }

}
