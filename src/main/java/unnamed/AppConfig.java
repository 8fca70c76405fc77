package unnamed;

/**
 * 应用的构建配置
 */
public class AppConfig {

    /**
     * 是否在本地保存上次登录的账号与密码
     */
    public static boolean enableCache = false;

    /**
     * 是否调试包
     */
    public static boolean isDebug = false;

    /**
     * 应用在云端登记的 client id（"更多服务"的链接带上）
     */
    public static String clientId = "";

    /**
     * 应用在云端登记的 app key（连接 Mesh 时带上）
     */
    public static String appKey = "";

    /**
     * 是否开启统计上报
     */
    public static boolean statEnabled = true;

    public boolean isStatEnabled() {
        return statEnabled;
    }

    public static android.app.Application getApplication() {
        return ServiceLocator.getApplication();
    }
}
