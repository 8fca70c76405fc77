package unnamed

/**
 * wifi排序类型
 */
enum class ScanSortType {
    // 不排序
    NONE,
    // 按信号强度排序
    RSSI,
    // 按信号强度与SSID分组
    RSSI_SSID,
    // 按信号强度与频段排序
    FREQUENCY_RSSI,
    // 按频段排序
    FREQUENCY
}
