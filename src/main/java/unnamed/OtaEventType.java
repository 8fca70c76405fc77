/*
 * Numeric event codes for OTA reminders and for the steps of an update. Each constant keeps its
 * code, and to() looks a constant up by that code.
 */
package unnamed;

public enum OtaEventType {
    /**
     * 有新的未检测版本
     */
    HAS_REMIND_UPGRADE(0),
    /**
     * 升级未完成
     */
    HAS_FORCE_UPGRADE(2),
    /**
     * 检测版本能力
     */
    HAS_CHECK_UPGRADE(3),
    OTA_START(10),
    OTA_PROGRESS(11),
    OTA_SUCCESS(12),
    OTA_FAILED(13),
    OTA_TIMEOUT(14);
    private int type;

    OtaEventType(int type) {
        this.type = type;
    }

    /**
     * A linear search over the constants. A code with no match, such as 1, gives null.
     */
    public static OtaEventType to(int type) {
        OtaEventType[] dps = OtaEventType.values();
        for (OtaEventType resp : dps) {
            if (resp.type == type) {
                return resp;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    /**
     * This changes the code of the shared constant for every user, and to() then matches the new
     * value.
     */
    public void setType(int type) {
        this.type = type;
    }
}
