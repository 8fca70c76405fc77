/*
 * Computes an HMAC-SHA256 over the content, keyed with the UTF-8 bytes of the key string;
 * algorithm and encoding errors propagate as checked exceptions.
 */
package unnamed;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {
    public static byte[] hmacSha256(byte[] content,String key)throws Exception{
        Mac instance = Mac.getInstance("HmacSHA256");
        instance.init(new SecretKeySpec(key.getBytes("UTF-8"),instance.getAlgorithm()));
        return instance.doFinal(content);
    }
}
