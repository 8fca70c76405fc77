/*
 * Upgrade states and their numeric codes as read from update entries. to() maps a code to its
 * constant.
 */
package unnamed;

public enum UpgradeStatus {
    NO_UPGRADE(0),
    NEW_UPDATE(1),
    UPGRADING(2),
    /**
     * 当Nb产品命令已发，需要等待NB规则注册之前调，设备状态
     */
    HAS_SEND_COMMAND_FOR_NB_DEVICE(5);
    private int type;

    UpgradeStatus(int type) {
        this.type = type;
    }

    /**
     * Gives null for codes with no constant, such as 3 or 4.
     */
    public static UpgradeStatus to(int type) {
        UpgradeStatus[] dps = UpgradeStatus.values();
        for (UpgradeStatus resp : dps) {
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
     * This changes the shared constant's code everywhere, so to() and the comparisons that use
     * getType follow the new value.
     */
    public void setType(int type) {
        this.type = type;
    }
}
