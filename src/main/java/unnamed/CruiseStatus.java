package unnamed;

/**
 * 巡航状态（cruise_status）：全景巡航中、记忆点巡航中
 */
public enum CruiseStatus {
    STATUS_FULL_CURISE("0"),
    STATUS_MEMORY_CURISE("1");

    private final String dpValue;

    CruiseStatus(String dpValue) {
        this.dpValue = dpValue;
    }

    public String getDpValue() {
        return dpValue;
    }
}
