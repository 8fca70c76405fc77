package unnamed;

/**
 * 变焦（zoom_control）：放大、缩小
 */
public enum CloudPlatformConfig {
    SHRINK("0"),
    ENLARGE("1");

    private final String dpValue;

    CloudPlatformConfig(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
