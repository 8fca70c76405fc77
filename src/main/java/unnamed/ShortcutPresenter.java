/*
 * Connects the shortcut view to WidgetShortcutModel: user actions are forwarded to the model, and
 * the model's result messages come back on the presenter's handler. handleMessage turns the
 * data-update code into a grid refresh and the no-device code into an empty tip.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.luncherwidget.bean.ShortcutCommandBean;
import com.tuya.smart.luncherwidget.model.IShortcutModel;
import com.tuya.smart.luncherwidget.view.IShortcutView;

public class ShortcutPresenter extends BasePresenter {

    private IShortcutModel model;

    private IShortcutView view;

    public ShortcutPresenter(Context context, IShortcutView view) {
        super(context);
        this.view = view;
        // The model is handed this presenter's mHandler, which is how MSG_DATA_UPDATE and
        // MSG_DEVICE_NULL reach handleMessage below.
        model = new WidgetShortcutModel(context, mHandler);
    }

    public void operate(ShortcutCommandBean bean) {
        model.executeCommand(bean);
    }

    public void refresh() {
        model.reloadCurrentHome();
    }

    public void onLoginChanged() {
        model.onLoginStatusChanged();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WidgetShortcutModel.MSG_DATA_UPDATE:
                // The model rebuilds its item list on each getWidgetItems call, so the grid gets
                // the current state.
                view.updateGridView(model.getWidgetItems());
                return true;

            case WidgetShortcutModel.MSG_DEVICE_NULL:
                view.updateNoneContentTip();
                return true;
        }
        // Codes other than the two model codes fall through to the base presenter.
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((BaseModel) model).onDestroy();
    }
}
