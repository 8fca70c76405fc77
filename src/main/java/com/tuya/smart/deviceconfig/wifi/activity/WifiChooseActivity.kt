/*
 * Shows the current Wi-Fi scan results in a list and returns the SSID of the tapped network to the
 * caller. The results come from the shared Wifi singleton. onLoadComplete sets its filter and sort
 * order, draws the results it already has, then subscribes so later scans refresh the same list.
 * onDestroy unsubscribes. Leaving through the "other Wi-Fi" link opens system settings and returns
 * no SSID.
 */
package com.tuya.smart.deviceconfig.wifi.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.wifi.utils.Wifi
import kotlinx.android.synthetic.main.config_wifi_activity_wifi_choose.*
import unnamed.ActivityNavigator
import unnamed.BasePresenterActivity
import unnamed.ScanSortType
import unnamed.WifiListAdapter
import unnamed.WifiScanFilters
import unnamed.WifiScanResult

/**
 * 选择wifi列表
 */
class WifiChooseActivity : BasePresenterActivity<BasePresenter?>() {
    /**
     * This is the backing list handed to the adapter below. The adapter keeps this same instance,
     * so updates must change it in place rather than assign a new list.
     */
    private val scanResults = ArrayList<WifiScanResult>()
    private val adapter = WifiListAdapter(scanResults)
    override fun getLayoutResId(): Int = R.layout.config_wifi_activity_wifi_choose

    override fun initToolbar() {
        super.initToolbar()
        setTitle(R.string.config_wifi_switch_wifi_title)
        setDisplayLeftFirstIcon(View.OnClickListener { finish() })
    }

    override fun setupObservers() {
        super.setupObservers()
        Wifi.instance.init(this.application)
        // Vertical scrolling is switched off on the list itself.
        val layoutManager = object : LinearLayoutManager(this) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        rvWifi.layoutManager = layoutManager
        rvWifi.adapter = adapter
    }

    override fun onLoadComplete() {
        super.onLoadComplete()
        Wifi.instance.setFilter(WifiScanFilters.anyOf(
            WifiScanFilters.EAP_5G_FILTER,
            WifiScanFilters.SAVED_FILTER,
            WifiScanFilters.not(WifiScanFilters.UNREACHABLE_FILTER)
        ))
        Wifi.instance.setSortType(ScanSortType.FREQUENCY_RSSI)
        updateList(Wifi.instance.getScanResults())
        Wifi.instance.addCallback(wifiCallback)
        // This finishes without calling setResult, so the caller gets the default cancelled result
        // and no SSID.
        tvOtherWifi.setOnClickListener {
            Wifi.instance.openWifiSettings()
            finish()
        }
        // The listener gets a row position, which indexes scanResults, the same list the adapter
        // shows. The chosen SSID goes back under RESULT_WIFI_CHOOSE with RESULT_OK.
        adapter.setListener {
            val data = Intent()
            data.putExtra(RESULT_WIFI_CHOOSE, scanResults[it].ssid)
            setResult(Activity.RESULT_OK, data)
            ActivityNavigator.finishActivity(this)
        }
    }

    private val wifiCallback: Wifi.WifiCallback = object : Wifi.WifiCallback {
        override fun onScanResultsUpdated(scanResults: Collection<WifiScanResult>) {
            updateList(scanResults)
        }
    }

    /**
     * Clear, then refill, then notify: old entries are dropped on every scan. An empty collection
     * leaves the list empty.
     */
    private fun updateList(scanResults: Collection<WifiScanResult>) {
        this.scanResults.clear()
        this.scanResults.addAll(scanResults)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        Wifi.instance.removeCallback(wifiCallback)
    }

    companion object {
        const val RESULT_WIFI_CHOOSE = "Result_Wifi_Choose"
    }
}
