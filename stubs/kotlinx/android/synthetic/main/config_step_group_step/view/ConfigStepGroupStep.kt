// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_step_group_step (view.*).
package kotlinx.android.synthetic.main.config_step_group_step.view

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.deviceconfig.R

val View.mStepIv: SimpleDraweeView get() = findViewById(R.id.mStepIv)
val View.tvStep: TextView get() = findViewById(R.id.tvStep)
