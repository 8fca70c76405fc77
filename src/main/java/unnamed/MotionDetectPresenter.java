/*
 * Presenter for the detection settings list. The model is built with this presenter's handler.
 * Each user action goes through clickItem, switchItem or checkItem with a loading indicator shown,
 * and the outcome returns as a message to handleMessage. That handler hides loading, then
 * refreshes the list, shows a toast or opens a detail screen, depending on the message code.
 * Message 1681 turns the supported detection switches into alarm dp beans for the schedule screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.activity.CameraLocalAlarmOpenTimeActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionAlarmInterValActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraMotionSensitivityActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraScreenNapShotActivity;
import com.tuya.smart.ipc.panelmore.activity.CameraSoundSensitivityActivity;
import com.tuya.smart.ipc.panelmore.model.IMotionMonitorModel;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmActivity;
import com.tuyasmart.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 侦测设置 Presenter
 */

public class MotionDetectPresenter extends PanelMorePresenter2 {
    /**
     * Used for resources, toasts and intents; the alarm case also casts it to Activity.
     */
    private Context context;

    private IBaseListView view;
    private IMotionMonitorModel model;

    public MotionDetectPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.context = context;
        this.view = view;
        // Passing mHandler here is what routes the model's results into handleMessage.
        model = new MotionMonitorModel2(context, mHandler, devId);
        setModel(model);
        this.view.updateSettingList(model.getDisplayableItemList());
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message clears the loading indicator first, whatever its code.
        view.hideLoading();
        switch (msg.what) {
            case 1678:
                view.updateSettingList(model.getDisplayableItemList());
                break;
            case 1677:
                handleSnapshotResult(msg);
                break;
            case 1679:
                ToastUtil2.showLongToast(context, R.string.success);
                view.hideLoading();
                break;
            case 1680:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.fail);
                break;
            // Only switches the model reports as supported are added, as dp "134" or "139", with
            // selected 1 when the switch is open and 0 when it is closed. When neither is
            // supported, an empty JSON array is sent.
            case 1681: {
                view.hideLoading();
                List<AlarmDpBean> alarmDpList = new ArrayList<>();
                if (model.isSupportMotionSwitch()) {
                    alarmDpList.add(AlarmDpUtils.createAlarmDp("134", context.getResources().getString(R.string.ipc_motion_detected_switch_settings)
                            , context.getResources().getString(R.string.open)
                            , context.getResources().getString(R.string.close), model.isMotionSwitchOpen() ? 1 : 0));
                }
                if (model.isSupportSoundSwitch()) {
                    alarmDpList.add(AlarmDpUtils.createAlarmDp("139", context.getResources().getString(R.string.ipc_sound_detected_switch_settings)
                            , context.getResources().getString(R.string.open)
                            , context.getResources().getString(R.string.close), model.isSoundSwitchOpen() ? 1 : 0));
                }

                // fastjson writes the list as a JSON array string for the extra_dp extra; the
                // device id fills both the gateway and device id extras.
                String alarmDp = JSONArray.toJSONString(alarmDpList);
                Intent newDpIntent = new Intent(context, NewDpAlarmActivity.class);
                newDpIntent.putExtra("extra_gwid", model.getDevId());
                newDpIntent.putExtra("extra_devid", model.getDevId());
                newDpIntent.putExtra("extra_dp", alarmDp);
                newDpIntent.putExtra("extra_task_name", "movement");
                newDpIntent.putExtra("extra_repeat_mode", 0);
                newDpIntent.putExtra("extra_title_background_color", 0);
                // The context must be an Activity here, or the cast throws ClassCastException.
                ActivityNavigator.startActivity((Activity) context, newDpIntent, 0, false);
                break;
            }
            case 1218: //声音灵敏度设置
                view.gotoActivity(CameraSoundSensitivityActivity.createIntent(model.getDevId(), context));
                break;
            case 1682:
                view.gotoActivity(CameraMotionSensitivityActivity.createIntent(model.getDevId(), context));
                break;
            case 1683:
                view.gotoActivity(CameraScreenNapShotActivity.createIntent(model.getDevId(), context));
                break;
            case 1684:
                view.gotoActivity(CameraLocalAlarmOpenTimeActivity.createIntent(model.getDevId(), context));
                break;
            case 1685:
                view.gotoActivity(CameraMotionAlarmInterValActivity.createIntent(model.getDevId(), context));
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * After a snapshot, if the screen-area switch is supported and on but no area is stored yet,
     * the user is sent straight to the area screen. In every other case the list is just
     * refreshed.
     */
    private void handleSnapshotResult(Message msg) {
        if (model.isSupportMotionScreenSwitch() && model.isMotionScreenSwitchOpen() && !model.hasMotionScreenArea()) {
            //需要设置画面切图
            view.gotoActivity(CameraScreenNapShotActivity.createIntent(model.getDevId(), context));
        } else {
            view.updateSettingList(model.getDisplayableItemList());
        }
    }

    /**
     * Reloads the list on resume so changes made in the detail screens show up; this is skipped
     * while the model is null.
     */
    @Override
    public void resumeModel() {
        super.resumeModel();
        if (model != null) {
            view.updateSettingList(model.getDisplayableItemList());
        }
    }

    /**
     * 点击
     *
     * @param code 对应的code
     */
    public void clickItem(String code) {
        // The three actions differ only in the operation type passed to onOperate; a click ignores
        // any boolean and always passes false.
        view.showLoading();
        model.onOperate(code, ICameraFunc.a.CLICK, false);
    }

    /**
     * 开关
     *
     * @param code 对应的code
     */
    public void switchItem(String code, boolean isSelect) {
        view.showLoading();
        model.onOperate(code, ICameraFunc.a.SWITCH, isSelect);
    }

    /**
     * 勾选
     *
     * @param code 对应的code
     */
    public void checkItem(String code, boolean isSelect) {
        view.showLoading();
        model.onOperate(code, ICameraFunc.a.CHECK, isSelect);
    }

    /**
     * The model is cast to BaseModel so it can be released, before the base presenter tears down.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }
}
