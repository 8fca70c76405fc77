package unnamed;

/**
 * 扫码页扫到的设备码
 */
public class ScanDeviceEvent {

    private final String scanResult;

    public ScanDeviceEvent(String scanResult) {
        this.scanResult = scanResult;
    }

    public String getScanResult() {
        return scanResult;
    }
}
