/*
 * Bind screen for EZ pairing; it only supplies its page name and creates an EzBindDevicePresenter
 * that uses this fragment as both fragment and view.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class EzBindFragment extends BaseBindDeviceFragment implements IBindDeviceView {
    @Override
    protected String getPageName() {
        return "EzBindDeviceFragment";
    }


    @Override
    protected BindDevicePresenter createPresenter() {
        return new EzBindDevicePresenter(getActivity(), this, this);
    }


    @Override
    public void showSuccessView() {
        // Logs after the base class has shown the success view.
        super.showSuccessView();
        L.d("EzBindDeviceFragment", "showSuccessView");
    }
}
