/*
 * AP-mode Wi-Fi choose presenter: onSsidReady calls checkAndConnect with code 9 and the stored
 * ssid and password, and ApConfigPresenter maps code 9 to the hotspot tip page.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;

public class ApWifiChoosePresenter extends WifiChooseFragmentPresenter {
    public ApWifiChoosePresenter(Context context, IWifiChooseView view, ConfigFragment configFragment, boolean support5gWifi) {
        super(context, view, configFragment, support5gWifi);
    }

    @Override
    protected void onSsidReady() {
        checkAndConnect(9, ssid, password);
    }
}
