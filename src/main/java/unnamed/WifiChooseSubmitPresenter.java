/*
 * Handles the moment the inherited flow reports the SSID is ready. It checks the password, then
 * returns the Wi-Fi credentials to the calling activity as its result and finishes it. An empty
 * password, or one containing a space, first asks the user to confirm. Cancelling leaves the
 * screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IWifiChooseView;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

public class WifiChooseSubmitPresenter extends WifiChooseFragmentPresenter {

    public WifiChooseSubmitPresenter(Context context, IWifiChooseView view, ConfigFragment fragment, boolean is5GSupport) {
        super(context, view, fragment, is5GSupport);
    }

    @Override
    protected void onSsidReady() {
        // The empty check runs first, so a password of only spaces is not empty and falls through
        // to the space check.
        if (TextUtils.isEmpty(password)) {
            confirmNoPassword();
        } else if (password.contains(" ")) {
            confirmBlankSsid();
        } else {
            handleNoWifi();
        }

    }

    private void handleNoWifi() {
        if (context != null) {
            Intent intent = new Intent();
            // The credentials go in only when the SSID is non-empty, so the result intent can
            // carry no extras.
            if (!TextUtils.isEmpty(ssid)) {
                intent.putExtra("wifi_ssid", ssid);
                intent.putExtra("wifi_pass", password);
            }
            ((Activity) context).setResult(100002, intent);
            ActivityNavigator.finishActivityWithTransition((Activity) context, 4);
        }
    }

    private void confirmBlankSsid() {
        // Shown when the password contains a space. Only confirming goes on to return the
        // credentials.
        FamilyDialogUtils.showConfirmAndCancelDialog(context,
                context.getString(R.string.ty_simple_confirm_title),
                context.getString(R.string.ty_add_network_blank),
                context.getString(R.string.ty_add_network_nocode_goon),
                context.getString(R.string.action_back),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        handleNoWifi();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

    private void confirmNoPassword() {
        // Shown when the password is empty. Confirming proceeds without one.
        FamilyDialogUtils.showConfirmAndCancelDialog(context,
                context.getString(R.string.ty_simple_confirm_title),
                context.getString(R.string.ty_add_network_nocode),
                context.getString(R.string.ty_add_network_nocode_goon),
                context.getString(R.string.action_back),
                new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        handleNoWifi();
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }

}
