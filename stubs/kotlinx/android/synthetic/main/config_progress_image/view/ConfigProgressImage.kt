// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_progress_image (view.*).
package kotlinx.android.synthetic.main.config_progress_image.view

import android.view.View
import android.widget.ImageView
import com.tuya.smart.deviceconfig.R

val View.ivTop: ImageView get() = findViewById(R.id.ivTop)
val View.ivMiddle: ImageView get() = findViewById(R.id.ivMiddle)
