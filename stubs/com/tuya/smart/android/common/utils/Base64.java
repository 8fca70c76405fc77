// Stand-in for the vendor SDK's Base64: byte-array encode/decode through android.util.Base64.
package com.tuya.smart.android.common.utils;

public final class Base64 {

    private Base64() {
    }

    public static byte[] encodeBase64(byte[] data) {
        return data == null ? null : android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(byte[] data) {
        return data == null ? null : android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
