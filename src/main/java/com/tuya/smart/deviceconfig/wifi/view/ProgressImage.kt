/*
 * Shows a fixed image layered over a spinning one, both inflated from a layout into this frame.
 * setImageAndStart sets the top image's background and starts an endless rotation of the middle
 * image.
 */
package com.tuya.smart.deviceconfig.wifi.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import com.tuya.smart.deviceconfig.R
import kotlinx.android.synthetic.main.config_progress_image.view.*

class ProgressImage : FrameLayout {
    init {
        // Inflates the layout as children of this frame, so ivTop and ivMiddle exist before
        // setImageAndStart is called.
        inflate(context, R.layout.config_progress_image, this)
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    // Turns one full circle about the view's own centre every 2 seconds at constant speed. A
    // repeatCount of -1 repeats it without end.
    private val rotateAnimation: RotateAnimation = RotateAnimation(
        0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f,
        Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
        duration = 2000
        repeatCount = -1
        interpolator = LinearInterpolator()
    }

    fun setImageAndStart(resId: Int) {
        ivTop.setBackgroundResource(resId)
        ivMiddle.clearAnimation()
        ivMiddle.startAnimation(rotateAnimation)
    }


}
