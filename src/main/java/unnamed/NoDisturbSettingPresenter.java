/*
 * Drives the no-disturb settings screen. It launches a day picker and a device picker for a
 * result, and passes the picked values to the view. It hands save and edit requests to a model
 * built on the presenter's mHandler, so the model's replies arrive in handleMessage. There, 301
 * and 601 end in onSaveSuccess, while 302 and 602 hide loading and show the error text in a
 * dialog. The context must be an Activity, and the host must forward onActivityResult with the
 * request codes used here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.personal.base.activity.nodisturb.NoDisturbTimerOptionActivity;
import com.tuya.smart.personal.base.activity.nodisturb.NodisturbDeviceActivity;
import com.tuya.smart.personal.base.model.nodisturb.INoDisturbModel;
import com.tuya.smart.personal.base.view.INoDisturbSettingView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.Set;

public class NoDisturbSettingPresenter extends BasePresenter {

    /**
     * Request code for the day picker, matched again in onActivityResult to route the returned day
     * string to the view.
     */
    private static final int REQUEST_CODE_SELECT_DAY = 1001;

    /**
     * Request code for the device picker, matched in onActivityResult to route the returned device
     * set to the view.
     */
    private static final int REQUEST_CODE_SELECT_DEVICE = 1002;

    private Context context;

    private INoDisturbSettingView view;

    private INoDisturbModel model;

    public NoDisturbSettingPresenter(Context context, INoDisturbSettingView view) {
        this.context = context;
        this.view = view;
        // Handing mHandler to the model is what makes its save and edit results come back through
        // handleMessage below.
        this.model = new NoDisturbModel(context, mHandler);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the model release its own resources after the base presenter has been torn down.
        model.onDestroy();
    }

    /**
     * The current day selection is passed in as an extra so the picker can start from it; its
     * answer returns under REQUEST_CODE_SELECT_DAY.
     */
    public void openDayChooser(String parseDays) {
        Intent intent = new Intent(context, NoDisturbTimerOptionActivity.class);
        intent.putExtra("extra_choose_day_mode", parseDays);
        // The cast requires the presenter to have been built with an Activity context; any other
        // Context fails here with a ClassCastException.
        ActivityNavigator.startActivityForResult((Activity) context, intent, REQUEST_CODE_SELECT_DAY, 0, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message codes are sent by the no-disturb model
        switch (msg.what) {
            case 301:
                view.onSaveSuccess();
                break;
            case 302:
                view.showLoading(false);
                // msg.obj is expected to be a Result, and its error text becomes the dialog body
                // under an empty title; confirming only closes the dialog.
                Result result = (Result) msg.obj;
                FamilyDialogUtils.showConfirmDialog(context, "", result.error,
                        new FamilyDialogUtils.ConfirmListener() {

                            @Override
                            public void onConfirmClick() {

                            }
                        });
                break;

            case 601:
                view.onSaveSuccess();
                break;
            case 602:
                view.showLoading(false);
                Result resulterror = (Result) msg.obj;
                FamilyDialogUtils.showConfirmDialog(context, "", resulterror.error,
                        new FamilyDialogUtils.ConfirmListener() {

                            @Override
                            public void onConfirmClick() {

                            }
                        });
                break;
        }
        // Every code, handled or not, is still passed on to the base presenter.
        return super.handleMessage(msg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker leaves the view unchanged, and data is only read after
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECT_DAY:
                String daysName = data.getStringExtra("extra_choose_day");
                view.updateDays(daysName);
                break;

            case REQUEST_CODE_SELECT_DEVICE:
                // The picked device ids come back as a raw serializable Set and are handed to the
                // view unchecked.
                Set devicesId = (Set) data.getSerializableExtra("extra_selected_device");
                view.updateSelectedDevices(devicesId);
                break;
        }
    }

    public void openDeviceChooser(String[] selectedDevice) {
        Intent intent = new Intent(context, NodisturbDeviceActivity.class);
        intent.putExtra("extra_choose_day_mode", selectedDevice);
        ActivityNavigator.startActivityForResult((Activity) context, intent, REQUEST_CODE_SELECT_DEVICE, 0, false);
    }

    /**
     * Returns at once; the outcome reaches the view later through handleMessage.
     */
    public void saveNoDisturbSettings(String startTime, String endTime, String days, String timerDevice) {
        model.addNoDisturbAlarm(startTime, endTime, days, timerDevice);
    }

    /**
     * alarmId names the existing entry to change; the reply follows the same handler path as a
     * save.
     */
    public void updateNoDisturbSettings(long alarmId, String startTime, String endTime, String days, String timerDevice) {
        model.editNoDisturbAlarm(alarmId, startTime, endTime, days, timerDevice);
    }

}
