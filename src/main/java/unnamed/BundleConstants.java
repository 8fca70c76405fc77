package unnamed;

/**
 * 构建时确定的常量：运行环境
 */
public class BundleConstants {

    /** 应用版本号 */
    public static final String versionName = "1.0.0";

    /** 渠道标识，随 H5 面板的手机信息上报 */
    public static final String ttid = "smart_android";

    /** 拆包：基础包在 rn 目录（及各软链目录）下的子目录，空为直接放在其中 */
    public static final String BUNDLE_DIR = "";

    /** 发布包固定运行在线上环境 */
    public static EnvironmentType.Type getEnvironment() {
        return EnvironmentType.Type.ONLINE;
    }
}
