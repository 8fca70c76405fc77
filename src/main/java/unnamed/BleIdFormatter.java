package unnamed;

/**
 * 蓝牙广播里的厂商 id、产品 id 的文本形式
 */
public class BleIdFormatter {

    /** 厂商 id：4 位十六进制 */
    public static String formatVendorId(int vendorId) {
        return String.format("%04X", vendorId & 0xFFFF);
    }

    /** 产品 id：ASCII 字符，去掉补位的 0 */
    public static String formatProductId(byte[] productId) {
        if (productId == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : productId) {
            if (b != 0) {
                sb.append((char) (b & 0xFF));
            }
        }
        return sb.toString().trim();
    }
}
