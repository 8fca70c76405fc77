/*
 * Presents the siren volume and alarm duration settings. Getters read straight from the model,
 * setters show loading and send the value, and the model's reply as code 17011 or 17012 hides
 * loading again.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.ipc.panelmore.model.ICameraSirenAdjustModel;
import com.tuya.smart.ipc.panelmore.view.ICameraLoadView;

public class CameraSirenAdjustPresenter extends PanelMorePresenter2 {
    private ICameraSirenAdjustModel sirenAdjustModel;
    private ICameraLoadView view;

    public CameraSirenAdjustPresenter(Context context, String devId, ICameraLoadView view) {
        super(context);
        // The model posts its replies to mHandler, which delivers them to handleMessage.
        this.sirenAdjustModel = new CameraSirenAdjustModel(context, devId, mHandler);
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Both reply codes end loading; every other code goes only to the base presenter.
            case 17011:
            case 17012:
                view.hideLoading();
                break;
        }
        return super.handleMessage(msg);
    }

    public int getSirenVolume() {
        return sirenAdjustModel.getSirenVolume();
    }


    public void setSirenVolume(int progress) {
        view.showLoading();
        sirenAdjustModel.setSirenVolume(progress);
    }

    public int getSirenAlarmMode() {
        // The alarm mode pair reads and writes the model's duration value.
        return sirenAdjustModel.getSirenDuration();
    }

    public void setSirenAlarmMode(int value) {
        view.showLoading();
        sirenAdjustModel.setSirenDuration(value);
    }
}
