/*
 * Presenter for the night vision mode list. Message 1000 carries a selected index, which
 * applyNightMode maps to a NightVisionMode and sends to the model. Message 1001 hides loading and
 * redraws the list. Item checks go straight to the model through setChecked. The model is built on
 * the inherited mHandler and released in onDestroy.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.ICameraNightModeModel;

/**
 * Class function : 夜视模式处理类
 */
public class NightModePresenter extends PanelMorePresenter2 {
    private ICameraNightModeModel model;
    private IBaseListView view;

    /**
     * Constructor.
     *
     * @param context 上下文
     * @param view 界面
     * @param devId 设备id
     */
    public NightModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new CameraNightModeModel(context, mHandler, devId);
        setModel(model);
        // Drawn right away, before the model reports anything.
        this.view.updateSettingList(model.getDisplayItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                applyNightMode(msg);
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
    private void applyNightMode(Message msg) {
        NightVisionMode mode = null;
        // The index maps 0 to AUTO, 1 to CLOSE and 2 to OPEN. Any other value, such as 3, leaves
        // mode null, and nothing is sent.
        int index = (Integer) msg.obj;
        switch (index) {
            case 0:
                mode = NightVisionMode.AUTO;
                break;
            case 1:
                mode = NightVisionMode.CLOSE;
                break;
            case 2:
                mode = NightVisionMode.OPEN;
                break;
        }
        if (mode != null) {
            // Loading is shown only when a mode is actually sent, and it is hidden when message
            // 1001 is handled.
            view.showLoading();
            model.setNightMode(mode);
        }
    }

    /**
     * 设置item选中状态
     *
     * @param id item id
     * @param result true：选中  false ：未选中
     */
    public void setChecked(String id, boolean result) {
        view.showLoading();
        // This goes through the generic CHECK operation, not setNightMode.
        model.onFuncOperated(id, ICameraFunc.a.CHECK,result);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }
}
