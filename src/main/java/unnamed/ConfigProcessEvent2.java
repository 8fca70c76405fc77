/*
 * Value holder with no setters for the outcome of one device setup step: status, message, device
 * ids, device name, error details and an extra string. Only status, uuid, devId and extra have
 * getters, and toString prints status, message, uuid and devId.
 */
package unnamed;

import com.tuya.smart.android.ble.api.ConfigErrorBean;

public class ConfigProcessEvent2 {
    private ConfigStatus status;
    private String msg;
    private String uuid;
    private String deviceName;
    private String devId;
    private ConfigErrorBean errorBean;
    private String extra;

    /**
     * Argument order differs from field order: devId comes first and status fourth, so callers
     * must match it.
     */
    public ConfigProcessEvent2(String devId, String uuid, String extra, ConfigStatus status, String devName, String msg, ConfigErrorBean errorBean) {
        this.status = status;
        this.msg = msg;
        this.deviceName = devName;
        this.errorBean = errorBean;
        this.uuid = uuid;
        this.devId = devId;
        this.extra = extra;
    }

    public ConfigStatus getStatus3(){
        return status;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDevId() {
        return devId;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "ConfigProcessEventModel{" +
                "mConfigStatus=" + status +
                ", mMsg='" + msg + '\'' +
                ", mUUID='" + uuid + '\'' +
                ", mDevId='" + devId + '\'' +
                '}';
    }

    /**
     * Each status carries a numeric code, 1 for SUCCESS and 2 for FAIL, read back through
     * getStatus.
     */
    public enum ConfigStatus {
        SUCCESS(1), FAIL(2);
        int code;
        ConfigStatus(int i) {
            this.code = i;
        }
        public int getStatus() {
            return code;
        }
    }
}
