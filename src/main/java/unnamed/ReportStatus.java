package unnamed;

/**
 * 设备信息上报的状态
 */
public enum ReportStatus {
    ONLINE
}
