/*
 * Backs a device's sound-check item list with a SoundCheckModel bound to mHandler: the constructor
 * shows the model's items, click, switch and check calls show loading and call model.operate with
 * a kind from ICameraFunc.a, and handleMessage redraws the list on 1678 or ends loading with a
 * success or fail toast on 1679 and 1680.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ISoundCheckModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;

public class SoundCheckPresenter extends BasePresenter {

    private ISoundCheckModel model;
    private IBaseListView view;
    private Context context;

    public SoundCheckPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.context = context;
        this.view = view;
        model = new SoundCheckModel(context, mHandler, devId);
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
            default:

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
     * Always passes false as the value, while switchItem and checkItem pass the caller's flag.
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
