/*
 * Presents a talk mode settings list. It creates the model with this presenter's mHandler, pushes
 * the model's setting list to the view when built and after changes, and shows loading while a
 * CHECK operation runs. handleMessage turns model results into list refreshes, toasts and hiding
 * the loading state.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.old.panelmore.R;
import com.tuya.smart.ipc.old.panelmore.func.ICameraFunc;
import com.tuya.smart.ipc.old.panelmore.model.ITalkModeModel;
import com.tuya.smart.ipc.old.panelmore.view.IBaseListView;

public class TalkModePresenter extends BasePresenter {

    private Context context;
    private IBaseListView listView;
    private ITalkModeModel talkModel;

    public TalkModePresenter(Context context, IBaseListView listView, String devId) {
        super(context);
        this.context = context;
        this.listView = listView;
        // The model gets mHandler so it can post the messages that handleMessage receives.
        this.talkModel = new TalkModeModel(context, mHandler, devId);
        this.listView.updateItems(this.talkModel.getSettingList());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 11111 carries the new talk mode as an Integer obj. The model is updated before the
            // list is rebuilt from it.
            case 11111:
                listView.hideLoading();
                talkModel.updateTalkMode((int) msg.obj);
                listView.updateItems(talkModel.getSettingList());
                break;
            // 3003 only refreshes the list and leaves the loading indicator as it is.
            case 3003:
                listView.updateItems(talkModel.getSettingList());
                break;
            case 3002:
                ToastUtil2.showToast(context, R.string.success);
                listView.hideLoading();
                break;
            case 3001:
                listView.hideLoading();
                ToastUtil2.showToast(context, R.string.fail);
                break;
            default:
                break;
        }
        // Every message, handled or not, is also passed on to the base class.
        return super.handleMessage(msg);
    }

    public void startCheck(String devId, boolean state) {
        // Loading is hidden again only by message 11111, 3002 or 3001.
        listView.showLoading();
        talkModel.onOperate(devId, ICameraFunc.a.CHECK, state);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) talkModel).onDestroy();
        // The model is destroyed before the base teardown. The cast requires the model to be a
        // BaseModel.
        super.onDestroy();
    }
}
