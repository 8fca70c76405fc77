/*
 * Runs the sound settings list. Clicks, switches and checks are sent to the model as typed
 * operations, and the model's replies are shown: 1678 redraws the list, while 1679 and 1680 end
 * loading with a success or fail toast.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.R;
import com.tuya.smart.ipc.panelmore.model.ISoundCheckModel;

// 声音设置 核心处理类
public class SoundCheckPresenter2 extends PanelMorePresenter2 {
    private Context context;
    private IBaseListView view;
    private ISoundCheckModel soundCheckModel;

    public SoundCheckPresenter2(Context context, IBaseListView view, String devId) {
        super(context);
        this.context = context;
        this.view = view;
        // The model posts to mHandler, and setModel hands it to the base presenter as well.
        this.soundCheckModel = new SoundCheckModel2(context, mHandler, devId);
        setModel(soundCheckModel);
        this.view.updateSettingList(this.soundCheckModel.getDisplayableItemList());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1678:
                // 1678 redraws without ending loading, so a pending operation keeps the spinner
                // until 1679 or 1680 arrives.
                view.updateSettingList(soundCheckModel.getDisplayableItemList());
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
                break;
        }
        return super.handleMessage(msg);
    }

    public void clickItem(String ctrl) {
        view.showLoading();
        // All three entry points show loading first and differ only in operation type; a click
        // always passes false as its value.
        soundCheckModel.onOperate(ctrl, ICameraFunc.a.CLICK, false);
    }

    public void switchItem(String ctrl, boolean open) {
        view.showLoading();
        soundCheckModel.onOperate(ctrl, ICameraFunc.a.SWITCH, open);
    }

    public void checkItem(String ctrl, boolean check) {
        view.showLoading();
        soundCheckModel.onOperate(ctrl, ICameraFunc.a.CHECK, check);
    }

    /**
     * The model is released through its BaseModel type, then the base presenter is destroyed.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) soundCheckModel).onDestroy();
        super.onDestroy();
    }

}
