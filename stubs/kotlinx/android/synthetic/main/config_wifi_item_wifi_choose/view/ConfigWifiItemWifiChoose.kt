// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_wifi_item_wifi_choose (view.*).
package kotlinx.android.synthetic.main.config_wifi_item_wifi_choose.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tuya.smart.deviceconfig.R

val View.tvSSID: TextView get() = findViewById(R.id.tvSSID)
val View.tvFreq: TextView get() = findViewById(R.id.tvFreq)
val View.ivRSSI: ImageView get() = findViewById(R.id.ivRSSI)
val View.ivLock: ImageView get() = findViewById(R.id.ivLock)
