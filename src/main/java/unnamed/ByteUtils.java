/*
 * Turns a byte array into text, formatting each byte with the "%02X" pattern and joining the
 * results in order. Null or empty input gives an empty string.
 */
package unnamed;

import com.tuya.sdk.blelib.utils.WtUtil;

public class ByteUtils {

  public static final byte[] EMPTY_BYTES = new byte[0];

  public static String toHexString(byte[] bytes) {
    String hexString = "";
    StringBuilder stringBuilder = new StringBuilder();
    if (!isEmpty(bytes)) {
      for (int i = 0; i < bytes.length; i++) {
        stringBuilder.append(WtUtil.format("%02X", bytes[i]));
      }
    }
    hexString = stringBuilder.toString();
    return hexString;
  }

  public static boolean isEmpty(byte[] bytes) {
    return bytes == null || bytes.length == 0;
  }

}
