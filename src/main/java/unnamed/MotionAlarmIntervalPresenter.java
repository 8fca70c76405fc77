/*
 * Presenter for the motion alarm interval list. The constructor builds the model on the inherited
 * mHandler, registers it and draws its items at once. setChecked shows loading and forwards the
 * item check to the model, and message 1203 hides loading and redraws the list. onDestroy releases
 * the model before the base teardown.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.ICameraMotionAlarmInterValModel;

/**
 * Class function : 移动侦测设置处理类
 */
public class MotionAlarmIntervalPresenter extends PanelMorePresenter2{
    private ICameraMotionAlarmInterValModel model;
    private IBaseListView view;

    /**
     * Constructor.
     *
     * @param context 上下文
     * @param view 界面
     * @param devId 设备id
     */
    public MotionAlarmIntervalPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraMotionAlarmIntervalModel(context, devId, mHandler);
        setModel(model);
        // Drawn immediately from the model's current items, before any message arrives.
        this.view.updateSettingList(model.getDisplayItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1203:
                view.hideLoading();
                view.updateSettingList(model.getDisplayItems());
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 设置选中item状态
     *
     * @param id item id
     * @param result true：选中  false：未选中
     */
    public void setChecked(String id, boolean result) {
        view.showLoading();
        // Loading is hidden only when message 1203 is handled.
        model.onFuncOperated(id, ICameraFunc.a.CHECK,result);
    }


    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        // Called after the model has been released.
        super.onDestroy();
    }
}
