/*
 * Keeps one app-wide Wi-Fi helper that scans nearby networks every five seconds, merges the
 * results by SSID, sorts and filters them, and pushes them to registered callbacks. Broadcasts
 * arrive through WifiReceiver, whose listener is this object, and drive scan refreshes and the
 * connected and disconnected notifications. connect records a target SSID, enables a saved or new
 * network and arms a five-second timeout. A matching connected broadcast cancels that timeout;
 * otherwise it reports failure and removes the saved network. init must run before any other call,
 * and the receiver is registered only when the first callback is added, so no broadcasts are seen
 * before that.
 */
package com.tuya.smart.deviceconfig.wifi.utils

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.SupplicantState
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.DeviceApSsidUtil
import unnamed.PermissionUtil
import unnamed.ScanSortType
import unnamed.WifiScanCache
import unnamed.WifiScanFilters
import unnamed.WifiScanResult
import unnamed.WifiSecurityType

/**
 * The single instance also serves as WifiReceiver's listener, set in init, so broadcast events
 * land in the overrides below.
 */
object Wifi : WifiReceiver.OnReceiveBroadcastListenerAdapter() {

    // 调用方写作 Wifi.instance
    @JvmField
    val instance = this

    /**
     * Both lateinit fields are set only by the first init call; any other method used before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var application: Application
    private lateinit var wifiManager: WifiManager

    private val receiver = WifiReceiver()
    /**
     * A no-argument Handler binds to the Looper of the thread that first touches this object, so
     * that thread must have one; it runs the periodic scan loop.
     */
    private val mainHandler = Handler()
    /**
     * A separate handler, so clearing the pending connect timeout never cancels the scan loop.
     */
    private val timeoutHandler = Handler()
    /**
     * Copy-on-write, so a callback may add or remove callbacks while a notification loop is
     * iterating.
     */
    private val callbacks = CopyOnWriteArrayList<WifiCallback>()

    /**
     * Unfiltered results of the last scan, one entry per SSID; the isX lookups below read from
     * this map.
     */
    private val scanResults = HashMap<String, WifiScanResult>()
    /**
     * Sorted and filtered copy handed to callbacks; insertion order keeps the sort order.
     */
    private val sortedResults = LinkedHashMap<String, WifiScanResult>()
    private var filter: ((WifiScanResult) -> Boolean)? = null
    private var sortType: ScanSortType = ScanSortType.NONE
    /**
     * Set by connect and cleared to an empty string once the connection is confirmed.
     */
    private var targetSsid: String? = null

    fun init(context: Application) {
        // Later calls keep the first Application and only restore the default sort and filter.
        if (!::application.isInitialized) {
            application = context
            wifiManager = application.getSystemService(Context.WIFI_SERVICE) as WifiManager
            receiver.setListener(this@Wifi)
            startScanning()
        } else {
            reset()
        }
    }


    /**
     * Example: connect("Home", "pw", a non-open type) builds SSID "\"Home\"" and preSharedKey
     * "\"pw\"", because WifiConfiguration expects quoted strings.
     */
    fun connect(ssid: String, password: String? = "", type: WifiSecurityType = WifiSecurityType.OPEN) {
        targetSsid = ssid
        if (wifiManager.isWifiEnabled.not()) {
            wifiManager.setWifiEnabled(true)
        }
        // An existing configuration whose unquoted SSID matches and that is not DISABLED is reused
        // instead of adding a duplicate; the early return skips building a new one.
        wifiManager.configuredNetworks
            ?.find { it.matchesSsid(ssid) }
            ?.let {
                wifiManager.enableNetwork(it.networkId, true)
                startConnectTimeout()
                return
            }

        WifiConfiguration().apply {
            SSID = "\"$ssid\""
            if (type == WifiSecurityType.OPEN) {
                // Open networks need KeyMgmt.NONE; every other type is given a pre-shared key.
                allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            } else {
                preSharedKey = "\"$password\""
            }
        }.also { config ->
            wifiManager.enableNetwork(wifiManager.addNetwork(config), true)
            startConnectTimeout()
        }
    }

    fun addCallback(callback: WifiCallback) {
        // The receiver is registered when the list is empty at the time of adding, that is, on the
        // first add.
        if (callbacks.isEmpty()) registerReceiver()
        callbacks.add(callback)
    }

    fun removeCallback(callback: WifiCallback) {
        callbacks.remove(callback)
    }

