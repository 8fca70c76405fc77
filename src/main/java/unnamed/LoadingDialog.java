/*
 * Shows a single progress dialog through static methods, with show, update and close steps. show
 * builds a fresh ProgressView and configures its mode, title and tags. setProgress and hide reach
 * whichever view is current. cancel closes the dialog but keeps the reference, and dismiss closes
 * it and clears the reference. Cancelling the dialog posts a RefreshEvent.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.tuya.smart.uispecs.component.ProgressView;

public final class LoadingDialog {

    /**
     * One view is shared by every caller; each show replaces the reference without closing the
     * previous view.
     */
    private static ProgressView progressView;

    private static void createDialog(final Context context){
        progressView = new ProgressView(context);
        progressView.setDialogCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventPoster.postRefresh();
            }
        });
    }

    public static void show(Context context, int mode, int textRes, int loadTag, String eventKey, String receiveKey, ProgressView.OnAnimationFinishListener finishListener){
        createDialog(context);
        progressView.showDialogWithMode(mode);
        progressView.setLoadTag(loadTag);
        progressView.setDialogTitleRes(textRes);
        progressView.setEventKey(eventKey);
        progressView.setDialogTitle(receiveKey);
        progressView.setOnAnimationFinishListener(finishListener);
    }

    public static void hide(Context context){
        if(null != progressView){
            progressView.dismiss();
        }
    }

    public static void setProgress(Context context, int percent){
        if(null != progressView){
            progressView.updatePercent(percent);
        }
    }

    public static void cancel(){
        if(null != progressView){
            progressView.dismissDialog();
        }
    }

    public static void dismiss(){
        if(null != progressView){
            // Nulling after dismissDialog makes later hide, setProgress or cancel calls no-ops
            // until the next show.
            progressView.dismissDialog();
            progressView = null;
        }
    }

}
