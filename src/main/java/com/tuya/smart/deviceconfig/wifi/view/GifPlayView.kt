/*
 * Displays an animated image through Fresco, starting the animation on its own once loaded, and
 * acts as the image choice of GifOrVideoPlayView. play and pause are empty, so playback rests only
 * on the controller's auto-play.
 */
package com.tuya.smart.deviceconfig.wifi.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

class GifPlayView : SimpleDraweeView, GifOrVideoPlayView.PlayableView {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }

    fun setSource(url: String) {
        controller = Fresco.newDraweeControllerBuilder()
            .setUri(Uri.parse(url))
            .setAutoPlayAnimations(true)
            .build()
    }

    override fun play() {
    }

    override fun pause() {
    }

    override fun onMeasure(width: Int, height: Int) {
        super.onMeasure(width, height)
        // Takes the full size offered by the parent, replacing whatever size the drawee measured
        // for itself.
        setMeasuredDimension(
            MeasureSpec.getSize(width),
            MeasureSpec.getSize(height)
        )
    }
}
