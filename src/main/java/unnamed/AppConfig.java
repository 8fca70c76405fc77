package unnamed;

/**
 * 应用的构建配置
 */
public class AppConfig {

    /**
     * 是否在本地保存上次登录的账号与密码
     */
    public static boolean enableCache = false;
}
