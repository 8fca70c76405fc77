/*
 * Binds a device through the shared BaseBindDeviceFragment screen, supplying a
 * GwActivatorPresenter that receives this fragment for both of its last two arguments.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class BindDeviceFragment extends BaseBindDeviceFragment implements IBindDeviceView {

    @Override
    protected BindDevicePresenter createPresenter() {
        return new GwActivatorPresenter(getActivity(), this, this);
    }
}
