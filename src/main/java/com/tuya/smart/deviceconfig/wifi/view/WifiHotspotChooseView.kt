/*
 * A RecyclerView that lists Wi-Fi scan results taken from the shared Wifi.instance helper. It
 * registers a callback with that helper when constructed and removes it on detach. Every scan
 * update and every manual refresh goes through replaceResults, which refills the adapter's list,
 * redraws it and reports the new count. The sort order and filter are stored here and pushed to
 * the helper both when they are set and each time the window becomes visible, before the list
 * reloads.
 */
package com.tuya.smart.deviceconfig.wifi.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View

import com.tuya.smart.deviceconfig.wifi.utils.Wifi

import unnamed.ScanSortType
import unnamed.WifiHotspotAdapter
import unnamed.WifiScanResult

class WifiHotspotChooseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RecyclerView(context, attrs, defStyleAttr) {
    private val scanResults = ArrayList<WifiScanResult>()
    private val wifiCallback = WifiCallbackHandler()
    private var onItemClickListener: ((WifiScanResult?) -> Unit)? = null
    private var onItemCountChangeListener: ((count: Int) -> Unit)? = null
    private var sortType: ScanSortType? = null
    private var filter: ((WifiScanResult) -> Boolean)? = null

    init {
        layoutManager = LinearLayoutManager(context)
        // The adapter holds this same list, so replaceResults changes its contents in place rather
        // than assigning a new list.
        val wifiAdapter = WifiHotspotAdapter(scanResults)
        wifiAdapter.setListener {
            // Positions below the adapter's last index map straight into scanResults. The last
            // position opens the Wi-Fi settings and reports null to the click listener. For
            // example, with an item count of 4, positions 0 to 2 pick results and position 3 opens
            // settings.
            if (it < adapter!!.itemCount - 1) {
                onItemClickListener?.invoke(scanResults[it])
            } else {
                val w = Wifi.instance
                w.openWifiSettings()
                onItemClickListener?.invoke(null)
            }
        }
        adapter = wifiAdapter
        setHasFixedSize(true)
        val wifiHelper = Wifi.instance
        wifiHelper.addCallback(wifiCallback)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            // The stored sort type and filter are applied to the shared helper again before
            // refreshing, so the reload uses this view's settings.
            sortType?.let {
                Wifi.instance.setSortType(it)
            }
            filter?.let {
                Wifi.instance.setFilter(it)
            }
            refreshFromWifi()
        }
    }

    fun setSortType(sortType: ScanSortType) {
        this.sortType = sortType
        Wifi.instance.setSortType(sortType)
    }

    fun setFilter(filter: (WifiScanResult) -> Boolean) {
        this.filter = filter
        Wifi.instance.setFilter(filter)
    }

    fun refreshFromWifi() {
        replaceResults(Wifi.instance.getScanResults())
    }

    fun setOnItemClickListener(listener: (WifiScanResult?) -> Unit) {
        onItemClickListener = listener
    }

    fun setOnItemCountChangeListener(listener: (count: Int) -> Unit) {
        onItemCountChangeListener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val wifiHelper = Wifi.instance
        wifiHelper.removeCallback(wifiCallback)
    }

    private fun replaceResults(newestList: Collection<WifiScanResult>) {
        scanResults.clear()
        scanResults.addAll(newestList)
        adapter?.notifyDataSetChanged()
        // Reports the number of scan results received, taken from newestList rather than from the
        // adapter's item count.
        onItemCountChangeListener?.invoke(newestList.size)
    }

    inner class WifiCallbackHandler : Wifi.WifiCallback {
        /**
         * Only scan updates change this view. The connection callbacks below just defer to the
         * interface defaults.
         */
        override fun onScanResultsUpdated(scanResults: Collection<WifiScanResult>) {
            replaceResults(scanResults)
        }

        override fun onConnected(ssid: String) {
            super.onConnected(ssid)
        }

        override fun onDisconnected(ssid: String) {
            super.onDisconnected(ssid)
        }

        override fun onConnectFailed(ssid: String) {
            super.onConnectFailed(ssid)
        }
    }
}
