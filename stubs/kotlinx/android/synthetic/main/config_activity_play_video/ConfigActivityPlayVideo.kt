// Stand-in for the accessors the Kotlin Android Extensions plugin generates for layout config_activity_play_video.
package kotlinx.android.synthetic.main.config_activity_play_video

import android.app.Activity
import android.widget.ImageView
import android.widget.SeekBar
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.wifi.view.VideoPlayView

val Activity.videoPlayView: VideoPlayView get() = findViewById(R.id.videoPlayView)
val Activity.mSeekBar: SeekBar get() = findViewById(R.id.mSeekBar)
val Activity.ivClose: ImageView get() = findViewById(R.id.ivClose)
val Activity.ivPlayOrStop: ImageView get() = findViewById(R.id.ivPlayOrStop)
