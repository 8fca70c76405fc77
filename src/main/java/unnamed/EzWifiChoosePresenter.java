/*
 * Once an SSID and password are ready, hands them to checkAndConnect with code 8, the code
 * EzConfigPresenter answers by opening the EZ bind page.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;

public class EzWifiChoosePresenter extends WifiChooseFragmentPresenter {

    @Override
    protected void onSsidReady() {
        // ssid and password are fields filled in by the base presenter.
        checkAndConnect(8, this.ssid, this.password);
    }

    public EzWifiChoosePresenter(Context context, IWifiChooseView view, ConfigFragment fragment, boolean hasCategory) {
        super(context, view, fragment, hasCategory);
    }
}
