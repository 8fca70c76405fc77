// Stand-in for Facebook's SoLoader: accepts the init; the native libraries it would unpack are not present here.
package com.facebook.soloader;

import android.content.Context;
import android.util.Log;

public class SoLoader {

    public static void init(Context context, boolean nativeExopackage) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Log.d("SoLoader", "init: no native libraries are loaded by this stand-in");
    }
}
