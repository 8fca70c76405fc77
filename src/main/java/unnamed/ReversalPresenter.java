/*
 * Presenter for the image flip list. Message 1000 carries a flip string, which applyDirection
 * matches to a FlipMode and sends to the model's setFlipMode. Message 1001 hides loading and
 * redraws the list. setChecked forwards item checks as CHECK operations. The model is built on the
 * inherited mHandler, registered and drawn in the constructor, and released in onDestroy.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.ICameraReversalModel;

/**
 * Class function : 翻转设置处理类
 */
public class ReversalPresenter extends PanelMorePresenter2 {

    private ICameraReversalModel model;
    private IBaseListView view;

    /**
     * Constructor.
     *
     * @param context 上下文
     * @param view 界面
     * @param devId 设备id
     */
    public ReversalPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraReversalModel(context, mHandler, devId);
        setModel(model);
        // Drawn right away from the model's current items.
        this.view.updateSettingList(model.getDisplayItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                applyDirection(msg);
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
    private void applyDirection(Message msg) {
        FlipMode mode = null;
        String direction = (String) msg.obj;
        // The string is compared with the dp value of each mode in the order CLOSE, HORIZONTAL,
        // VERTICAL, ROTATE180, and the first equal one wins.
        if (direction.equals(FlipMode.CLOSE.getDpValue())) {
            mode = FlipMode.CLOSE;
        } else if (direction.equals(FlipMode.HORIZONTAL.getDpValue())) {
            mode = FlipMode.HORIZONTAL;
        } else if (direction.equals(FlipMode.VERTICAL.getDpValue())) {
            mode = FlipMode.VERTICAL;
        } else if (direction.equals(FlipMode.ROTATE180.getDpValue())) {
            mode = FlipMode.ROTATE180;
        }
        // A string that matches no mode's dp value leaves mode null, so nothing is shown or sent.
        if (mode != null) {
            view.showLoading();
            model.setFlipMode(mode);
        }
    }

    /**
     * 设置item选中状态
     *
     * @param id item id
     * @param result true：选中  false：未选中
     */
    public void setChecked(String id, boolean result) {
        view.showLoading();
        // Item checks use the generic CHECK operation instead of setFlipMode.
        model.onFuncOperated(id, ICameraFunc.a.CHECK,result);
    }


    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }
}
