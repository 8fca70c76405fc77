// Stand-in for Fresco's UriUtil: the uri schemes the image pipeline knows.
package com.facebook.common.util;

import android.net.Uri;

public class UriUtil {

    public static final String HTTP_SCHEME = "http";
    public static final String HTTPS_SCHEME = "https";
    public static final String LOCAL_FILE_SCHEME = "file";
    public static final String LOCAL_CONTENT_SCHEME = "content";
    public static final String LOCAL_ASSET_SCHEME = "asset";
    public static final String LOCAL_RESOURCE_SCHEME = "res";
    public static final String QUALIFIED_RESOURCE_SCHEME = "android.resource";

    public static boolean isNetworkUri(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        return HTTP_SCHEME.equals(scheme) || HTTPS_SCHEME.equals(scheme);
    }

    public static boolean isLocalResourceUri(Uri uri) {
        return uri != null && LOCAL_RESOURCE_SCHEME.equals(uri.getScheme());
    }
}
