/*
 * Presenter for the chime settings list. It gives ChimeModel its handler, so model results come
 * back as messages; every message hides the loading indicator, and message 1203 reloads the list
 * from model.getDisplayItems(). setChimeEnabled shows loading before forwarding a check operation,
 * and the next handled message clears it.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.ICameraChimeModel;

/**
 * 铃声设置
 */

public class ChimePresenter extends PanelMorePresenter2 {

    private IBaseListView view;
    private ICameraChimeModel model;

    public ChimePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        model = new ChimeModel(context, mHandler, devId);
        setModel(model);
        this.view.updateSettingList(model.getDisplayItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        view.hideLoading();
        switch (msg.what) {
            case 1203:
                view.updateSettingList(model.getDisplayItems());
                break;
        }
        return super.handleMessage(msg);
    }

    /**
     * 设置当前item选择状态
     * @param code item对应的code
     * @param isSelect 是否选择
     */
    public void setChimeEnabled(String code, boolean isSelect) {
        view.showLoading();
        model.onFuncOperated(code, ICameraFunc.a.CHECK, isSelect);
    }
}
