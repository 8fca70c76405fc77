package unnamed;

import android.app.Activity;
import android.os.Message;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.alarm.model.IAlarmSettingModel;
import com.tuya.smart.panel.alarm.view.IAddAlarmView;
import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;

/**
 * 添加或修改一个定时
 */
public abstract class AddAlarmPresenter extends BasePresenter {
    protected Activity activity;
    protected IAddAlarmView alarmView;
    protected AlarmTimerWrapperBean wrapperBean;
    protected String extraDeviceId;
    protected IAlarmSettingModel alarmModel;

    public AddAlarmPresenter(Activity activity, IAddAlarmView alarmView, AlarmTimerWrapperBean bean, String extraDeviceId) {
        this.activity = activity;
        this.alarmView = alarmView;
        this.wrapperBean = bean;
        this.extraDeviceId = extraDeviceId;
        createModel();
    }

    protected abstract void createModel();

    // 已有定时（有 timerId）则修改，否则添加
    public void save(AlarmTimerBean bean) {
        boolean isNew = wrapperBean.getAlarmTimerBean() == null;
        wrapperBean.setAlarmTimerBean(bean);
        if (isNew) {
            alarmModel.addTimer(wrapperBean);
        } else {
            alarmModel.updateTimer(wrapperBean);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 12:
            case 14:
            case 16:
            case 17:
                alarmView.onSaved();
                break;
            case 13:
            case 15:
                alarmView.showError(((Result) msg.obj).error);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        alarmModel.onDestroy();
        super.onDestroy();
    }
}
