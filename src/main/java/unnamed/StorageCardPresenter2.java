/*
 * Presenter for the storage card settings: record switch, record mode, schedule, capacity and
 * formatting. Actions show a loading indicator and call the model, and the results come back to
 * handleMessage, which refreshes the list, shows toasts or opens screens. Formatting is a polling
 * loop driven by delayed messages. Message 1025 queries progress, and 2062 updates the progress
 * dialog and schedules the next 1025. The loop ends with 1026, which re-queries capacity.
 * startFormat, message 2059 and handleFormatProgress share the progressView field, which is
 * dropped once formatting ends.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.alibaba.fastjson.JSONArray;
import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.activity.CameraRecordModeActivity;
import com.tuya.smart.ipc.panelmore.model.IStorageCardModel;
import com.tuya.smart.ipc.panelmore.view.IStorageCardView;
import com.tuya.smart.panel.alarm.activity.NewDpAlarmActivity;
import com.tuya.smart.uispecs.component.ProgressView;
import com.tuyasmart.stencil.bean.AlarmDpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储卡 Presenter
 */

public class StorageCardPresenter2 extends PanelMorePresenter2 {

    private Context context;
    private IStorageCardView view;
    private IStorageCardModel model;
    /**
     * Non-null only while a format dialog is showing; handleFormatProgress does nothing with
     * progress values while it is null, so polling stops then.
     */
    private ProgressView progressView;

    public StorageCardPresenter2(Context context, IBaseListView view, String devId) {
        super(context);
        this.context = context;
        // The view passed in must also implement IStorageCardView, or this cast throws.
        this.view = (IStorageCardView) view;
        model = new StorageCardModel2(context, mHandler, devId);
        setModel(model);

        this.view.updateSettingList(model.getDisplayItems());
    }

    /**
     * setRecordMode, setRecordSwitch and setRecordSchedule each show loading before delegating to
     * the model's click, switch or check handler.
     */
    public void setRecordMode(String code) {
        view.showLoading();
        model.onItemClick(code);
    }

    public void setRecordSwitch(String code, boolean isSwitchOn) {
        view.showLoading();
        model.onItemSwitch(code, isSwitchOn);
    }

    public void setRecordSchedule(String code, boolean isSwitchOn) {
        view.showLoading();
        model.onItemCheck(code, isSwitchOn);
    }

