/*
 * Maps a signal level of 0 to 3 to its Wi-Fi strength icon.
 */
package unnamed

import com.tuya.smart.deviceconfig.R

val rssiIconIds = arrayOf(R.drawable.config_wifi_wifi_freq1, R.drawable.config_wifi_wifi_freq2,
        R.drawable.config_wifi_wifi_freq3, R.drawable.config_wifi_wifi_freq4)
