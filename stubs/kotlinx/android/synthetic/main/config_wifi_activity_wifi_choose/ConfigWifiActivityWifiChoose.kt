// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_wifi_activity_wifi_choose.
package kotlinx.android.synthetic.main.config_wifi_activity_wifi_choose

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.tuya.smart.deviceconfig.R

val Activity.rvWifi: RecyclerView get() = findViewById(R.id.rvWifi)
val Activity.tvOtherWifi: TextView get() = findViewById(R.id.tvOtherWifi)
