/*
 * Presents a list for choosing sound sensitivity. checkSensitivity shows loading and sends the
 * checked key to the model, and the model's 1203 reply ends loading and redraws the list from its
 * current items.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.android.mvp.model.BaseModel;
import com.tuya.smart.camera.base.func.ICameraFunc;
import com.tuya.smart.camera.base.view.IBaseListView;
import com.tuya.smart.ipc.panelmore.model.ICameraSoundSensitivityModel;

public class SoundSensitivityPresenter extends PanelMorePresenter2 {
    private IBaseListView view;
    private ICameraSoundSensitivityModel soundSensitivityModel;

    public SoundSensitivityPresenter(Context context, IBaseListView view, String devId) {
        super(context);
        this.view = view;
        // The model takes the device id before the handler, an order that differs from the other
        // models here, and it posts its replies to mHandler.
        this.soundSensitivityModel = new SoundSensitivityModel(context, devId, mHandler);
        setModel(soundSensitivityModel);
        this.view.updateSettingList(soundSensitivityModel.getSoundSensitivityItems());
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Only 1203 ends loading here; other codes go straight to the base presenter.
            case 1203:
                view.hideLoading();
                view.updateSettingList(soundSensitivityModel.getSoundSensitivityItems());
                break;
        }
        return super.handleMessage(msg);
    }

    public void checkSensitivity(String keySensitivity, boolean value) {
        view.showLoading();
        soundSensitivityModel.onFuncChanged(keySensitivity, ICameraFunc.a.CHECK, value);
    }

    /**
     * The model is released through a cast to BaseModel before the base presenter is destroyed.
     */
    @Override
    public void onDestroy() {
        ((BaseModel) soundSensitivityModel).onDestroy();
        super.onDestroy();
    }
}
