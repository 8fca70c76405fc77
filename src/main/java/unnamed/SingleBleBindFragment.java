package unnamed;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

/**
 * 单蓝牙设备的绑定步骤页：BleConfigBindPresenter 激活参数 key_uuid 的设备
 */
public class SingleBleBindFragment extends BaseBindDeviceFragment implements IBindDeviceView {

    @Override
    protected BindDevicePresenter createPresenter() {
        return new BleConfigBindPresenter(getActivity(), this, this, getArguments().getString("key_uuid"));
    }

    @Override
    protected String getPageName() {
        return "SingleBleBindFragment";
    }
}
