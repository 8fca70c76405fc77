// Stand-in for the vendor SDK's MD5Util: MD5 digests of strings and files as lower-case hex.
package com.tuya.smart.android.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Util {

    private MD5Util() {
    }

    private static MessageDigest md5() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // Despite the vendor's name, the result is the 32-character hex digest.
    public static String md5AsBase64(String text) {
        if (text == null) {
            return null;
        }
        return HexUtil.bytesToHex(md5().digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String md5AsBase64(File file) throws IOException {
        MessageDigest digest = md5();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                digest.update(buf, 0, n);
            }
        } finally {
            in.close();
        }
        return HexUtil.bytesToHex(digest.digest());
    }

    // The middle 16 characters of the hex digest.
    public static String md5AsBase64For16(String text) {
        String full = md5AsBase64(text);
        return full == null ? null : full.substring(8, 24);
    }
}
