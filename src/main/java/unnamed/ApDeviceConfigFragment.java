package unnamed;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

/**
 * AP 配网的绑定页：手机连上设备热点后，由 ScanBindPresenter 下发 Wi-Fi 与 token
 */
public class ApDeviceConfigFragment extends BaseBindDeviceFragment implements IBindDeviceView {
    @Override
    protected String getPageName() {
        return "ApDeviceConfigFragment";
    }

    @Override
    protected BindDevicePresenter createPresenter() {
        return new ScanBindPresenter(getActivity(), this, this);
    }
}
