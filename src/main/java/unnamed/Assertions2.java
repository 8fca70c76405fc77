package unnamed;

import com.tuya.smart.android.common.utils.L;

/**
 * 不该出现的情况：记一条错误日志，不中断
 */
public class Assertions2 {

    public static void fail() {
        L.e("Assertions", "assertion failed", new Throwable());
    }
}
