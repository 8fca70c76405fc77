// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_wifi_activity_wifi_hotspot_tip.
package kotlinx.android.synthetic.main.config_wifi_activity_wifi_hotspot_tip

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.tuya.smart.deviceconfig.R

val Activity.rvSSID: RecyclerView get() = findViewById(R.id.rvSSID)
val Activity.mBtNext: TextView get() = findViewById(R.id.mBtNext)
val Activity.tvConfirm: TextView get() = findViewById(R.id.tvConfirm)
