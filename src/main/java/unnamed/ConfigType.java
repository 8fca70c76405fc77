/*
 * Config modes with integer codes 1 to 11; getFromType finds the constant by linear search and
 * throws IllegalArgumentException for any other code, such as 0 or 12.
 */
package unnamed;

public enum ConfigType {
    EZ(1),
    AP(2),
    ZIGSUB(3),
    QC(4),
    NB(5),
    GPRS(6),
    BT(7),
    WN(8),
    SUB433(9),
    BLE(10),
    BLE_WIFI(11);

    int type;

    ConfigType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static ConfigType getFromType(int type) {
        for (ConfigType configType : values()) {
            if (configType.type == type) {
                return configType;
            }
        }
        throw new IllegalArgumentException();
    }
}
