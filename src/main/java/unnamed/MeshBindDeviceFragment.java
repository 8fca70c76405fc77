/*
 * Mesh binding screen that plugs a MeshBindDevicePresenter into the shared bind-device fragment,
 * passing itself as both view arguments, and logs when the success view is shown.
 */
package unnamed;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class MeshBindDeviceFragment extends BaseBindDeviceFragment implements IBindDeviceView {


    @Override
    protected BindDevicePresenter createPresenter() {
        return new MeshBindDevicePresenter(getActivity(), this, this);
    }

    @Override
    public void showSuccessView() {
        super.showSuccessView();
        L.d("MeshBindDeviceFragment", "showSuccessView");
    }
    @Override
    protected String getPageName() {
        return "MeshBindDeviceFragment";
    }

}
