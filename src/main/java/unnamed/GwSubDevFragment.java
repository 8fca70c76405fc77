/*
 * Bind-device fragment that uses a GwSubActivatorPresenter, passing itself as both the fragment
 * and the view.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class GwSubDevFragment extends BaseBindDeviceFragment implements IBindDeviceView {
    @Override
    protected BindDevicePresenter createPresenter() {
        return new GwSubActivatorPresenter(getActivity(), this, this);
    }
}
