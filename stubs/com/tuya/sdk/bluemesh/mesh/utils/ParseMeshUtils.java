// Stand-in for the vendor mesh SDK's ParseMeshUtils: reads the main vendor id from a mesh node's category list.
package com.tuya.sdk.bluemesh.mesh.utils;

import android.text.TextUtils;

public final class ParseMeshUtils {

    private ParseMeshUtils() {
    }

    // A mesh category is a comma-separated list of vendor ids; the first one is the main vendor id.
    public static String getDeviceMainVenderId(String category) {
        if (TextUtils.isEmpty(category)) {
            return "";
        }
        return category.split(",")[0];
    }
}
