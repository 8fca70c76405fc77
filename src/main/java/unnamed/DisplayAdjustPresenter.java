/*
 * Presenter for display adjustment. Getters and range getters read brightness, contrast and
 * saturation straight from DisplayAdjustModel, while each setter shows loading and asks the model
 * to write the value. Messages 17001 to 17003 hide loading again, and every message then goes to
 * the base presenter. It never calls setModel, so pauseModel and resumeModel do nothing for it.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import com.tuya.smart.ipc.panelmore.model.ICameraDisplayAdjustModel;
import com.tuya.smart.ipc.panelmore.view.ICameraLoadView;

/**
 * 显示调节Presenter
 *
 */
public class DisplayAdjustPresenter extends PanelMorePresenter2 {
    private ICameraLoadView loadView;
    private ICameraDisplayAdjustModel adjustModel;


    public DisplayAdjustPresenter(Context context, String devId, ICameraLoadView loadView) {
        super(context);
        this.adjustModel = new DisplayAdjustModel(context, devId, mHandler);
        this.loadView = loadView;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Any of these three codes hides loading; every other code leaves it showing.
            case 17001:
            case 17002:
            case 17003:
                loadView.hideLoading();
                break;
            default:
                break;
        }
        return super.handleMessage(msg);
    }

    public int getBrightness() {
        return adjustModel.getBrightness();
    }

    public int[] getBrightnessRange() {
        return adjustModel.getBrightnessRange();
    }

    public void setContrast(int value) {
        // The loading shown by each setter stays up until one of the three codes above arrives.
        loadView.showLoading();
        adjustModel.setContrast(value);
    }

    public int getContrast() {
        return adjustModel.getContrast();
    }

    public void setSaturation(int value) {
        loadView.showLoading();
        adjustModel.setSaturation(value);
    }

    public int getSaturation() {
        return adjustModel.getSaturation();
    }

    public void setBrightness(int value) {
        loadView.showLoading();
        adjustModel.setBrightness(value);
    }

    public int[] getContrastRange() {
        return adjustModel.getContrastRange();
    }

    public int[] getSaturationRange() {
        return adjustModel.getSaturationRange();
    }
}
