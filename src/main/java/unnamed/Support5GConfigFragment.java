/*
 * Wi-Fi selection page that reads the "key_support_5G" flag, which BleConfigRouter sets from bit 0
 * of the device flag, and gives it to the presenter. Once the SSID and password are ready, it
 * calls checkAndConnect with 8 and those credentials.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class Support5GConfigFragment extends WifiChooseFragment {

    /**
     * Stays false when there are no arguments or the key is missing.
     */
    private boolean support5G = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            support5G = getArguments().getBoolean("key_support_5G", false);
        }
    }

    @Override
    protected WifiChooseFragmentPresenter createPresenter() {
        return new WifiChooseFragmentPresenter(getActivity(), this, this, support5G) {
            @Override
            protected void onSsidReady() {
                checkAndConnect(8, ssid, password);
            }
        };
    }
}