    private fun reset() {
        sortType = ScanSortType.NONE
        // A later refresh still runs applyFilter, but with the no-op filter.
        filter = WifiScanFilters.NO_FILTER
    }

    fun isWifiEnabled(): Boolean = wifiManager.isWifiEnabled

    fun getCurrentSsid(): String {
        val info = wifiManager.connectionInfo
        // An SSID is returned only once the supplicant reaches COMPLETED; otherwise the result is
        // an empty string.
        return if (info != null && !TextUtils.isEmpty(info.ssid) && info.supplicantState == SupplicantState.COMPLETED) {
            var id = info.ssid
            // On API 17 and later the platform wraps UTF-8 SSIDs in double quotes; the regex
            // strips only the outer pair, so "\"Home\"" becomes Home.
            if (Build.VERSION.SDK_INT >= 17 && id.startsWith("\"") && id.endsWith("\"")) {
                id = id.replace("^\"|\"$".toRegex(), "")
            }
            // The platform's placeholder for an unavailable SSID is turned into an empty string,
            // so callers never compare against it.
            if ("<unknown ssid>".equals(id, ignoreCase = true)) "" else id
        } else {
            ""
        }
    }

    fun isConnected(): Boolean {
        val info = wifiManager.connectionInfo
        return info.supplicantState == SupplicantState.COMPLETED
    }

    /**
     * Rebuilds the caches synchronously and, as a side effect, also notifies every callback with
     * the new list.
     */
    fun getScanResults(): Collection<WifiScanResult> {
        refreshScanResults()
        return sortedResults.values
    }

    @JvmOverloads
    fun isCurrentSecured(ssid: String? = getCurrentSsid()): Boolean {
        return scanResults[ssid ?: getCurrentSsid()]?.isOnly5g ?: false
    }

    fun isSaved(ssid: String?): Boolean {
        return scanResults[ssid ?: getCurrentSsid()]?.isOnly24g ?: false
    }

    fun isAvailable(ssid: String?): Boolean {
        return scanResults[ssid ?: getCurrentSsid()]?.isDualBand ?: false
    }

    fun isKnown(ssid: String): Boolean {
        // Applies the SAVED_FILTER predicate to the cached entry and returns false when the SSID
        // was not in the last scan.
        return scanResults[ssid]?.let { WifiScanFilters.SAVED_FILTER(it) } ?: false
    }

