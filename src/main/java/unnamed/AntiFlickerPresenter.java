/*
 * Presenter for the anti-flicker settings list. It builds an AntiFlickerModel on mHandler,
 * registers it with the base presenter and fills the list view at once. Message 1000 carries an
 * index that is mapped to a mode and starts a model write. Message 1001 clears the loading state
 * set before each write and redraws the list from the model.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.ICameraAntiFlickerModel;

/**
 * 抗频闪 Presenter
 *
 */
public class AntiFlickerPresenter extends PanelMorePresenter2 {
    private ICameraAntiFlickerModel antiFlickerModel;
    private IBaseListView listView;

    public AntiFlickerPresenter(Context context, IBaseListView listView, String devId) {
        super(context);
        this.listView = listView;
        antiFlickerModel = new AntiFlickerModel(context, mHandler, devId);
        setModel(antiFlickerModel);
        this.listView.updateSettingList(antiFlickerModel.getDisplayableItemList());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                setAntiFlickerMode(msg);
                break;
            case 1001:
                listView.hideLoading();
                listView.updateSettingList(antiFlickerModel.getDisplayableItemList());
                break;
            default:
                break;
        }
        // Every message, whether handled here or not, is also passed to the base presenter.
        return super.handleMessage(msg);
    }

    private void setAntiFlickerMode(Message msg) {
        // msg.obj must hold an Integer, because it is unboxed here and a null or other type
        // throws. Example: 2 selects HZ60, while 3 leaves mode null, so the call does nothing and
        // shows no loading.
        int which = (int) msg.obj;
        AntiFlickerMode mode = null;
        switch (which) {
            case 0:
                mode = AntiFlickerMode.CLOSE;
                break;
            case 1:
                mode = AntiFlickerMode.HZ50;
                break;
            case 2:
                mode = AntiFlickerMode.HZ60;
                break;
            default:
                break;
        }
        if (mode != null) {
            listView.showLoading();
            antiFlickerModel.setAntiFlickerMode(mode);
        }
    }

    public void checkFunc(String funcId, boolean isChecked) {
        // The loading shown here stays up until a message that hides it arrives, such as 1001.
        listView.showLoading();
        antiFlickerModel.onOperate(funcId, ICameraFunc.a.CHECK, isChecked);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) antiFlickerModel).onDestroy();
        // The model is destroyed first, and the base onDestroy then clears messages still queued
        // on mHandler.
        super.onDestroy();
    }

}
