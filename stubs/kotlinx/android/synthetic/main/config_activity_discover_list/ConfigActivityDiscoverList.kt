// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_activity_discover_list.
package kotlinx.android.synthetic.main.config_activity_discover_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.tuya.smart.deviceconfig.R

val Activity.rv: RecyclerView get() = findViewById(R.id.rv)
val Activity.tvCancel: TextView get() = findViewById(R.id.tvCancel)
