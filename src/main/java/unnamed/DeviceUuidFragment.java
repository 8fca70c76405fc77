/*
 * Bind fragment for one device identified by uuid. newInstance stores the uuid in the arguments,
 * onCreate reads it back, and createPresenter passes it to a BleBindPresenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class DeviceUuidFragment extends BaseFreeScanBindFragment {

    private String deviceUuid;

    /**
     * 创建fragment实例
     *
     * @param uuid 设备标识
     */
    public static DeviceUuidFragment newInstance(String uuid) {

        Bundle args = new Bundle();
        DeviceUuidFragment fragment = new DeviceUuidFragment();
        args.putString("key_device_uuid", uuid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, deviceUuid stays null and that null reaches the presenter.
        if (getArguments() != null) {
            deviceUuid = getArguments().getString("key_device_uuid");
        }
    }

    @Override
    protected BindDevicePresenter createPresenter() {
        return new BleBindPresenter(getActivity(), this, this, deviceUuid);
    }

}
