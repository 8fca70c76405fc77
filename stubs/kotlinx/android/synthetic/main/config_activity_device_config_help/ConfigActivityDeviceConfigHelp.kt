// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_activity_device_config_help.
package kotlinx.android.synthetic.main.config_activity_device_config_help

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.tuya.smart.deviceconfig.R

val Activity.rv: RecyclerView get() = findViewById(R.id.rv)
