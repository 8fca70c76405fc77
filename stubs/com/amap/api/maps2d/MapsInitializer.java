// Stand-in for the Amap 2D map SDK's initializer: keeps the context; no map engine to start here.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.RemoteException;

public final class MapsInitializer {
    private static Context context;

    private MapsInitializer() {
    }

    public static void initialize(Context ctx) throws RemoteException {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }
}
