/*
 * Turns Wi-Fi system broadcasts into typed events for a single listener. onReceive branches on the
 * intent action, reads that action's extra, logs, and calls the matching listener method. No
 * listener is held until setListener runs, and events before that are dropped.
 */
package com.tuya.smart.deviceconfig.wifi.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.NetworkInfo
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import com.tuya.smart.android.common.utils.L

class WifiReceiver() : BroadcastReceiver() {
    companion object {
        private const val TAG = "WifiReceiver"
    }

    /**
     * Each Wi-Fi state, connection change, supplicant change and fresh scan result maps to one
     * method.
     */
    interface OnReceiveBroadcastListener {
        fun onWifiDisabled()
        fun onWifiDisabling()
        fun onWifiEnabling()
        fun onWifiEnabled()
        fun onWifiConnected()
        fun onWifiDisconnected()
        fun onSupplicantStateChanged(newState: SupplicantState)
        fun onScanResultsAvailable()
    }

    /**
     * While null, every event is logged where applicable but delivered nowhere.
     */
    private var listener: OnReceiveBroadcastListener? = null

    /**
     * The empty defaults let a listener such as Wifi override only the events it uses.
     */
    open class OnReceiveBroadcastListenerAdapter : OnReceiveBroadcastListener {
        override fun onWifiDisabled() {}
        override fun onWifiDisabling() {}
        override fun onWifiEnabling() {}
        override fun onWifiEnabled() {}
        override fun onWifiConnected() {}
        override fun onWifiDisconnected() {}
        override fun onSupplicantStateChanged(newState: SupplicantState) {}
        override fun onScanResultsAvailable() {}
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                // States other than the four below, such as WIFI_STATE_UNKNOWN, match no branch
                // and are ignored.
                when (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0)) {
                    WifiManager.WIFI_STATE_DISABLED -> {
                        L.d(TAG, "wifi disabled")
                        listener?.onWifiDisabled()
                    }
                    WifiManager.WIFI_STATE_DISABLING -> {
                        L.d(TAG, "wifi disabling")
                        listener?.onWifiDisabling()
                    }
                    WifiManager.WIFI_STATE_ENABLING -> {
                        L.d(TAG, "wifi enabling")
                        listener?.onWifiEnabling()
                    }
                    WifiManager.WIFI_STATE_ENABLED -> {
                        L.d(TAG, "wifi enabled")
                        listener?.onWifiEnabled()
                    }
                }
            }

            WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                val info = intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                // Only fully connected and disconnected states are forwarded; intermediate states
                // such as CONNECTING are ignored.
                when {
                    NetworkInfo.State.DISCONNECTED == info.state -> {
                        L.d(TAG, "wifi disconnected")
                        listener?.onWifiDisconnected()
                    }
                    NetworkInfo.State.CONNECTED == info.state -> {
                        L.d(TAG, "wifi connected")
                        listener?.onWifiConnected()
                    }
                }
            }

            WifiManager.SUPPLICANT_STATE_CHANGED_ACTION -> {
                val state = intent.getParcelableExtra<SupplicantState>(WifiManager.EXTRA_NEW_STATE)
                L.d(TAG, "netNewState: $state")
                // The new supplicant state is forwarded unchanged, whatever its value.
                listener?.onSupplicantStateChanged(state)
            }

            WifiManager.SCAN_RESULTS_AVAILABLE_ACTION -> {
                // From API 23 the event is forwarded only when the extra reports updated results,
                // so failed or throttled scans do not trigger a refresh; older versions lack the
                // extra and always forward.
                if (Build.VERSION.SDK_INT < 23 ||
                    intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)
                ) {
                    listener?.onScanResultsAvailable()
                }
            }
        }
    }

    /**
     * Replaces any previous listener, since only one is held.
     */
    fun setListener(listener: OnReceiveBroadcastListener) {
        this.listener = listener
    }
}
