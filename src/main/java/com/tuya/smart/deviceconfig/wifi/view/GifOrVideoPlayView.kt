/*
 * Shows either an animated image or a video inside a box whose height is three quarters of its
 * width. setMedia clears the children and adds one player, chosen by whether a video address is
 * given. play and pause are then forwarded to every child, and each child must implement
 * PlayableView.
 */
package com.tuya.smart.deviceconfig.wifi.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.LinearLayout

class GifOrVideoPlayView : LinearLayout {
    constructor(context: Context?) : super(context) {}
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {}


    fun setMedia(url: String, videoUrl: String) {
        removeAllViews()
        if (TextUtils.isEmpty(videoUrl)) {
            addView(GifPlayView(context).apply {
                setSource(url)
            })
        } else {
            addView(VideoPlayView(context).apply {
                setSource(videoUrl)
            })
        }
    }

    fun play() {
        forEachPlayable {
            play()
        }
    }

    fun pause() {
        forEachPlayable {
            pause()
        }
    }

    private fun forEachPlayable(action: PlayableView.() -> Unit) {
        for (index in 0 until childCount) {
            // Every child is cast to PlayableView, so any other view added here makes play or
            // pause throw ClassCastException.
            getChildAt(index).let { it as PlayableView }
                .action()
        }
    }

    // Keeps a 4:3 aspect ratio based on the available width.
    override fun onMeasure(width: Int, height: Int) {
        val w = MeasureSpec.getSize(width)
        // Integer division truncates: 400 px wide gives 300 px high, and 401 px wide also gives
        // 300 px. The height keeps its incoming mode.
        val h = w * 3 / 4
        val widthSpec = MeasureSpec.makeMeasureSpec(w, MeasureSpec.getMode(width))
        val heightSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.getMode(height))
        super.onMeasure(widthSpec, heightSpec)
    }


    interface PlayableView {
        fun play()
        fun pause()
    }


}
