/*
 * Switches the device between the LOW_POWER and CONTINUOUS work modes. A check goes to the model,
 * the model posts 1000 with a dp value string, and applyWorkMode matches that string to a mode and
 * sends it. Code 1001 then ends loading and redraws the list.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.ICameraWorkModeModel;

public class CameraWorkModePresenter extends PanelMorePresenter2 {
    private ICameraWorkModeModel workModeModel;
    private IBaseListView view;

    public CameraWorkModePresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        // The model replies through mHandler, and setModel also hands it to the base presenter.
        this.workModeModel = new WorkModeModel(context, mHandler, devId);
        setModel(workModeModel);
        this.view.updateSettingList(workModeModel.getDisplayItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                applyWorkMode(msg);
                break;
            case 1001:
                view.hideLoading();
                view.updateSettingList(workModeModel.getDisplayItems());
                break;
        }
        return super.handleMessage(msg);
    }

    private void applyWorkMode(Message msg) {
        String obj = (String) msg.obj;
        view.showLoading();
        // obj must be a non-null String. A value that matches neither mode's dp value sends
        // nothing, yet loading stays shown until the next 1001.
        if (obj.equals(PowerWorkMode.LOW_POWER.getDpValue())) {
            workModeModel.setWorkMode(PowerWorkMode.LOW_POWER);
        } else if (obj.equals(PowerWorkMode.CONTINUOUS.getDpValue())) {
            workModeModel.setWorkMode(PowerWorkMode.CONTINUOUS);
        }
    }

    public void checkWorkMode(String dpCode, boolean check) {
        view.showLoading();
        workModeModel.onFuncChanged(dpCode, ICameraFunc.a.CHECK, check);
    }

    /**
     * The model is released through a cast to BaseModel before the base presenter is destroyed.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) workModeModel).onDestroy();
        super.onDestroy();
    }
}
