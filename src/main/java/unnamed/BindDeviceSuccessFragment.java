/*
 * Wires the bind-success screen to BindDeviceSuccessPresenter2, whose device list comes from
 * ConfigDeviceCache.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class BindDeviceSuccessFragment extends BaseFragment3 {

    @Override
    public BindDeviceSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView view) {
        return new BindDeviceSuccessPresenter2(context, view);
    }
}
