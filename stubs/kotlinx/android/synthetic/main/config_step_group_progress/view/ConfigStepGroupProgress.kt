// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_step_group_progress (view.*).
package kotlinx.android.synthetic.main.config_step_group_progress.view

import android.view.View
import android.widget.ProgressBar
import com.tuya.smart.deviceconfig.R

val View.mProgress: ProgressBar get() = findViewById(R.id.mProgress)
