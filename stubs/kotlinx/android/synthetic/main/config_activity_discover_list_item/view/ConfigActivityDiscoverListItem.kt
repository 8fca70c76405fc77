// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_activity_discover_list_item (view.*).
package kotlinx.android.synthetic.main.config_activity_discover_list_item.view

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.deviceconfig.R

val View.ivIcon: SimpleDraweeView get() = findViewById(R.id.ivIcon)
val View.tvName: TextView get() = findViewById(R.id.tvName)
val View.tvAdd: TextView get() = findViewById(R.id.tvAdd)
