/*
 * Presenter for choosing the bell sound. It draws the model's items as soon as it is built and
 * turns item checks into CHECK operations on the model. Message 10005 carries a sound string that
 * is matched to a BellSoundValue and applied, and message 10002 hides loading and redraws the
 * list.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.ICameraSelectBellSoundModel;

/**
 * Class function : 门铃声音设置处理类
 */
public class BellSoundPresenter extends PanelMorePresenter2 {
    private ICameraSelectBellSoundModel model;
    private IBaseListView view;

    /**
     * Constructor.
     *
     * @param context 上下文
     * @param view 界面
     * @param devId 设备id
     */
    public BellSoundPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraSelectBellSoundModel(context, mHandler, devId);
        setModel(model);
        // Drawn right away from the model's current items, before any message arrives.
        this.view.updateSettingList(model.getDisplayItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 10002:
                view.hideLoading();
                view.updateSettingList(model.getDisplayItems());
                break;
            case 10005:
                applyBellSound(msg);
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 应用选中模式
     *
     * @param msg 消息
     */
    private void applyBellSound(Message msg) {
        String bellSound = (String) msg.obj;
        for (BellSoundValue bell : BellSoundValue.values()) {
            // The message string is compared with each enum constant's dp value in declaration
            // order. The first match is applied, and an unmatched string changes nothing.
            if (bell.getDpValue().equals(bellSound)) {
                model.setBellSound(bell);
                break;
            }
        }
    }

    /**
     * 设置item选中状态
     *
     * @param id item id
     * @param result true：选中 false：未选中
     */
    public void setChecked(String id, boolean result) {
        view.showLoading();
        // Loading is hidden only when message 10002 is handled.
        model.onFuncOperated(id, ICameraFunc.a.CHECK,result);
    }


    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        // Runs after the model has been released through its BaseModel cast.
        super.onDestroy();
    }
}
