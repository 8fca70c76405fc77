// Stand-in for the vendor SDK's TuyaSmartSdk: holds the Application and the shared event bus, posts network changes.
package com.tuya.smart.android.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

import com.tuya.smart.android.base.event.NetWorkStatusEventModel;
import com.tuya.smart.android.common.utils.NetworkUtil;
import com.tuya.smart.android.network.TuyaSmartNetWork;

public final class TuyaSmartSdk {

    private static final String TAG = "TuyaSmartSdk";
    private static final TuyaEventBus EVENT_BUS = new TuyaEventBus();
    private static volatile Application sApplication;
    private static BroadcastReceiver sNetworkReceiver;

    private TuyaSmartSdk() {
    }

    // Keeps the Application, reads the app key from the manifest meta-data and starts posting
    // NetWorkStatusEventModel on connectivity changes. Calling it again with the same app does nothing.
    public static synchronized void init(Application app) {
        if (app == null || sApplication == app) {
            return;
        }
        sApplication = app;
        TuyaSmartNetWork.mAppContext = app;
        TuyaSmartNetWork.mAppId = readAppKey(app);
        sNetworkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                EVENT_BUS.post(new NetWorkStatusEventModel(NetworkUtil.isNetworkAvailable(context)));
            }
        };
        try {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            if (Build.VERSION.SDK_INT >= 33) {
                app.registerReceiver(sNetworkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                app.registerReceiver(sNetworkReceiver, filter);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "cannot watch connectivity: " + e);
        }
    }

    private static String readAppKey(Application app) {
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("TUYA_SMART_APPKEY");
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    // The Application given to init, or the running process's Application when init has not been called.
    public static Application getApplication() {
        Application app = sApplication;
        if (app == null) {
            try {
                app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                app = null;
            }
        }
        return app;
    }

    public static TuyaEventBus getEventBus() {
        return EVENT_BUS;
    }
}
