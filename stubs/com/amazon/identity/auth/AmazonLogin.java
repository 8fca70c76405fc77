// Stand-in for Login with Amazon (the sign-in service behind the Alexa account link): no Amazon account can be
// reached here, so every authorisation is refused through the listener.
package com.amazon.identity.auth;

import android.app.Activity;

public final class AmazonLogin {

    public interface Listener {
        void onSuccess(String authCode, String redirectUri, String clientId);

        void onError(int code, String message);

        void onCancel();
    }

    private AmazonLogin() {
    }

    public static void authorize(Activity activity, String productId, String serialNumber, String codeChallenge, Listener listener) {
        listener.onError(-1, "Login with Amazon is not available");
    }
}
