/*
 * Describes one network name with its capability string, collecting band flags and the strongest
 * signal as scan entries arrive through addBand and updateRssi. Derived properties turn that state
 * into a band class, a 0..3 signal level and a security type. equals and hashCode use only ssid
 * and capabilities, so the mutable band and signal fields never change an instance's identity in a
 * hash set or map.
 */
package unnamed

import android.net.wifi.WifiManager

/**
 * wifi信息
 *
 * @param ssid ssid
 * @param capabilities capabilities
 */
data class WifiScanResult(
    val ssid: String,
    private val capabilities: String
)  {

    /**
     * 是否包含2.4G
     */
    private var has24g = false

    /**
     * 是否含有5G
     */
    private var has5g= false

    /**
     * 是否必须为24G
     */
    val isOnly24g: Boolean
        get() = has24g && !has5g

    /**
     * 是否必定为5G
     */
    val isOnly5g: Boolean
        get() = !has24g && has5g

    /**
     * 是否为双频
     */
    val isDualBand: Boolean
        get() = has24g && has5g

    /**
     * 信号强度
     */
    private var rssi = Int.MIN_VALUE

    /**
     * The label is empty when addBand has recorded neither band.
     */
    val bandLabel: String
        get() {
            return when {
                isDualBand -> "2.4G/5G"
                isOnly24g -> "2.4G"
                isOnly5g -> "5G"
                else -> ""
            }
        }

    /**
     * 获取信号等级
     */
    val signalLevel: Int
        get() = WifiManager.calculateSignalLevel(rssi, 4)

    /**
     * 加密类型
     */
    val securityType: WifiSecurityType
        get() {
            // The checks run in this order, so capabilities mentioning both PSK and EAP report
            // PSK. A string containing none of the three is treated as OPEN.
            return when {
                this.capabilities.contains("WEP") -> {
                    WifiSecurityType.WEP
                }
                this.capabilities.contains("PSK") -> {
                    WifiSecurityType.PSK
                }
                this.capabilities.contains("EAP") -> {
                    WifiSecurityType.EAP
                }
                else -> {
                    WifiSecurityType.OPEN
                }
            }
        }

    /**
     * 是否为开放网络
     */
    val isOpen: Boolean
        get() {
            return this.securityType == WifiSecurityType.OPEN
        }

    /**
     * 更新rssi
     */
    fun updateRssi(rssi: Int) {
        // Keeps the strongest reading seen so far. Since rssi starts at Int.MIN_VALUE, the first
        // update always replaces it.
        this.rssi = Math.max(this.rssi, rssi)
    }

    /**
     * 根据频率
     */
    fun addBand(band: Int) {
        if (band.isBand24g) {
            has24g = true
        }
        if (band.isBand5g) {
            has5g = true
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other
                || other is WifiScanResult
                && this.ssid == other.ssid
                && this.capabilities == other.capabilities
    }

    override fun hashCode(): Int {
        var result = ssid.hashCode()
        result = 31 * result + capabilities.hashCode()
        return result
    }

    companion object
}
