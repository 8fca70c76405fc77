package unnamed;

/**
 * 巡航时间（cruise_time_mode）：全天、定时
 */
public enum CruiseTimeMode {
    ALL_DAY("0"),
    SCHEDULE("1");

    private final String dpValue;

    CruiseTimeMode(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
