/*
 * Custom Wi-Fi variant: loading the Wi-Fi info passes 8 and the SSID and password typed into the
 * view straight to checkAndConnect, and the SSID-ready hook does nothing.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;

public class WifiChooseCustomPresenter extends WifiChooseFragmentPresenter {

    public WifiChooseCustomPresenter(Context context, IWifiChooseView view, ConfigFragment fragment, boolean is5GSupport) {
        super(context, view, fragment, is5GSupport);
    }

    @Override
    public void loadWifiInfo(){
        checkAndConnect(8,view.getSsid(),view.getPassword());
    }

    @Override
    protected void onSsidReady() {
    }
}
