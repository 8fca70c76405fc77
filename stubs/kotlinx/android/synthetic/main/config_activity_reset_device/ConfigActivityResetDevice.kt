// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_activity_reset_device.
package kotlinx.android.synthetic.main.config_activity_reset_device

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.tuya.smart.deviceconfig.R

val Activity.tvCancel: TextView get() = findViewById(R.id.tvCancel)
val Activity.tvChange: TextView get() = findViewById(R.id.tvChange)
val Activity.ivChange: ImageView get() = findViewById(R.id.ivChange)
