/*
 * Route handler that opens ConfigPopupWindowsActivity with the given extras only when the target
 * is "config_popup_windows"; any other target does nothing.
 */
package com.tuya.smart.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.popup.ui.ConfigPopupWindowsActivity;

import unnamed.ActivityNavigator;
import unnamed.BaseRouteApp;
import android.support.v4.content.ContextCompat;

public class PopupConfigApp extends BaseRouteApp {
    @Override
    public void route(Context context, String target, Bundle extras, int requestCode) {
        Intent intent;
        if (TextUtils.equals("config_popup_windows", target)) {
            intent = new Intent(context, ConfigPopupWindowsActivity.class);
            intent.putExtras(extras);
            launchConfigActivity(context, intent);
        }

    }

    private void launchConfigActivity(Context context, Intent intent) {
        if (context instanceof Activity) {
            // An Activity context starts the screen through ActivityNavigator inside its own task.
            ActivityNavigator.startActivity((Activity) context, intent, 0, false);
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context; setFlags replaces any flags already on the intent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ContextCompat.startActivity(context, intent, null);
        }
    }
}
