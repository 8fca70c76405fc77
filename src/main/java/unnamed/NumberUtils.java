package unnamed;

/**
 * 数字字符串判断
 */
public class NumberUtils {

    // 整数（可带负号）
    public static boolean isNumeric(String str) {
        return str != null && str.matches("-?\\d+");
    }
}
