package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

/**
 * 按资源 id 取文字（无 Context 的地方用）
 */
public class StringResolver {

    public static String resolve(int resId) {
        return TuyaSdk.getApplication().getString(resId);
    }
}
