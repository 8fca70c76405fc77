/*
 * Presents a device's motion-monitor item list: the constructor builds a MotionMonitorModel bound
 * to mHandler and shows its items, the view's click, switch and check calls show loading and pass
 * the item to model.operate with a kind from ICameraFunc.a, and handleMessage turns replies into
 * list redraws, success or fail toasts that end loading, or a move to the timer-setting page.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.activity.CameraMonitorTimerSetActivity;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.IMotionMonitorModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;

public class MotionMonitorPresenter extends BasePresenter {


    private IMotionMonitorModel model;
    private IBaseListView view;
    private Context context;

    public MotionMonitorPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.context = context;
        this.view = view;
        model = new MotionMonitorModel(context, mHandler, devId);
        this.view.updateItems(model.getItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1678:
                view.updateItems(model.getItems());
                break;
            case 1679:

                ToastUtil2.showLongToast(context, R.string.success);
                view.hideLoading();
                break;
            case 1680:

                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.fail);
                break;
            // A null msg.obj opens the timer page with an empty timer string; otherwise obj must
            // be a String or the cast throws ClassCastException.
            case 1681:
                view.hideLoading();
                String timerInfo = "";
                if (msg.obj != null) {
                    timerInfo = (String) msg.obj;
                }

                view.navigateTo(CameraMonitorTimerSetActivity.createIntent(model.getDevId(), timerInfo, context));
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * The model's teardown runs before the base presenter's.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }

    /**
     * Always passes false as the value, while switchItem and checkItem pass the caller's flag;
     * loading ends on code 1679 or 1680.
     */
    public void startClickItem(String func) {
        view.showLoading();
        model.operate(func, ICameraFunc.a.CLICK, false);
    }

    public void switchItem(String func, boolean check) {
        view.showLoading();
        model.operate(func, ICameraFunc.a.SWITCH, check);
    }

    public void checkItem(String func, boolean isCheck) {
        view.showLoading();
        model.operate(func, ICameraFunc.a.CHECK, isCheck);
    }
}
