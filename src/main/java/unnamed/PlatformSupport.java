package unnamed;

/**
 * 本端对场景能力的支持
 */
public class PlatformSupport {

    /** 本端不支持含未知条件的场景 */
    public static boolean isConditionSupported() {
        return false;
    }
}
