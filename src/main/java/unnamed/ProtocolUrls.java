package unnamed;

/**
 * 隐私政策与服务协议的地址（由云端通用配置写入缓存）
 */
public class ProtocolUrls {

    public static String getPrivacyUrl() {
        return CacheUtils.getString("common_config_privacy");
    }

    public static String getServiceAgreementUrl() {
        return CacheUtils.getString("common_config_serviceagreement");
    }
}
