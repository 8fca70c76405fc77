// Stand-in for the Twitter SDK's auth client (renamed TwitterAuthHelper in the app): no Twitter app or web sign-in
// can be reached here, so every authorize answers failure on the main looper.
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

public class TwitterAuthHelper {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void authorize(Activity activity, final TwitterLoginCallback<TwitterUserSession> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.failure(new TwitterLoginError("Twitter login is not available: the Twitter service cannot be reached"));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
