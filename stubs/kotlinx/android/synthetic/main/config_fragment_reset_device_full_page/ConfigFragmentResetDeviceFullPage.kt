// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_fragment_reset_device_full_page.
package kotlinx.android.synthetic.main.config_fragment_reset_device_full_page

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tuya.smart.deviceconfig.R
import kotlinx.android.synthetic.main.config_fragment_reset_device_step.FragmentViews
import com.tuya.smart.deviceconfig.wifi.view.GifPlayView
import com.tuya.smart.uispecs.component.CheckBoxWithAnim

val Fragment.llStep get() = FragmentViews.find<LinearLayout>(this, R.id.llStep)
val Fragment.gifPlayView get() = FragmentViews.find<GifPlayView>(this, R.id.gifPlayView)
val Fragment.ivVideo get() = FragmentViews.find<ImageView>(this, R.id.ivVideo)
val Fragment.tvSwitchStep get() = FragmentViews.find<TextView>(this, R.id.tvSwitchStep)
val Fragment.ivSwitchStep get() = FragmentViews.find<ImageView>(this, R.id.ivSwitchStep)
val Fragment.checkbox get() = FragmentViews.find<CheckBoxWithAnim>(this, R.id.checkbox)
val Fragment.tvConfirmDesc get() = FragmentViews.find<TextView>(this, R.id.tvConfirmDesc)
val Fragment.tvNext get() = FragmentViews.find<TextView>(this, R.id.tvNext)
