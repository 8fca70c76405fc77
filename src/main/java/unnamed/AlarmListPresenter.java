/*
 * Alarm list presenter for one device task. It stores the task name, device id and group id, then
 * runs initialize and loadAlarms, and createModel builds a DpAlarmModel from those fields. Opening
 * an alarm launches the dp alarm setting screen with a wrapper that also carries the group id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.tuya.smart.android.device.bean.AlarmTimerBean;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmSettingActivity;
import com.tuya.smart.panel.alarm.view.IAlarmListView;
import com.tuyasmart.stencil.bean.AlarmDpBean;
import com.tuyasmart.stencil.bean.AlarmTimerWrapperBean;

import java.util.List;

public class AlarmListPresenter extends AlarmPresenter {
    private String taskName = "";
    private String devId = "";
    private int repeatMode2 = 0;
    private long groupId3;

    public AlarmListPresenter(Activity activity, IAlarmListView alarmListView, String devId, String taskName, long groupId, List<AlarmDpBean> dpBeanList) {
        // The three fields are set before initialize and loadAlarms run, so anything those calls
        // reach, such as createModel, sees the constructor's values rather than the defaults.
        this.taskName = taskName;
        this.devId = devId;
        this.groupId3 = groupId;
        initialize(activity, alarmListView, devId, devId, dpBeanList);
        loadAlarms();
    }

    @Override
    protected void createModel() {
        model = new DpAlarmModel(activity, mHandler, taskName, devId, groupId3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void openEditor(AlarmTimerBean bean) {
        // The repeat mode is read from the hosting activity's intent on every open, defaulting to
        // 0, and is passed on unchanged.
        repeatMode2 = activity.getIntent().getIntExtra("extra_repeat_mode", 0);
        Intent intent = new Intent(activity, NewDpAlarmSettingActivity.class);
        intent.putExtra("GWTIMER", buildWrapper(bean));
        intent.putExtra("extra_repeat_mode", repeatMode2);
        intent.putExtra("extra_title_background_color", listView.getTitleBackgroundColor());
        // The task name extra is added only when the name is non-empty, and its key string is used
        // exactly as written.
        if (!TextUtils.isEmpty(taskName)) {
            intent.putExtra("extro_task_name", taskName);
        }
        ActivityNavigator.startActivity(activity, intent, 0, false);
    }

    @Override
    @NonNull
    protected AlarmTimerWrapperBean buildWrapper(AlarmTimerBean bean) {
        // The base wrapper is extended with the group id so the editor receives it alongside the
        // timer.
        AlarmTimerWrapperBean wrapperBean = super.buildWrapper(bean);
        wrapperBean.setGroupId(groupId3);
        return wrapperBean;
    }

}
