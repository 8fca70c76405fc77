/*
 * Success screen for GPRS binding; its presenter is built from the gprs_id argument.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class GprsBindSuccessFragment extends BindDeviceSuccessFragment {
    @Override
    public BindDeviceSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView iBindDeviceSuccessView) {
        // With no arguments bundle, no presenter is created and null is returned.
        if (getArguments() == null) {
            return null;
        }
        String gprsId = getArguments().getString("gprs_id");
        return new GprsBindSuccessPresenter(context, gprsId, iBindDeviceSuccessView);
    }
}
