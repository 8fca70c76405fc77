package unnamed;

/**
 * 登录方式的配置
 */
public class LoginConfig {
    // 1：只用密码登录，验证码页不自动发码
    public static int loginType;
}
