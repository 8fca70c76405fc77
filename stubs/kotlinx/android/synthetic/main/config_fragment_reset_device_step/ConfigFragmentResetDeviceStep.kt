// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_fragment_reset_device_step.
package kotlinx.android.synthetic.main.config_fragment_reset_device_step

import android.support.v4.app.Fragment
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.wifi.view.GifOrVideoPlayView
import com.tuya.smart.uispecs.component.CheckBoxWithAnim

val Fragment.tvDesc get() = FragmentViews.find<TextView>(this, R.id.tvDesc)
val Fragment.tvBack get() = FragmentViews.find<TextView>(this, R.id.tvBack)
val Fragment.tvNext get() = FragmentViews.find<TextView>(this, R.id.tvNext)
val Fragment.gifOrVideoPlayView get() = FragmentViews.find<GifOrVideoPlayView>(this, R.id.gifOrVideoPlayView)
val Fragment.llConfirm get() = FragmentViews.find<LinearLayout>(this, R.id.llConfirm)
val Fragment.tvConfirmDesc get() = FragmentViews.find<TextView>(this, R.id.tvConfirmDesc)
val Fragment.mCheckBox get() = FragmentViews.find<CheckBoxWithAnim>(this, R.id.mCheckBox)
val Fragment.ivVideo get() = FragmentViews.find<ImageView>(this, R.id.ivVideo)
