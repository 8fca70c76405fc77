package unnamed;

/**
 * 上报的手机信息
 */
public class DeviceInfo {
    public String imei;
    public String imsi;
    public String deviceId;
    public String appKey;
    public String appId;
    public String extra;
    public String ttid;
}
