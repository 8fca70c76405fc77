/*
 * Bind screen for one scanned device: newInstance stores the UUID in the arguments, onCreate reads
 * it back and createPresenter hands it to BleConfigBindPresenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class ConfigDeviceFragment extends BaseFreeScanBindFragment {
    private String  deviceUuid;


    public static ConfigDeviceFragment newInstance(String deviceUuid) {
        Bundle bundle = new Bundle();
        ConfigDeviceFragment fragment = new ConfigDeviceFragment();
        bundle.putString("key_device_uuid", deviceUuid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // deviceUuid stays null when there are no arguments or before this line runs.
            deviceUuid = getArguments().getString("key_device_uuid");
        }

    }

    @Override
    protected BindDevicePresenter createPresenter() {
        return new BleConfigBindPresenter(getActivity(), this, this, deviceUuid);
    }
}
