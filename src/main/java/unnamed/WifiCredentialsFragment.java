package unnamed;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

/**
 * 蓝牙 + Wi-Fi 配网的绑定步骤页：WifiBindDevicePresenter 把 Wi-Fi 通过蓝牙发给 key_device_uuid 的设备
 */
public class WifiCredentialsFragment extends BaseBindDeviceFragment implements IBindDeviceView {

    @Override
    protected BindDevicePresenter createPresenter() {
        return new WifiBindDevicePresenter(getActivity(), this, this, getArguments().getString("key_device_uuid"));
    }

    @Override
    protected String getPageName() {
        return "WifiCredentialsFragment";
    }
}
