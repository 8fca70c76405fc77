/*
 * Guides the user to join a device's own hotspot, then hands off to AP-mode device configuration
 * with the token, SSID and password it was started with. The next button does one of two things.
 * If Wifi reports a strong known network, it opens a dialog of nearby hotspots. Otherwise it sends
 * the user to the system Wi-Fi settings, and their return is handled in onRestart. Connections
 * started from the dialog finish through wifiCallback, whose onConnected also calls
 * goToDeviceConfig. goToDeviceConfig unsubscribes and finishes the screen.
 */
package com.tuya.smart.deviceconfig.wifi.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.wifi.utils.Wifi
import com.tuya.smart.deviceconfig.wifi.view.WifiHotspotChooseView
import com.tuya.smart.sdk.TuyaSdk
import com.tuyasmart.stencil.adapter.TextAdapter
import kotlinx.android.synthetic.main.config_wifi_activity_wifi_hotspot_tip.*
import unnamed.ActivityHelper
import unnamed.BasePresenterActivity
import unnamed.ConfigType
import unnamed.DeviceApSsidUtil
import unnamed.DeviceConfigCache
import unnamed.EventTracker
import unnamed.HotspotChooseDialog
import unnamed.LoadingDialogHelper
import unnamed.ScanSortType
import unnamed.RecycleLineDecoration
import unnamed.ToastUtil2
import unnamed.WifiScanFilters

@SuppressLint("DefaultLocale")
class WifiHotspotTipActivity : BasePresenterActivity<BasePresenter?>() {
    private var token = ""
    private var ssid = ""
    private var password = ""
    private var hotspotEnabled = false
    private var selectedSsid: String? = null

    override fun getLayoutResId(): Int = R.layout.config_wifi_activity_wifi_hotspot_tip

    override fun initData() {
        // All three extras must be present, and start always supplies them. A null from
        // getStringExtra cannot be stored in these non-null properties.
        token = intent.getStringExtra(TOKEN)
        ssid = intent.getStringExtra(SSID)
        password = intent.getStringExtra(PASSWORD)
        DeviceConfigCache.loadRoomList()
    }

    override fun initToolbar() {
        super.initToolbar()
        setDisplayLeftFirstIcon(
            View.OnClickListener { finish() }
        )
        hideTitleBarLine()
    }

    override fun setupObservers() {
        rvSSID.layoutManager = LinearLayoutManager(this)
        val adapter = TextAdapter(this)
        adapter.setItemLayout(R.layout.config_item_wifi_list_layout2)
        adapter.setData(ActivityHelper.getTextStyle(this))
        rvSSID.adapter = adapter
        rvSSID.addItemDecoration(
            RecycleLineDecoration(
                this,
                1,
                R.drawable.config_item_recycle_line
            )
        )

        mBtNext.setOnClickListener {
            // A strong known network leads to the hotspot chooser. Otherwise the user picks the
            // hotspot in system settings.
            if (Wifi.instance.hasStrongKnownNetwork()) {
                showChooseDialog()
            } else {
                Wifi.instance.openWifiSettings()
                hotspotEnabled = true
            }
        }
        tvConfirm.setOnClickListener {
            goToDeviceConfig()
        }
    }

    /**
     * This runs when the user comes back to this screen, for example from the Wi-Fi settings
     * opened by the next button.
     */
    override fun onRestart() {
        super.onRestart()
        checkHotspotConnection()
    }

    private fun checkHotspotConnection() {
        // Nothing changes while no SSID is reported. If a device hotspot is joined, configuration
        // starts at once. If another network is joined, the confirm button appears so the user can
        // go on anyway, and the next button becomes a reconnect prompt.
        if (!TextUtils.isEmpty(Wifi.instance.getCurrentSsid())) {
            if (DeviceApSsidUtil.isDeviceApConnected(TuyaSdk.getApplication())) {
                goToDeviceConfig()
            } else {
                tvConfirm.visibility = View.VISIBLE
                mBtNext.text = getString(R.string.config_reconnect)
            }
        }
    }

