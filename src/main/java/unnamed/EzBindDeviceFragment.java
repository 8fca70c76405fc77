/*
 * Bind-device page for EZ camera pairing: it supplies a CameraActivatorPresenter and logs when the
 * success view is shown.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class EzBindDeviceFragment extends BaseBindDeviceFragment implements IBindDeviceView {

    @Override
    protected BindDevicePresenter createPresenter() {
        // The fragment serves as both the host fragment and the IBindDeviceView for the presenter.
        return new CameraActivatorPresenter(getActivity(), this, this);
    }

    @Override
    protected String getPageName() {
        return "EzBindDeviceFragment";
    }

    @Override
    public void showSuccessView() {
        super.showSuccessView();
        L.d("EzBindDeviceFragment", "showSuccessView");
    }
}
