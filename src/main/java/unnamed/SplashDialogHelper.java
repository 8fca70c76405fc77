/*
 * Shows a full-screen launch dialog over an activity and removes it later. show builds a new
 * non-cancelable dialog on each call and keeps it in the dialog field. dismiss closes that dialog
 * and clears the field, so a second dismiss does nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tuya.smart.panel.reactnative.R;

public class SplashDialogHelper {
    private Dialog dialog;

    public void show(final Activity activity) {
        if (activity == null) {
            return;
        }
        // Nothing is shown over an activity that is finishing.
        if (!activity.isFinishing()) {
            dialog = new Dialog(activity, R.style.SplashScreen_SplashTheme);
            dialog.setContentView(R.layout.panel_launch_screen);

            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back finishes the activity instead of cancelling the dialog; returning false
                    // leaves the key event unconsumed.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        activity.finish();
                    }
                    return false;
                }
            });
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    public void dismiss(Activity activity) {
        if (activity == null) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            // Exceptions from dismiss are swallowed, and the reference is cleared either way.
            try {
                dialog.dismiss();
            } catch (Exception e) {
                // ignore
            }
            dialog = null;
        }
    }
}
