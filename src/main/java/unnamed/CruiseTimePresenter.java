/*
 * Lets a view choose all-day or scheduled cruising for one camera and set the schedule time. The
 * constructor builds a cruise model on this presenter's mHandler and shows the current mode and
 * time at once. Setters only send requests to the model. Replies 7103 and 7104 are handled the
 * same way: arg1 == 0 is reported as success and any other value as failure. onDestroy releases
 * the model before the base class.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.blackpanel.model.ICameraCruiseModel;
import com.tuya.smart.camera.blackpanel.view.ICameraCruiseTimeView;

public class CruiseTimePresenter extends BasePresenter {
    private ICameraCruiseModel cruiseModel;
    private ICameraCruiseTimeView view;

    @SuppressLint("TuyaJavaMethodName")
    public CruiseTimePresenter(Context ctx, String cameraId, ICameraCruiseTimeView view) {
        this.view = view;
        cruiseModel = new CameraCruiseModel(ctx, cameraId, mHandler);
        updateCruiseView();
    }

    private void updateCruiseView() {
        // Any mode string other than the SCHEDULE dp value shows ALL_DAY. toString is called on
        // the mode here, so the model must return a non-null mode. The schedule time is pushed
        // whatever the mode is.
        if (cruiseModel.getCruiseTimeMode().toString().equals(CruiseTimeMode.SCHEDULE.getDpValue())) {
            view.updateCruiseTimeMode(CruiseTimeMode.SCHEDULE);
        } else {
            view.updateCruiseTimeMode(CruiseTimeMode.ALL_DAY);
        }

        String time = cruiseModel.getScheduleTime();
        view.updateScheduleTime(time);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 7103:
                if (msg.arg1 == 0) {
                    view.onOperateSuccess();
                } else {
                    view.onOperateFail();
                }
                break;
            case 7104:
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

    public void setCruiseTime(CruiseTimeMode mode) {
        cruiseModel.setCruiseTimeMode(mode);
    }

    public void setScheduleTime(String timeSchedule) {
        // The mode is set to SCHEDULE before the time, so saving a time also switches to scheduled
        // cruising and sends two separate requests.
        cruiseModel.setCruiseTimeMode(CruiseTimeMode.SCHEDULE);
        cruiseModel.setScheduleTime(timeSchedule);
    }

    @Override
    public void onDestroy() {
        cruiseModel.onDestroy();
        super.onDestroy();
    }
}
