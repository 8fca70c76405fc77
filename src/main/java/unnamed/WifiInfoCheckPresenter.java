/*
 * Wi-Fi choose presenter that checks credential length before connecting. When the SSID or
 * password is longer than 20 characters it first shows a confirm dialog and connects only from its
 * confirm button; otherwise it connects at once with type 11.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class WifiInfoCheckPresenter extends WifiChooseFragmentPresenter {


    public WifiInfoCheckPresenter(Context context, IWifiChooseView view, ConfigFragment fragment, boolean isNewUi) {
        super(context, view, fragment, isNewUi);
    }

    @Override
    protected void onSsidReady() {
        final int type = 11;
        // Example: a 21-character SSID with an 8-character password shows the dialog, while 20 and
        // 20 connect directly. ssid and password come from the base class and must be non-null
        // here.
        if (ssid.length() > 20 || password.length() > 20) {
            showLongWifiInfoDialog(type, ssid, password);
        } else {
            checkAndConnect(type, ssid, password);
        }
    }

    private void showLongWifiInfoDialog(final int type, final String ssid, final String password) {
        FamilyDialogUtils.showConfirmDialog((Activity) context,
                context.getString(R.string.wifi_info_long_title),
                context.getString(R.string.wifi_info_long_content),
                context.getString(R.string.ty_ez_status_failed_know),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        checkAndConnect(type, ssid, password);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }
}
