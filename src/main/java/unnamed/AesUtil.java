package unnamed;

import android.util.Base64;

import com.tuya.smart.android.base.database.StorageHelper;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtil {

    /** AES 加密后 Base64，失败时返回原文 */
    public static String encrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] data = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            return content;
        }
    }

    /** Base64 解码后 AES 解密，失败时返回原文 */
    public static String decrypt(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] data = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return content;
        }
    }

    /** 本机加密保存用的密钥：首次用时随机生成，只存在本应用的私有设置里 */
    public static synchronized String localKey() {
        String key = StorageHelper.getStringValue("local_aes_key", null);
        if (key == null) {
            byte[] random = new byte[12];
            new SecureRandom().nextBytes(random);
            key = Base64.encodeToString(random, Base64.NO_WRAP);
            StorageHelper.setStringValue("local_aes_key", key);
        }
        return key;
    }
}