    override fun onLoadComplete() {
        Wifi.instance.init(this@WifiHotspotTipActivity.application)
        Wifi.instance.addCallback(wifiCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        Wifi.instance.removeCallback(wifiCallback)
    }

    private val wifiCallback = object : Wifi.WifiCallback {
        // This is reached after connect is called from the dialog, and the loading shown there is
        // dismissed first. goToDeviceConfig unsubscribes this callback and finishes the screen.
        // The connection result is recorded afterwards, including whether the SSID is recognised
        // as a device hotspot.
        override fun onConnected(ssid: String) {
            LoadingDialogHelper.dismissFullPageLoading()
            goToDeviceConfig()
            EventTracker.SPECIAL_PROJECT_TWO.update(
                "hotspot_ssid" to ssid,
                "hotspot_is_suitable" to DeviceApSsidUtil.isDeviceApSsid(
                    this@WifiHotspotTipActivity,
                    ssid
                ),
                "is_hotpot_connect_success" to true
            )
        }

        // On failure the loading is dismissed and the screen stays open, so the user can try again
        // through the next button.
        override fun onConnectFailed(ssid: String) {
            ToastUtil2.showShortToast(this@WifiHotspotTipActivity, R.string.config_wifi_connect_failed)
            LoadingDialogHelper.dismissFullPageLoading()
        }
    }

    private fun showChooseDialog() {
        val rootView = View.inflate(this, R.layout.config_wifi_hotspot_item, null)

        val dialog = HotspotChooseDialog(this)
        dialog.setContentView(rootView)
        dialog.show()
        val chooseView = rootView.findViewById<WifiHotspotChooseView>(R.id.mChooseView)
        // Candidates are sorted by signal strength and filtered with anyOf the unreachable and
        // weak-signal filters. refreshFromWifi runs after both are set, so it loads with them
        // applied.
        chooseView.setSortType(ScanSortType.RSSI)
        chooseView.setFilter(WifiScanFilters.anyOf(
            WifiScanFilters.UNREACHABLE_FILTER,
            WifiScanFilters.WEAK_SIGNAL_FILTER
        ))
        chooseView.refreshFromWifi()
        chooseView.setOnItemClickListener { scanResult ->
            dialog.dismiss()
            // A null result only closes the dialog. If the tapped SSID is already the current
            // network, no connect is needed and configuration starts. Otherwise a full-page
            // loading covers the wait until wifiCallback reports the outcome.
            if (scanResult != null) {
                if (Wifi.instance.getCurrentSsid() != scanResult.ssid) {
                    LoadingDialogHelper.showFullPageLoading(chooseView.context)
                    Wifi.instance.connect(scanResult.ssid)
                } else {
                    goToDeviceConfig()
                }
                EventTracker.SPECIAL_PROJECT_TWO.update(
                    "click_scanned_hotspot_ssid" to true
                )
                selectedSsid = scanResult.ssid
            }
        }
    }

    /**
     * 跳转到配网页面
     */
    private fun goToDeviceConfig() {
        // Configuration always uses AP mode with the credentials from the launching intent, not
        // the hotspot SSID joined on this screen.
        DeviceConfigAndResultActivity.startWithConfig(
            this,
            ssid,
            password,
            token,
            mode = ConfigType.AP
        )
        // Unsubscribing here stops further connection callbacks from reaching this screen once it
        // has handed off.
        Wifi.instance.removeCallback(wifiCallback)
        finish()
    }

    companion object {
        private const val TOKEN = "token"
        private const val SSID = "ssid"
        private const val PASSWORD = "password"

        /**
         * A null activity starts nothing.
         */
        fun start(activity: Activity?, token: String, ssid: String, password: String) {
            activity?.let {
                val intent = Intent(it, WifiHotspotTipActivity::class.java)
                intent.putExtra(TOKEN, token)
                intent.putExtra(SSID, ssid)
                intent.putExtra(PASSWORD, password)
                ActivityHelper.startActivity(it, intent)
            }
        }

    }

}