    fun openWifiSettings() {
        Intent(Settings.ACTION_WIFI_SETTINGS).apply {
            // The Application context is not an Activity, so NEW_TASK is required; the
            // resolveActivity check skips devices with no Wi-Fi settings screen.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (resolveActivity(application.packageManager) != null) {
                application.startActivity(this)
            }
        }
    }


    /**
     * True when any unfiltered scan result has an SSID that DeviceApSsidUtil treats as a device
     * access point and a signalLevel of at least 2.
     */
    fun hasStrongKnownNetwork(): Boolean =
        scanResults.values.any { DeviceApSsidUtil.isDeviceApSsid(application, it.ssid) && it.signalLevel >= 2 }

    /**
     * Every method has an empty default, so implementers override only the events they need.
     */
    interface WifiCallback {
        fun onConnected(ssid: String) {}
        fun onScanResultsUpdated(scanResults: Collection<WifiScanResult>) {}
        fun onConnectFailed(ssid: String) {}
        fun onDisconnected(ssid: String) {}
    }


    /**
     * Takes effect at the next refresh; the list already delivered is not re-sorted.
     */
    fun setSortType(sortType: ScanSortType) {
        this.sortType = sortType
    }


    /**
     * Entries for which the predicate returns true are removed, so it selects what to hide; it
     * takes effect at the next refresh.
     */
    fun setFilter(filter: (WifiScanResult) -> Boolean) {
        this.filter = filter
    }

    override fun onWifiConnected() {
        notifyDisconnected()
        notifyConnected()
    }

    override fun onWifiDisconnected() {
        notifyDisconnected()
    }

    override fun onScanResultsAvailable() {
        refreshScanResults()
    }


    private fun startConnectTimeout() {
        // Cancelling first leaves only the latest connect's timeout pending, 5000 ms from now.
        timeoutHandler.removeCallbacksAndMessages(null)
        timeoutHandler.postDelayed({ handleConnectTimeout() }, 5000)
    }

    /**
     * All quotes are stripped before comparing, and configurations in DISABLED status never match.
     */
    private fun WifiConfiguration.matchesSsid(targetSsid: String) =
        !TextUtils.isEmpty(SSID) &&
                targetSsid == SSID.replace("\"", "") &&
                status != WifiConfiguration.Status.DISABLED


    private fun notifyConnected() {
        // Fires only when the current SSID equals a non-empty target, so connections to other
        // networks are ignored.
        if (getCurrentSsid() == targetSsid && !targetSsid.isNullOrEmpty()) {
            callbacks.forEach { it.onConnected(targetSsid!!) }
            timeoutHandler.removeCallbacksAndMessages(null)
            // Clearing the target makes repeated connected broadcasts fire onConnected just once
            // per connect call.
            targetSsid = ""
        }
    }

    private fun handleConnectTimeout() {
        // Failure is reported if, after 5 s, the device is on another network or the supplicant
        // has not completed.
        if (getCurrentSsid() != targetSsid || !isConnected()) {
            callbacks.forEach { it.onConnectFailed(targetSsid!!) }

            // The first saved configuration with the same unquoted SSID is removed, including one
            // that connect reused.
            wifiManager.configuredNetworks?.find {
                targetSsid == it.SSID.replace("\"", "")
            }?.let {
                wifiManager.removeNetwork(it.networkId)
            }
            timeoutHandler.removeCallbacksAndMessages(null)
        }
    }

    private fun notifyScanResults() {
        // Passes a live view of the map, which the next refresh clears and refills; callbacks that
        // keep the list should copy it.
        callbacks.forEach { it.onScanResultsUpdated(sortedResults.values) }
    }


    private fun notifyDisconnected() {
        // Passes the SSID read at notification time, which is an empty string when nothing is
        // connected.
        callbacks.forEach { it.onDisconnected(getCurrentSsid()) }
    }


    private fun startScanning() {
        refreshScanResults()
        // 启动定期扫描（通过Handler保持）
        mainHandler.postDelayed(scanRunnable, 0)
    }

    private val scanRunnable = object : Runnable {
        override fun run() {
            // Without CHANGE_WIFI_STATE the runnable does not repost itself, so periodic scanning
            // stops for good.
            if (PermissionUtil.hasPermission(Manifest.permission.CHANGE_WIFI_STATE, application)) {
                // When startScan returns false the cached list is left as is, but the loop still
                // repeats every 5000 ms.
                if (wifiManager.startScan()) {
                    refreshScanResults()
                }
                mainHandler.postDelayed(this, 5000)
            }
        }
    }

    private fun refreshScanResults() {
        // Both caches are cleared first, so without a location permission they stay empty and no
        // callback is notified.
        scanResults.clear()
        sortedResults.clear()
        if ((PermissionUtil.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION, application) ||
                    PermissionUtil.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION, application)).not()
        ) {
            return
        }
        // Each access point adds its band and RSSI to the entry for its SSID; for example "Home"
        // seen at 2412 and 5180 MHz becomes one entry with both bands.
        wifiManager.scanResults.forEach { result ->
            if (!TextUtils.isEmpty(result.SSID)) {
                if (scanResults[result.SSID] == null) {
                    scanResults[result.SSID] = WifiScanResult(result.SSID, result.capabilities)
                }
                scanResults[result.SSID]!!.addBand(result.frequency)
                scanResults[result.SSID]!!.updateRssi(result.level)
            }
        }
        // Order matters: copy, sort, then filter, so callbacks receive a sorted list with hidden
        // entries removed.
        sortedResults.putAll(scanResults)
        saveSortedResults()
        applyFilter()
        notifyScanResults()
    }


    private fun saveSortedResults() {
        // The sort type and the map are passed to WifiScanCache, so the delivered order is
        // whatever that call leaves in sortedResults.
        WifiScanCache.sortScanResults(sortType, sortedResults)
    }


    private fun applyFilter() {
        filter?.let { filter ->
            sortedResults.iterator().run {
                while (hasNext()) {
                    if (filter(next().value)) {
                        remove()
                    }
                }
            }
        }
    }


    private fun registerReceiver() {
        // These four actions are exactly the ones WifiReceiver dispatches; registration uses the
        // Application context.
        IntentFilter().apply {
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
            addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
            application.registerReceiver(receiver, this)
        }
    }
}