    private void handleFormatProgress(Message msg) {
        // arg1 0 carries a progress value in msg.obj, read through its string form; a non-numeric
        // value throws NumberFormatException.
        if (msg.arg1 == 0) {
            int progress = Integer.parseInt(String.valueOf(msg.obj));
            if (progressView != null) {
                // Examples: 42 moves the bar with a 150 ms animation and polls again in 1 s. -1
                // reports failure and 100 reports success. 150 skips the bar but still takes the
                // success branch, since only values from 0 to 99 keep polling.
                if (progress >= 0 && progress <= 100) {
                    progressView.updateProgress(progress, 150L);
                }
                if (progress >= 0 && progress < 100) {
                    mHandler.sendEmptyMessageDelayed(1025, 1 * 1000);
                } else if (progress < 0) {
                    ToastUtil2.showLongToast(context, R.string.fail);
                    progressView.dismissDialog();
                    // Clearing the field ends the loop: later progress messages find it null and
                    // schedule nothing.
                    progressView = null;
                    mHandler.sendEmptyMessageDelayed(1026, 1 * 1000);
                } else {
                    //格式化完成
                    ToastUtil2.showLongToast(context, R.string.pps_format_succeed);
                    progressView.dismissDialog();
                    progressView = null;
                    mHandler.sendEmptyMessageDelayed(1026, 1 * 1000);
                }
            }

        } else {
            // Any other arg1 retries the progress query after 2 s.
            mHandler.sendEmptyMessageDelayed(1025, 1 * 2000);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Not every message hides the loading indicator: 1203, 1026, 2060, 1025, 2062, 2059 and
        // 117 leave it as it is.
        switch (msg.what) {
            case 1203:
                view.updateSettingList(model.getDisplayItems());
                break;
            // 111 and 112 also reload the list from the model after the toast.
            case 111:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.success);
                view.updateSettingList(model.getDisplayItems());
                break;
            case 112:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.fail);
                view.updateSettingList(model.getDisplayItems());
                break;
            case 113:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.success);
                break;
            case 114:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.fail);
                break;
            case 115:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.success);
                break;
            case 116:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.fail);
                break;
            case 1679:
                ToastUtil2.showLongToast(context, R.string.success);
                view.hideLoading();
                break;
            case 1680:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.fail);
                break;
            case 2063:
                view.hideLoading();
                // arg1 1 carries an error text in msg.obj; otherwise progress polling starts after
                // 1 s.
                if (msg.arg1 == 1) {
                    ToastUtil2.showLongToast(context, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(1025, 1 * 1000);
                }
                break;
            case 1026:
                model.queryCapacity();
                break;
            case 2060:
                handleSdInfo(msg);
                break;
            case 2061:
                handleStorageStatus(msg);
                break;
            case 1025:
                model.queryFormatProgress();
                break;
            case 2062:
                handleFormatProgress(msg);
                break;
            case 2059:
                // An arg1 of 1 shows the error text, and the break leaves the switch, so no dialog
                // opens. Otherwise a new progress dialog opens and polling begins in 1 s.
                if (msg.arg1 == 1) {
                    ToastUtil2.showLongToast(context, (String) msg.obj);
                    break;
                }
                progressView = new ProgressView(context);
                progressView.prepareDialog();
                progressView.setDialogTitle(context.getString(R.string.pps_formate_sd));
                progressView.showDialog();
                mHandler.sendEmptyMessageDelayed(1025, 1 * 1000);
                break;
            case 117:
                view.onNoSdCard();
                break;
            case 118:
                view.hideLoading();
                view.gotoActivity(CameraRecordModeActivity.createIntent(model.getDevId(), context));
                break;
            case 119: {
                view.hideLoading();
                // Dp "150" has selected 1 when model.isSdCardReady() is true. The device id fills
                // both the gateway and device id extras, and the context must be an Activity for
                // the cast below.
                AlarmDpBean alarmDpBean = AlarmDpUtils.createAlarmDp("150"
                        , context.getResources().getString(R.string.ipc_sdcard_record_switch)
                        , context.getResources().getString(R.string.open)
                        , context.getResources().getString(R.string.close)
                        , model.isSdCardReady() ? 1 : 0);
                List<AlarmDpBean> mList = new ArrayList<>();
                mList.add(alarmDpBean);
                String alarmDp = JSONArray.toJSONString(mList);
                Intent newDpIntent = new Intent(context, NewDpAlarmActivity.class);
                newDpIntent.putExtra("extra_gwid", model.getDevId());
                newDpIntent.putExtra("extra_devid", model.getDevId());
                newDpIntent.putExtra("extra_dp", alarmDp);
                newDpIntent.putExtra("extra_task_name", "sdCard");
                newDpIntent.putExtra("extra_repeat_mode", 0);
                newDpIntent.putExtra("extra_title_background_color", 0);
                ActivityNavigator.startActivity((Activity) context, newDpIntent, 0, false);
                break;
            }
            case 2064:
                view.hideLoading();
                view.showFormatConfirm();
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * Begins the format flow by querying the card status; handleStorageStatus, reached through
     * message 2061, turns the reply into the matching view callback.
     */
    public void formatSdCard() {
        view.showLoading();
        model.querySdCardStatus();
    }

    public void refreshStorage() {
        model.queryCapacity();
    }

    /**
     * The dialog is created before the model call so that the progress messages that follow have a
     * view to update.
     */
    public void startFormat() {
        progressView = new ProgressView(context);
        progressView.prepareDialog();
        progressView.setDialogTitle(context.getString(R.string.pps_formate_sd));
        progressView.showDialog();
        model.startFormat();
    }

    private void handleStorageStatus(Message msg) {
        view.hideLoading();
        // arg1 0 is a successful query carrying a boxed int status in msg.obj, and a null status
        // counts as failure. arg1 1 is a failure, and any other arg1 value only hides loading.
        switch (msg.arg1) {
            case 0:     //加载成功
                L.d("StoragePresenter dorian", msg.obj + " ------------------------------------");
                if (msg.obj == null) {
                    view.onStatusQueryFailed();
                    return;
                }
                int status = (int) msg.obj;
                // Statuses 2 to 5 map to error, full, formatting and no card; any other value,
                // such as 0 or 1, is treated as ready to format.
                switch (status) {
                    case 2:
                        view.onSdCardError();
                        break;
                    case 3:
                        view.onSdCardFull();
                        break;
                    case 4:
                        view.onFormatting();
                        break;
                    case 5:
                        view.onNoSdCard();
                        break;
                    default:
                        view.onSdCardReadyToFormat();
                        break;
                }
                break;
            case 1: //加载失败
                view.onStatusQueryFailed();
                break;
        }
    }

    private void handleSdInfo(Message msg) {
        CameraSDInfoBean bean = (CameraSDInfoBean) msg.obj;
        String total = bean.getTotalSpace();
        // Only the exact string "0" counts as no card, handled through message 117; null or any
        // other text refreshes the list and the capacity.
        if ("0".equals(total)) {
            mHandler.sendEmptyMessage(117);
        } else {
            view.updateSettingList(model.getDisplayItems());
            view.onCapacityRefreshed();
        }
    }

    /**
     * Unlike in MotionDetectPresenter, the base presenter is torn down before the model here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BaseModel) model).onDestroy();
    }
}
