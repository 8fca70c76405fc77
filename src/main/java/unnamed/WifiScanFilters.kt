/*
 * Holds predicates over WifiScanResult and two combinators for joining them. Each predicate is a
 * lambda from a result to Boolean, and anyOf and not wrap such lambdas into new ones, so callers
 * can compose conditions. The WifiManager is looked up once, when the object is first used, and
 * SAVED_FILTER queries its configured networks each time it runs.
 */
package unnamed

import android.content.Context
import android.net.wifi.WifiManager
import com.tuya.smart.sdk.TuyaSdk

/**
 * Wifi筛选器属性
 */
internal object WifiScanFilters {
    // WifiManager用于获取已有的Wifi配置
    private val wifiManager = TuyaSdk
        .getApplication()
        .applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager
    // 空筛选器
    val NO_FILTER = { _: WifiScanResult -> false }
    // 仅5G的过滤器
    private val ONLY_5G = { it: WifiScanResult -> it.isOnly5g && !it.isDualBand }
    // 5G或EAP网络的过滤器
    val EAP_5G_FILTER = { it: WifiScanResult -> it.isOnly5g || it.securityType == WifiSecurityType.EAP }
    // 保密的过滤器
    private val SECRETED_FILTER = { it: WifiScanResult -> !it.isOpen }
    // 非设备热点的过滤器
    val UNREACHABLE_FILTER = { it: WifiScanResult -> !DeviceApSsidUtil.isDeviceApSsid(TuyaSdk.getApplication(), it.ssid) }
    // 信号太弱的过滤器
    val WEAK_SIGNAL_FILTER = { it: WifiScanResult -> it.signalLevel < 2 }
    // 是否已保存
    val SAVED_FILTER = { it: WifiScanResult -> wifiManager.configuredNetworks?.any { config -> config.SSID != null && it.ssid == config.SSID.replace("\"", "") && config.status == 1 } ?: false }

    /**
     * 任意一个筛选器返回是
     */
    fun anyOf(vararg filters: (WifiScanResult) -> Boolean): (WifiScanResult) -> Boolean {
        // The check runs on each call and stops at the first filter that returns true. With no
        // filters it returns false.
        return {
            filters.any { filter -> filter.invoke(it) }
        }
    }

    /**
     * 非
     */
    fun not(filters: (WifiScanResult) -> Boolean): (WifiScanResult) -> Boolean {
        return {
            !filters.invoke(it)
        }
    }
}
