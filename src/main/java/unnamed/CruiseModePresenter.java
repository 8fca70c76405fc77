/*
 * Lets a view switch one camera between memory cruise and full cruise. The constructor builds a
 * cruise model bound to this presenter's mHandler and shows the current mode at once.
 * setCruiseMode only sends the request; the outcome returns as message 7102, where arg1 == 0
 * reports success and any other value reports failure. onDestroy releases the model before the
 * base class.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.blackpanel.model.ICameraCruiseModel;
import com.tuya.smart.camera.blackpanel.view.ICameraCruiseModeView;

public class CruiseModePresenter extends BasePresenter {
    private ICameraCruiseModel cruiseModel;
    private ICameraCruiseModeView view;

    @SuppressLint("TuyaJavaMethodName")
    public CruiseModePresenter(Context ctx, String cameraId, ICameraCruiseModeView view) {
        super(ctx);
        this.view = view;
        cruiseModel = new CameraCruiseModel(ctx, cameraId, mHandler);
        updateCruiseMode();
    }

    private void updateCruiseMode() {
        // Only a String mode updates the view; null or any other type leaves the view unchanged. A
        // String that differs from the MEMORY_CURISE dp value shows FULL_CURISE.
        if (cruiseModel.getCruiseMode() instanceof String) {
            if (cruiseModel.getCruiseMode().toString().equals(CruiseMode.MEMORY_CURISE.getDpValue())) {
                view.updateCruiseMode(CruiseMode.MEMORY_CURISE);
            } else {
                view.updateCruiseMode(CruiseMode.FULL_CURISE);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 7102:
                if (msg.arg1 == 0) {
                    view.onOperateSuccess();
                } else {
                    view.onOperateFail();
                }
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void setCruiseMode(CruiseMode mode) {
        cruiseModel.setCruiseMode(mode);
    }

    @Override
    public void onDestroy() {
        cruiseModel.onDestroy();
        super.onDestroy();
    }
}
