package unnamed;

public class StatKeys {
    /**
     * All keys share this prefix, e.g. startTimeKey is "tuyaSmart_stat_start_time".
     */
    private static String prefix = "tuyaSmart_stat";
    /**
     * switch key
     */
    public static String switchKey = prefix + "_switch";
    /**
     * debug key
     */
    public static String debugKey = prefix + "_isdebug";

    /**
     * install key
     */
    public static final String installKey = prefix + "_install";
    /**
     * app version name key
     */
    public static final String versionNameKey = prefix + "_version_name";
    /**
     * app launch time key
     */
    public static final String startTimeKey = prefix + "_start_time";
}
