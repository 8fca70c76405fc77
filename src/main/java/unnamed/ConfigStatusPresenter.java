/*
 * Configuration presenter whose status model is a ConfigGuideModel created for ConfigType.WN;
 * refresh requests do nothing.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.model.interfaces.IDeviceStatusModel;
import com.tuya.smart.deviceconfig.base.view.IDeviceConfigView;

public class ConfigStatusPresenter extends ConfigBasePresenter {

    public ConfigStatusPresenter(Context ctx, IDeviceConfigView v) {
        super(ctx, v);
    }

    @Override
    public IDeviceStatusModel createStatusModel(Context ctx) {
        return new ConfigGuideModel(ctx, ConfigType.WN);
    }

    @Override
    public void onConfigRefresh() {

    }
}
