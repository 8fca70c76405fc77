/*
 * Reorders a map of scan results in place according to a ScanSortType. sortScanResults keeps the
 * caller's own map in mScanResults and picks a grouping routine. Each routine splits the entries
 * into ordered lists by band, by signal level from 3 down to 0, or by whether the SSID is a device
 * hotspot. refillCache then empties that same map and puts the entries back group by group, so the
 * caller sees the result through its own reference.
 */
package unnamed

import com.tuya.smart.sdk.TuyaSdk

/**
 * wifi列表的缓存
 */
internal object WifiScanCache {

    /**
     * 扫描结果
     */
    private lateinit var mScanResults : MutableMap<String, WifiScanResult>

    /**
     * 存储结果的方法
     */
    private val storeAction = { it: WifiScanResult ->
        mScanResults[it.ssid] = it
    }

    /**
     * The map must be stored before the when, because every grouping routine reads and rewrites
     * mScanResults. NONE falls to the else branch, so the map is stored but left unchanged.
     */
    fun sortScanResults(type: ScanSortType, scanResults: HashMap<String, WifiScanResult>){
        mScanResults = scanResults
        when (type) {
            // 按信号强度与频段排序
            ScanSortType.FREQUENCY_RSSI -> sortByFrequencyRssi()
            // 按频段排序
            ScanSortType.FREQUENCY -> sortByFrequency()
            // 按信号强度排序
            ScanSortType.RSSI -> sortByRssi()
            // 按信号强度与SSID分组
            ScanSortType.RSSI_SSID -> sortBySsidGroup()
            else -> {}
        }
    }

    /**
     * Maps signalLevel 3..0 to offsets 0..3 after groupStart, so stronger signals go into earlier
     * lists. For example, level 2 with groupStart 4 goes to index 5. A level outside 0..3 is added
     * to no list.
     */
    private fun addBySignal(
        groupedResults: List<ArrayList<WifiScanResult>>,
        result: WifiScanResult,
        groupStart: Int,
    ) {
        when (result.signalLevel) {
            3 -> groupedResults[0 + groupStart].add(result)
            2 -> groupedResults[1 + groupStart].add(result)
            1 -> groupedResults[2 + groupStart].add(result)
            0 -> groupedResults[3 + groupStart].add(result)
        }
    }

    /**
     * 按信号强度与SSID分组
     */
    private fun sortBySsidGroup() {
        val deviceAp = arrayListOf(
            // 信号强弱范围：0~3
            ArrayList<WifiScanResult>(), // ▣▣▣▣
            ArrayList<WifiScanResult>(), // ▣▣▣▨
            ArrayList<WifiScanResult>(), // ▣▣▨▨
            ArrayList<WifiScanResult>()  // ▣▨▨▨
        )
        val rest = arrayListOf(
            // 信号强弱范围：0~3
            ArrayList<WifiScanResult>(), // ▣▣▣▣
            ArrayList<WifiScanResult>(), // ▣▣▣▨
            ArrayList<WifiScanResult>(), // ▣▣▨▨
            ArrayList<WifiScanResult>()  // ▣▨▨▨
        )
        // Networks that DeviceApSsidUtil judges to be device hotspots go into deviceAp, and all
        // other networks go into rest, each split by signal level.
        for (result in mScanResults.values) {
            when {
                DeviceApSsidUtil.isDeviceApSsid(TuyaSdk.getApplication(), result.ssid) -> {
                    addBySignal(deviceAp, result, 0)
                }
                else -> {
                    addBySignal(rest, result, 0)
                }
            }
        }
        // Appending rest's four lists after deviceAp's gives eight groups, so every device hotspot
        // is reinserted before any other network.
        deviceAp.addAll(rest)
        refillCache(deviceAp)
    }

    /**
     * 按频率排序
     */
    private fun sortByFrequency() {
        val groupedResults = arrayListOf(
            ArrayList<WifiScanResult>(),
            ArrayList<WifiScanResult>(),
            ArrayList<WifiScanResult>()
        )
        // Group 0 holds 2.4G-only results and group 1 holds dual-band results. Group 2 takes
        // everything else, including 5G-only results and results with no band recorded.
        for (result in mScanResults.values) {
            when {
                result.isOnly24g && !result.isDualBand -> {
                    groupedResults[0].add(result)
                }
                result.isDualBand -> {
                    groupedResults[1].add(result)
                }
                else -> {
                    groupedResults[2].add(result)
                }
            }
        }
        refillCache(groupedResults)
    }

    /**
     * 按强度排序
     */
    private fun sortByRssi() {
        val groupedResults = arrayListOf(
            // 信号强弱范围：0~3
            ArrayList<WifiScanResult>(), // ▣▣▣▣
            ArrayList<WifiScanResult>(), // ▣▣▣▨
            ArrayList<WifiScanResult>(), // ▣▣▨▨
            ArrayList<WifiScanResult>()  // ▣▨▨▨
        )
        for (result in mScanResults.values) {
            addBySignal(groupedResults, result, 0)
        }
        refillCache(groupedResults)
    }

    /**
     * 按频段与信号强度排序
     */
    private fun sortByFrequencyRssi() {
        val groupedResults = arrayListOf(
            // 信号强弱范围：0~3
            ArrayList<WifiScanResult>(), // 2.4G ▣▣▣▣
            ArrayList<WifiScanResult>(), // 2.4G ▣▣▣▨
            ArrayList<WifiScanResult>(), // 2.4G ▣▣▨▨
            ArrayList<WifiScanResult>(), // 2.4G ▣▨▨▨
            ArrayList<WifiScanResult>(), // 2.4G/5G ▣▣▣▣
            ArrayList<WifiScanResult>(), // 2.4G/5G ▣▣▣▨
            ArrayList<WifiScanResult>(), // 2.4G/5G ▣▣▨▨
            ArrayList<WifiScanResult>(), // 2.4G/5G ▣▨▨▨
            ArrayList<WifiScanResult>(), // 5G ▣▣▣▣
            ArrayList<WifiScanResult>(), // 5G ▣▣▣▨
            ArrayList<WifiScanResult>(), // 5G ▣▣▨▨
            ArrayList<WifiScanResult>()  // 5G ▣▨▨▨
        )
        // Base offsets 0, 4 and 8 select the 2.4G, dual-band and 5G blocks. A result with no band
        // recorded matches no branch and is not grouped, so it drops out of the map when
        // refillCache clears it.
        for (result in mScanResults.values) {
            when {
                result.isOnly24g -> {
                    addBySignal(groupedResults, result,0 )
                }
                result.isDualBand -> {
                    addBySignal(groupedResults, result,4 )
                }
                result.isOnly5g -> {
                    addBySignal(groupedResults, result, 8)
                }
            }
        }
        refillCache(groupedResults)
    }

    /**
     * 更新缓存
     */
    private fun refillCache(groupedResults: List<List<WifiScanResult>>) {
        // Because the map is cleared first, only entries present in groupedResults survive.
        // storeAction keys each entry by ssid, so a later entry with the same ssid replaces an
        // earlier one.
        mScanResults.clear()
        groupedResults.forEach {
            it.forEach(storeAction)
        }
    }

}
