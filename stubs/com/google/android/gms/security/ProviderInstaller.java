// Stand-in for Play services' security provider installer: the platform's own providers stay in place, nothing to install.
package com.google.android.gms.security;

import android.content.Context;
import android.util.Log;

public final class ProviderInstaller {
    private ProviderInstaller() {
    }

    public static void installIfNeeded(Context context) {
        Log.i("ProviderInstaller", "no Play services provider here; keeping the platform security providers");
    }
}
