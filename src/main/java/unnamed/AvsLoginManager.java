/*
 * A process-wide singleton that starts a login screen and relays its outcome. requestAvsLogin
 * stores the listener and launches AvsLoginEmptyActivity with the product id, serial number and
 * code challenge as extras. onLoginResult, onLoginError and onLoginCancel each forward to the
 * stored listener. Only one listener is held, so a new request replaces the previous one.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tuya.smart.android.common.utils.L;
import com.tuya.smart.avs.api.AvsLoginListener;
import com.tuya.smart.avs.login.ui.AvsLoginEmptyActivity;

public enum AvsLoginManager {
    INSTANCE;

    /**
     * The most recent listener; it stays set after a callback, and callbacks are dropped while it
     * is null.
     */
    private AvsLoginListener listener;

    public void requestAvsLogin(Context context, String productId, String serialNumber, String codeChallenge, AvsLoginListener mListener) {
        L.d("avsdev", "productId=" + productId + "  serialNumber=" + serialNumber + "  codeChallenge=" + codeChallenge);

        // Set before the activity starts so that any callback from the launched screen finds it.
        this.listener = mListener;

        Intent intent = new Intent(context, AvsLoginEmptyActivity.class);
        intent.putExtra("key_avs_login_product_id", productId);
        intent.putExtra("key_avs_login_serial_number", serialNumber);
        intent.putExtra("key_avs_login_code_challenge", codeChallenge);
        startLoginActivity(context, intent);
    }

    public void onLoginError(int code, String errorMsg) {
        L.d("avsdev", "onLoginError:  code=" + code + "  msg=" + errorMsg);
        if (listener != null) {
            listener.onError(code, errorMsg);
        }
    }

    public void onLoginResult(String authCode, String callBackUrl, String clientId, String accessToken, String refreshToken) {
        L.d("avsdev", "onLoginResult:  redirectUri=" + callBackUrl
                + "  clientId=" + clientId);
        if (listener != null) {
            listener.onResult(authCode, callBackUrl, clientId, accessToken, refreshToken);
        }
    }

    public void onLoginCancel() {
        L.d("avsdev", "onLoginCancel");
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void startLoginActivity(Context context, Intent intent) {
        // An Activity context can launch directly; any other context needs FLAG_ACTIVITY_NEW_TASK
        // because it has no task to add the activity to.
        if (context instanceof Activity) {
            ActivityNavigator.startActivity((Activity) context, intent, 0, false);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextCompat.startActivity(context, intent, null);
        }
    }
}
