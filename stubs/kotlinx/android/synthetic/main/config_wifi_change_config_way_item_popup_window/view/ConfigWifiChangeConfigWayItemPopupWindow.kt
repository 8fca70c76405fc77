// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_wifi_change_config_way_item_popup_window (view.*).
package kotlinx.android.synthetic.main.config_wifi_change_config_way_item_popup_window.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.tuya.smart.deviceconfig.R

val View.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val View.tvDesc: TextView get() = findViewById(R.id.tvDesc)
val View.ivHook: ImageView get() = findViewById(R.id.ivHook)
