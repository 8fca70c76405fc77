// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_activity_progress_and_result.
package kotlinx.android.synthetic.main.config_activity_progress_and_result

import android.app.Activity
import android.widget.TextView
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.wifi.view.CustomViewPager

val Activity.viewPager: CustomViewPager get() = findViewById(R.id.viewPager)
val Activity.tvCancel: TextView get() = findViewById(R.id.tvCancel)
