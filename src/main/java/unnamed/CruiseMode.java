package unnamed;

/**
 * 巡航模式（cruise_mode）：全景巡航、记忆点巡航
 */
public enum CruiseMode {
    FULL_CURISE("0"),
    MEMORY_CURISE("1");

    private final String dpValue;

    CruiseMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
