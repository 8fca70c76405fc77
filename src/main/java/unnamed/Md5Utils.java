/*
 * Computes MD5 digests as raw bytes or as hex text via HexUtil; a missing MD5 provider becomes an
 * unchecked IllegalStateException.
 */
package unnamed;

import com.tuya.smart.android.common.utils.HexUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static byte[] md5(byte[] content) {
        try {
            return MessageDigest.getInstance("MD5").digest(content);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md5Hex(byte[] content) {
        return HexUtil.bytesToHex(md5(content));
    }

    public static String md5HexString(String input) {
        // Encodes with the platform default charset, so the hex result for non-ASCII input depends
        // on that charset.
        return md5Hex(input.getBytes());
    }
}
