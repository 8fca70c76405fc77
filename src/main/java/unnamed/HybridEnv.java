package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页容器的环境设置
 */
public class HybridEnv {

    /**
     * token 是否用默认的 15 分钟有效期（否则取 tuyaclient:hybrid:config 的 tokenExpireTime）
     */
    public static boolean useDefaultTokenExpiry() {
        return false;
    }

    /**
     * 是否所有域名都带登录信息（否则只有白名单 include 内的域名）
     */
    public static boolean isAllHostsTrusted() {
        return false;
    }

    /**
     * 请求头 tuya-extra-info 的内容
     */
    public static Map<String, Object> getExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("appPackage", TuyaSdk.getApplication().getPackageName());
        info.put("platform", "android");
        return info;
    }
}
