/*
 * Exposes a camera's low-power settings to a view, reading and writing them through an
 * ElectricModel that reports back on this presenter's handler. refresh shows loading and calls
 * applyLevel. Message 1 then redraws the items, hides loading and tells the view the alarm was
 * set.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.ipc.old.panelmore.model.ICameraElectricModel;
import com.tuya.smart.ipc.old.panelmore.view.ICameraElectricView;

public class CameraElectricPresenter extends BasePresenter {

    private ICameraElectricView view;
    private ICameraElectricModel model;

    public CameraElectricPresenter(Context context, ICameraElectricView view, String devId) {
        super(context);
        this.view = view;
        model = new ElectricModel(context, mHandler, devId);
        // Items are drawn right away from the model, before any reply message.
        this.view.showElectricItems(model.getItems());
    }

    public int getElectricValue() {
        return model.getLowPowerThreshold();
    }

    public void setElectricValue(int value) {
        // Shows no loading and waits for no reply. refresh is the call that runs applyLevel and
        // waits for message 1.
        model.setLevel(value);
    }

    public int getElectricLevel() {
        return model.getBatteryLevel();
    }

    public int getElectricState() {
        return model.getPowerState();
    }

    public void refresh() {
        view.showLoading();
        model.applyLevel();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Only code 1 is handled here, and all messages still reach the base handler.
        if (msg.what == 1) {
            view.hideLoading();
            view.showElectricItems(model.getItems());
            view.onLowPowerAlarmSet();
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        super.onDestroy();
    }
}
