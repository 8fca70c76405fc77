/*
 * Event holding the outcome of one device configuration: status, message, device id, UUID, MAC,
 * display name and error bean. It has no setters, and ConfigEventPoster builds and posts it.
 */
package unnamed;

import com.tuya.smart.android.ble.api.ConfigErrorBean;

public class ConfigProcessEventModel {

    /**
     * The codes 1 and 2 are the int status values that callers pass to
     * ConfigEventPoster.postConfigEvent.
     */
    public enum ConfigStatus {
        SUCCESS(1),
        FAIL(2);
        int status;
        ConfigStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    private ConfigStatus status;
    private String msg;
    private String deviceName;
    private String devId;
    private String uuid;
    private String mac;
    private ConfigErrorBean error;

    public ConfigProcessEventModel(String devId, String uuid, String mac, ConfigStatus status, String deviceName, String msg, ConfigErrorBean error) {
        this.status = status;
        this.msg = msg;
        this.deviceName = deviceName;
        this.error = error;
        this.uuid = uuid;
        this.devId = devId;
        this.mac = mac;
    }

    /**
     * Only an exact 1 maps to SUCCESS; 2, 0 and -1 all give FAIL.
     */
    public static ConfigStatus statusFromCode(int code) {
        if (code == ConfigStatus.SUCCESS.getStatus()) {
            return ConfigStatus.SUCCESS;
        } else {
            return ConfigStatus.FAIL;
        }
    }

    public ConfigStatus getConfigStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDevId() {
        return devId;
    }

    public String getMac() {
        return mac;
    }

    /**
     * The output leaves out the MAC, device name and error bean.
     */
    @Override
    public String toString() {
        return "ConfigProcessEventModel{" +
                "mConfigStatus=" + status +
                ", mMsg='" + msg + '\'' +
                ", mUUID='" + uuid + '\'' +
                ", mDevId='" + devId + '\'' +
                '}';
    }
}
