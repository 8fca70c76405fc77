/*
 * Connects a time zone view to its model. loadTimeZones and saveTimeZone delegate to the model,
 * whose replies come back through mHandler. Codes 1 and 3 toast the error text joined to its code,
 * 2 hands the loaded list to the view, and 4 shows the current zone id.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.personal.base.model.ITimeZoneInter;

public class TimeZonePresenter extends BasePresenter {
    private Context context;
    private ITimeZoneInter.ITimeZoneView view;
    private ITimeZoneInter.ITimeZoneModel model;

    public TimeZonePresenter(Context context, ITimeZoneInter.ITimeZoneView view) {
        this.context = context;
        this.view = view;
        model = new TimeZoneModel(context, mHandler);
    }

    public void loadTimeZones() {
        model.loadTimeZones();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes are sent by the time zone model
        switch (msg.what) {
            case 1:
                Result error = (Result) msg.obj;
                // For example, error "fail" with code "E1" is shown as "fail--E1".
                ToastUtil2.showLongToast(context, error.error + "--" + error.errorCode);
                break;
            case 3:
                Result er = (Result) msg.obj;
                ToastUtil2.showLongToast(context, er.error + "--" + er.errorCode);
                break;
            case 2:
                view.showTimeZones(model.getTimeZones());
                break;
            case 4:
                view.showCurrentTimeZone(model.getCurrentTimeZoneId());
                break;
        }
        return super.handleMessage(msg);
    }

    public void saveTimeZone(String id) {

        model.updateTimeZone2(id);

    }
}
