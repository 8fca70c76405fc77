/*
 * Shows and changes the camera's talk mode as a checkable list. checkTalkMode shows loading and
 * sends a check operation to the model, which replies through mHandler. Code 11111 applies the new
 * call mode and redraws the list, 3003 only redraws it, and 3001 and 3002 end loading with a fail
 * or success toast.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.model.ICameraTalkModeModel;

public class CameraTalkModePresenter extends BasePresenter {
    private ICameraTalkModeModel talkModeModel;
    private IBaseListView view;
    private Context context;

    public CameraTalkModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.context = context;
        this.view = view;
        // The list is filled from the model as soon as it exists, before any reply arrives.
        this.talkModeModel = new CameraTalkModeModel(context, mHandler, devId);
        this.view.updateSettingList(talkModeModel.getDisplayItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 3003:
                view.updateSettingList(talkModeModel.getDisplayItems());
                break;
            case 11111:
                view.hideLoading();
                // obj must be a non-null Integer holding the call mode, because it is cast and
                // unboxed here.
                int msgWhat = (int) msg.obj;
                talkModeModel.setCallMode(msgWhat);
                view.updateSettingList(talkModeModel.getDisplayItems());
                break;
            case 3001:
                view.hideLoading();
                ToastUtil2.showLongToast(context, R.string.fail);
                break;
            case 3002:
                ToastUtil2.showLongToast(context, R.string.success);
                view.hideLoading();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public void checkTalkMode(String dpCode, boolean check) {
        view.showLoading();
        // The check is sent as a CHECK operation on the given data point code; the outcome returns
        // as 11111, 3001 or 3002.
        talkModeModel.onFuncChanged(dpCode, ICameraFunc.a.CHECK, check);
    }

    /**
     * The model is released through a cast to BaseModel, so any model used here must extend
     * BaseModel.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) talkModeModel).onDestroy();
        super.onDestroy();
    }
}
