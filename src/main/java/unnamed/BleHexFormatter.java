package unnamed;

/**
 * 蓝牙广播数据的十六进制显示
 */
public class BleHexFormatter {

    /** 每字节两位大写十六进制，中间用 separator 隔开 */
    public static String toHexString(byte[] bytes, String separator) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
