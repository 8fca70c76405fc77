/*
 * Presenter for the local alarm active-period screen. On construction it shows the timer switch
 * when the device supports both the timer and its switch, and then shows the start and end times
 * taken from the model's period string. Edits go back through the model: the switch through
 * setTimerOn, and the period as a single "start|end" string once it is checked that the start is
 * not after the end. Messages 1203, 10001 and 10002 reload the switch, close the screen or show a
 * failure toast.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.model.ICameraAlarmOpenTimeModel;
import com.tuya.smart.ipc.panelmore.view.ILocalAlarmOpenTimeView;

import java.util.Arrays;
import java.util.Date;

/**
 * Class function : 本地闹钟时间段设置处理类
 */
public class LocalAlarmOpenTimePresenter extends PanelMorePresenter2 {
    private ICameraAlarmOpenTimeModel model;
    private ILocalAlarmOpenTimeView view;
    private Context context;

    /**
     * Constructor.
     *
     * @param context 上下文
     * @param view 界面
     * @param devId 设备id
     */
    public LocalAlarmOpenTimePresenter(Context context, ILocalAlarmOpenTimeView view, String devId) {
        super(context);
        this.context = context;
        this.view = view;
        model = new CameraAlarmOpenTimeModel(context, devId, mHandler);
        // The switch is loaded before the times are shown, and both read only values the model
        // already holds.
        loadAlarmTime();
        showAlarmTime();
    }

    /**
     * 界面展示开启时间段
     */
    private void showAlarmTime() {
        if (model != null) {
            String time = model.getTimerPeriod();
            if (!TextUtils.isEmpty(time)) {
                // The period has the form "start|end", so "22:00|06:30" gives {"22:00", "06:30"}.
                String[] times = time.split("\\|");
                if (times.length < 2) {
                    // A period without a second part, such as "08:00" or "08:00|" (split drops
                    // trailing empties), is padded to two slots. The missing end is null and
                    // becomes "00:00" below.
                    times = Arrays.copyOf(times, 2);
                }
                // Empty slots, as in "|07:00" which splits to {"", "07:00"}, fall back to "00:00".
                if (TextUtils.isEmpty(times[0])) {
                    times[0] = "00:00";
                }
                if (TextUtils.isEmpty(times[1])) {
                    times[1] = "00:00";
                }
                view.showTimes(times);
            } else {
                // A null or empty period shows midnight for both ends.
                String[] times = {"00:00", "00:00"};
                view.showTimes(times);
            }
        }
    }

    /**
     * 加载时间段设置数据
     */
    public void loadAlarmTime() {
        if (model != null) {
            // If either feature is unsupported, the switch on the view is left untouched.
            if (model.isTimerSupported() && model.isTimerSwitchSupported()) {
                view.showTimerSwitch(model.isTimerOn());
            }
        }
    }

    /**
     * 设置是否开启开启时间段设置
     *
     * @param on true：开启  false：关闭
     */
    public void setAlarmEnabled(boolean on) {
        if (model != null) {
            model.setTimerOn(on);
        }
    }

    /**
     * 时间段设置实现
     *
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    public void setAlarmTime(String startTime, String endTime) {
        if (model != null) {
            String format = TimeFormatUtils.hourMinuteFormat;
            Date mPosDate = TimeFormatUtils.parseDate(startTime, format);
            Date mNegDate = TimeFormatUtils.parseDate(endTime, format);
            // Both times are parsed with the hour-minute format. When isAfter reports the start
            // later than the end, only the view is told and nothing is saved.
            if (TimeFormatUtils.isAfter(mPosDate, mNegDate)) {
                view.onStartAfterEnd();
            } else {
                // Stored in the same "start|end" form that showAlarmTime splits.
                String time = startTime + "|" + endTime;
                model.setTimerPeriod(time);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1203://获取时间段设置数据成功
                loadAlarmTime();
                break;
            case 10001://设置时间段设置数据成功
                view.finishActivity();
                break;
            case 10002://设置时间段设置数据失败
                // The screen stays open, so the user can try again.
                ToastUtil2.showToast(context, R.string.fail);
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }
}
