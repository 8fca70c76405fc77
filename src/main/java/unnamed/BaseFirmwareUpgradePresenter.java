/*
 * Abstract base for firmware-upgrade presenters that keeps the context and device id for
 * subclasses and owns one progress view for the presenter's lifetime.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.panel.firmware.presenter.IFirmwareUpgrade;

public abstract class BaseFirmwareUpgradePresenter extends BasePresenter implements IFirmwareUpgrade {
    protected Context mContext;
    protected String mDevId;
    protected UpgradeProgressView progressView;

    public BaseFirmwareUpgradePresenter(Context context, String name) {
        this.mContext = context;
        this.mDevId = name;
        progressView = new UpgradeProgressView(context);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the progress view created in the constructor.
        progressView.dismiss();
    }


}
