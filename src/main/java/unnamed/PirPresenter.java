/*
 * Presenter for the PIR level list. Message 1000 carries a selected index, which applyPirLevel
 * maps to a LightStatusLevel and hands to the model's setPirLevel. Message 1001 hides loading and
 * redraws the list. setChecked forwards item checks as CHECK operations. The model is built on the
 * inherited mHandler, registered and drawn in the constructor, and released in onDestroy.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.ICameraPIRModel;

/**
 * Class function : PIR设置处理类
 */
public class PirPresenter extends PanelMorePresenter2 {
    private ICameraPIRModel model;
    private IBaseListView view;

    /**
     * Constructor.
     *
     * @param context 上下文
     * @param view 界面
     * @param devId 设备id
     */
    public PirPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraPirModel(context, mHandler, devId);
        setModel(model);
        // Drawn immediately from the model's current items.
        this.view.updateSettingList(model.getDisplayItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                applyPirLevel(msg);
                break;
            case 1001:
                view.hideLoading();
                view.updateSettingList(model.getDisplayItems());
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 应用选中模式
     *
     * @param msg 消息
     */
    private void applyPirLevel(Message msg) {
        LightStatusLevel level = null;
        int index = (Integer) msg.obj;
        // The indices run from 0 to 4 in the order CLOSE, LOW, MID, HIGH, OPEN, so 2 selects MID.
        // Any other index leaves level null.
        switch (index) {
            case 0:
                level = LightStatusLevel.CLOSE;
                break;
            case 1:
                level = LightStatusLevel.LOW;
                break;
            case 2:
                level = LightStatusLevel.MID;
                break;
            case 3:
                level = LightStatusLevel.HIGH;
                break;
            case 4:
                level = LightStatusLevel.OPEN;
                break;
        }
        if (level != null) {
            // Nothing is shown or sent for an unmapped index. Otherwise loading stays until
            // message 1001 is handled.
            view.showLoading();
            model.setPirLevel(level);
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
        // Item checks bypass setPirLevel and use the generic CHECK operation.
        model.onFuncOperated(id, ICameraFunc.a.CHECK,result);
    }


    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }
}
