/*
 * Encrypts text with AES in CBC mode with PKCS5 padding and returns the ciphertext Base64-encoded.
 * setIv must be called before encrypt, because encrypt reads the ivSpec field. Each encrypt call
 * derives a fresh AES-128 key from the first 16 bytes of HmacUtils.hmacSha256 over randomString,
 * keyed with agreementKey. The static randomString produces 16-character values that can serve as
 * that input or as the IV text.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    private final String transformation = "AES/CBC/PKCS5Padding";
    private final String algorithm = "AES";
    private String iv;
    private SecretKeySpec keySpec = null;
    /**
     * Stays null until setIv runs.
     */
    private IvParameterSpec ivSpec;

    /**
     * Encrypts the content with a key taken from the first 16 bytes of the
     * HMAC of randomString, and encodes the result as a string.
     */
    public String encrypt(String content, String randomString, String agreementKey) throws Exception {
        byte[] iot_loginByte = HmacUtils.hmacSha256(randomString.getBytes(), agreementKey);
        byte[] newLoginByte = new byte[16];
        // Truncating to 16 bytes gives a 128-bit AES key; a shorter HMAC result would make
        // arraycopy throw.
        System.arraycopy(iot_loginByte, 0, newLoginByte, 0, 16);
        keySpec = new SecretKeySpec(newLoginByte, algorithm);
        // Both the key input and the content are turned into bytes with the platform default
        // charset.
        byte[] result = doCipher(transformation, keySpec, ivSpec, content.getBytes());
        result = com.tuya.smart.android.common.utils.Base64.encodeBase64(result);
        return new String(result);
    }

    public void setIv(String iv) {
        this.iv = iv;
        // CBC requires an IV of exactly 16 bytes, so the string must encode to 16 bytes, as a
        // 16-character randomString value does. Otherwise cipher.init fails, and doCipher returns
        // null.
        ivSpec = new IvParameterSpec(iv.getBytes());
    }

    public String getIv() {
        try {
            // Decodes the default-charset bytes of the stored IV as UTF-8. The empty-string branch
            // runs only if UTF-8 were reported as unsupported.
            return new String(iv.getBytes(), "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    private byte[] doCipher(String transformation, SecretKey key, IvParameterSpec ivSpec, byte[] content) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
            // Any failure, such as a bad IV length or a bad key, is swallowed and yields null.
            return cipher.doFinal(content);
        } catch (Exception e) {
            //ignore
        }
        return null;
    }

    /**
     * Generates a random 16-character string of digits and letters.
     *
     * @return randomString
     */
    public static String randomString() {
        StringBuilder stringBuilder = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            // Each of the 16 positions picks one of three kinds with equal chance: a digit 0 to 9,
            // or a character 65 or 97 plus 0 to 24. For example, number 1 with nextInt(25)
            // returning 2 appends 'C'.
            int number = random.nextInt(3);
            switch (number) {
                case 0:
                    stringBuilder.append(random.nextInt(10));
                    break;
                case 1:
                    stringBuilder.append((char) (random.nextInt(25) + 65));
                    break;
                case 2:
                    stringBuilder.append((char) (random.nextInt(25) + 97));
                    break;
                // This branch is never reached, since nextInt(3) only returns 0, 1 or 2.
                default:
                    break;
            }
        }
        return stringBuilder.toString();
    }
}
