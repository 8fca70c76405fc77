// Stand-in for the vendor's native library loader: the vendor's native libraries are not shipped, so nothing is loaded;
// the request is logged.
package com.tuya.smart.security.load;

import android.util.Log;

public final class TuyaLibraryLoader {
    private TuyaLibraryLoader() {
    }

    public static void securityLoadLibrary(String name) {
        Log.w("TuyaLibraryLoader", "lib" + name + ".so is not available");
    }
}
