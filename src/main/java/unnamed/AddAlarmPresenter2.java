/*
 * Variant of AddAlarmPresenter that differs only in its model: createModel supplies a
 * DeviceOrGroupAlarmSettingModel built from the activity, the shared handler and the extra device
 * id.
 */
package unnamed;

import android.app.Activity;

import com.tuya.smart.panel.alarm.view.IAddAlarmView;
import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;

public class AddAlarmPresenter2 extends AddAlarmPresenter {
    public AddAlarmPresenter2(Activity activity, IAddAlarmView alarmView, AlarmTimerWrapperBean bean, String extraDeviceId) {
        super(activity, alarmView, bean, extraDeviceId);
    }

    @Override
    protected void createModel() {
        alarmModel = new DeviceOrGroupAlarmSettingModel(activity, mHandler, extraDeviceId);
    }
}
