package unnamed;

import android.app.Activity;
import android.os.Message;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.alarm.model.IAlarmModel;
import com.tuya.smart.panel.alarm.view.IAlarmListView;
import com.tuyasmart.stencil.bean.AlarmDpBean;
import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时列表：加载、开关、删除，点击打开编辑页
 */
public abstract class AlarmPresenter extends BasePresenter {
    protected Activity activity;
    protected IAlarmListView listView;
    protected IAlarmModel model;
    protected String gwId;
    protected String devId;
    protected List<AlarmDpBean> dpBeanList;

    protected void initialize(Activity activity, IAlarmListView listView, String gwId, String devId, List<AlarmDpBean> dpBeanList) {
        this.activity = activity;
        this.listView = listView;
        this.gwId = gwId;
        this.devId = devId;
        this.dpBeanList = dpBeanList;
        createModel();
    }

    protected void createModel() {
        model = new AlarmModel(activity, mHandler);
    }

    public void loadAlarms() {
        model.loadTimers(devId);
    }

    public void switchAlarm(AlarmTimerBean bean, boolean open) {
        model.updateStatus(bean, open ? 1 : 0);
    }

    public void removeAlarm(AlarmTimerBean bean) {
        model.removeTimer(bean);
    }

    // 新建定时：编辑页拿到空的定时
    public void addAlarm() {
        openEditor(null);
    }

    public abstract void openEditor(AlarmTimerBean bean);

    protected AlarmTimerWrapperBean buildWrapper(AlarmTimerBean bean) {
        AlarmTimerWrapperBean wrapperBean = new AlarmTimerWrapperBean();
        wrapperBean.setAlarmTimerBean(bean);
        wrapperBean.setGwId(gwId);
        wrapperBean.setDevId(devId);
        wrapperBean.setDpBeanList(dpBeanList);
        return wrapperBean;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 99:
                ArrayList<AlarmTimerBean> alarms = msg.getData().getParcelableArrayList("key_refresh_data");
                listView.showAlarms(alarms);
                break;
            case 95:
                listView.updateAlarm((AlarmTimerBean) msg.obj);
                break;
            case 97:
                loadAlarms();
                break;
            case 96:
            case 98:
            case 100:
                if (msg.obj instanceof Result) {
                    listView.showError(((Result) msg.obj).error);
                }
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        model.onDestroy();
        super.onDestroy();
    }
}
