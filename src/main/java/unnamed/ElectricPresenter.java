/*
 * Presenter for battery and power settings. It wraps ElectricModel2, sends its electric info to
 * the view at construction and after each refresh, and passes power mode reads and writes straight
 * through. refreshElectric shows loading, and message 1 hides it, redraws the info and notifies
 * the view.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.ipc.panelmore.model.ICameraElectricModel;
import com.tuya.smart.ipc.panelmore.view.ICameraElectricView;

/**
 * 电量 Presenter
 *
 */
public class ElectricPresenter extends PanelMorePresenter2 {
    private ICameraElectricModel model;
    private ICameraElectricView view;

    public ElectricPresenter(Context context, ICameraElectricView electricView, String devId) {
        super(context);
        model = new ElectricModel2(context, mHandler, devId);
        setModel(model);
        this.view = electricView;
        view.updateElectricInfo(model.getElectricInfo());
    }

    public int getPowerMode() {
        return model.getPowerMode();
    }

    public void setPowerMode(int mode) {
        // Unlike refreshElectric, this write shows no loading.
        model.setPowerMode(mode);
    }

    public int getBatteryLevel() {
        return model.getBatteryLevel();
    }

    public int getElectricStatus() {
        return model.getElectricStatus();
    }

    public void refreshElectric() {
        view.showLoading();
        model.refreshElectric();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                view.hideLoading();
                view.updateElectricInfo(model.getElectricInfo());
                view.onElectricRefreshed();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        ((BaseModel) model).onDestroy();
        // The model is destroyed before the base presenter clears queued handler messages.
        super.onDestroy();
    }
}
