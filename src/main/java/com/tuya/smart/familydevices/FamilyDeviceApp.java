/*
 * Routes the "family_devices" uri to the device sort screen, passing along the homeId long from
 * args; any other uri is ignored. The context must be an Activity because it is cast for
 * ActivityNavigator, and args must be non-null for this uri.
 */
package com.tuya.smart.familydevices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tuya.smart.familydevices.activity.DevicesSortActivity;

import unnamed.ActivityNavigator;
import unnamed.BaseRouteApp;

public class FamilyDeviceApp extends BaseRouteApp {
    @Override
    public void route(Context context, String uri, Bundle args, int requestCode) {
        if (TextUtils.equals(uri,"family_devices")) {
            Intent intent = new Intent(context, DevicesSortActivity.class);
            // A Bundle without homeId yields 0 here.
            intent.putExtra("homeId", args.getLong("homeId"));
            ActivityNavigator.startActivity((Activity) context, intent, 0, false);
        }
    }

}
