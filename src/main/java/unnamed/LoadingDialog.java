package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.tuya.smart.uispecs.component.ProgressView;

public final class LoadingDialog {

    private static ProgressView progressView;

    private static void createDialog(final Context context){
        progressView = new ProgressView(context);
        progressView.a(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                EventPoster.postRefresh();
            }
        });
    }

    public static void show(Context context, int mode, int textRes, int loadTag, String eventKey, String receiveKey, ProgressView.OnAnimationFinishListener finishListener){
        createDialog(context);
        progressView.a(mode);
        progressView.c(loadTag);
        progressView.b(textRes);
        progressView.b(eventKey);
        progressView.a(receiveKey);
        progressView.a(finishListener);
    }

    public static void hide(Context context){
        if(null != progressView){
            progressView.dismiss();
        }
    }

    public static void setProgress(Context context, int percent){
        if(null != progressView){
            progressView.d(percent);
        }
    }

    public static void cancel(){
        if(null != progressView){
            progressView.d();
        }
    }

    public static void dismiss(){
        if(null != progressView){
            progressView.d();
            progressView = null;
        }
    }

}
