/*
 * Runs a storage-card screen and drives SD formatting by timed polling on mHandler.
 * showFormatLoading asks for card status, and the 2061 reply maps to view states. startFormat
 * opens a ProgressView dialog and starts formatting; codes 2059 and 2063 schedule code 1025, which
 * queries progress. Each 2062 reply updates the dialog and schedules the next query until progress
 * leaves 0–99; the dialog then closes and 1026 re-queries capacity. Item calls show loading and
 * forward to the model, whose replies end loading with toasts.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.devicecontrol.bean.CameraSDInfoBean;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.model.IStorageCardModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;
import com.tuya.smart.ipc.old.panelmore.view.IStorageCardView;
import com.tuya.smart.uispecs.component.ProgressView;

public class StorageCardPresenter extends BasePresenter {

    private IStorageCardModel model;
    private IStorageCardView view;
    private Context context;

    /**
     * Set while a format progress dialog is open; updateFormatProgress sets it to null when
     * formatting ends, which stops the 1-second polling.
     */
    private ProgressView progressView;


    /**
     * view is cast to IStorageCardView, so the caller must pass an object that implements it.
     */
    public StorageCardPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.context = context;
        this.view = (IStorageCardView) view;
        model = new StorageCardModel(context, mHandler, devId);
        this.view.showStorageItems(model.getDisplayItems());
    }


    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();

    }

    public void startFormatItem(String func) {
        view.showLoading();
        model.onItemClick(func);
    }

    public void switchStorageItem(String func, boolean status) {
        view.showLoading();
        model.onItemSwitch(func, status);
    }

    public void checkStorageItem(String func, boolean isCheck) {
        view.showLoading();
        model.onItemCheck(func, isCheck);

    }

    /**
     * With arg1 0, obj holds the progress and goes through String.valueOf and parseInt, so a
     * non-numeric value throws NumberFormatException. Example: 40 moves the bar to 40 over 150 ms
     * and polls again in 1 s. 100 shows the success toast, closes the dialog and queries capacity
     * after 1 s, and -1 does the same with the fail toast. Values above 100 skip the bar update
     * but end like 100, and nothing happens when no dialog is held.
     */
    private void updateFormatProgress(Message msg) {
        if (msg.arg1 == 0) {
            String progress = String.valueOf(msg.obj);
            int progressInt = Integer.parseInt(progress);
            if (progressView != null) {
                if (progressInt >= 0 && progressInt <= 100) {
                    progressView.updateProgress(progressInt, 150L);
                }

                if (progressInt >= 0 && progressInt < 100) {
                    mHandler.sendEmptyMessageDelayed(1025, 1000);
                } else {
                    ToastUtil2.showLongToast(context, progressInt < 0 ? R.string.fail : R.string.pps_format_succeed);
                    progressView.dismissDialog();
                    progressView = null;
                    mHandler.sendEmptyMessageDelayed(1026, 1000);
                }
            }

        } else {
            // Any non-zero arg1 retries the progress query after 2 s instead of 1.
            mHandler.sendEmptyMessageDelayed(1025, 2000);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case 1025:
                model.queryFormatProgress();
                break;
            case 1026:
                model.queryCapacity();
                break;
            case 2060:
                checkStorageEmpty(msg);
                break;
            // arg1 1 shows msg.obj as a String toast. Otherwise a new ProgressView is created and
            // shown, and the first progress query is scheduled 1 s later.
            case 2059:
                //开始监听格式化进度
                if (msg.arg1 == 1) {
                    ToastUtil2.showLongToast(context, (String) msg.obj);
                } else {
                    progressView = new ProgressView(context);
                    progressView.prepareDialog();
                    progressView.setDialogTitle(context.getString(R.string.pps_formate_sd));
                    progressView.showDialog();
                    mHandler.sendEmptyMessageDelayed(1025, 1000);
                }
                break;
            // Ends the loading from showFormatLoading and asks the view for the format
            // confirmation.
            case 2064:
                view.hideLoading();
                view.showFormatConfirm();
                break;
            // No dialog is opened here, so the scheduled progress reply is shown only if
            // progressView is already set, as it is after startFormat.
            case 2063:
                view.hideLoading();
                if (msg.arg1 == 1) {
                    ToastUtil2.showLongToast(context, (String) msg.obj);
                } else {
                    mHandler.sendEmptyMessageDelayed(1025, 1000);
                }
                break;
            case 2062:
                updateFormatProgress(msg);
                break;
            case 2061:

                handleStorageStatus(msg);

                break;
            case 1678:
                view.showStorageItems(model.getDisplayItems());
                break;
            case 1679:
                ToastUtil2.showLongToast(context, R.string.success);
                view.hideLoading();
                break;
            case 1680:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.fail);
                break;

            // These two codes also redraw the list after the toast; 113 to 116 only end loading
            // and toast.
            case 111:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.success);
                view.showStorageItems(model.getDisplayItems());
                break;
            case 112:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.fail);
                view.showStorageItems(model.getDisplayItems());
                break;

            case 113:
            case 115:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.success);
                break;
            case 114:
            case 116:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.fail);
                break;
            // Posted by checkStorageEmpty when the card's total space reads "0".
            case 117:
                view.onNoSdCard();
                break;
            default:

        }
        return super.handleMessage(msg);
    }

    /**
     * Loading stays until the 2061 reply, whose handler hides it first.
     */
    public void showFormatLoading() {
        view.showLoading();
        model.querySdCardStatus();
    }

    /**
     * Only re-queries capacity; it does not touch the progress dialog or polls already queued.
     */
    public void stopFormat() {
        model.queryCapacity();
    }

    /**
     * The dialog exists before model.startFormat, so progress replies have a target.
     */
    public void startFormat() {

        progressView = new ProgressView(context);
        progressView.prepareDialog();
        progressView.setDialogTitle(context.getString(R.string.pps_formate_sd));
        progressView.showDialog();

        model.startFormat();
    }

    /**
     * With arg1 0 and a non-null Integer obj, 2 calls onSdCardError, 3 onSdCardFull, 4
     * onFormatting, 5 onNoSdCard, and any other value onSdCardReadyToFormat (for example 0 or 1).
     * A null obj or arg1 1 reports a failed query, and other arg1 values only end loading.
     */
    private void handleStorageStatus(Message msg) {
        view.hideLoading();
        switch (msg.arg1) {
            case 0:
                L.d("StoragePresenter huohuo", msg.obj + " ------------------------------------");

                if (msg.obj == null) {
                    view.onStatusQueryFailed();
                    return;
                }

                int obj = (int) msg.obj;
                if (obj == 2) {
                    view.onSdCardError();
                } else if (obj == 3) {
                    view.onSdCardFull();
                } else if (obj == 4) {
                    view.onFormatting();
                } else if (obj == 5) {
                    view.onNoSdCard();
                } else {
                    view.onSdCardReadyToFormat();
                }
                break;
            case 1:
                view.onStatusQueryFailed();
                break;
            default:

        }
    }

    /**
     * msg.obj must be a non-null CameraSDInfoBean. A total-space string equal to "0" posts 117 so
     * the view shows no card; any other value, null included, redraws the items and reports the
     * capacity as refreshed.
     */
    private void checkStorageEmpty(Message msg) {
        CameraSDInfoBean sdBean = (CameraSDInfoBean) msg.obj;
        String freeSize = sdBean.getTotalSpace();
        if ("0".equals(freeSize)) {
            mHandler.sendEmptyMessage(117);
        } else {
            view.showStorageItems(model.getDisplayItems());
            view.onCapacityRefreshed();
        }
    }
}
