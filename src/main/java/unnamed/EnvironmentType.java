package unnamed;

/**
 * 应用运行的云端环境
 */
public class EnvironmentType {

    public enum Type {
        ONLINE, PREVIEW, DAILY
    }
}
