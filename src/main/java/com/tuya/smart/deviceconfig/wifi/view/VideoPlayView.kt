package com.tuya.smart.deviceconfig.wifi.view

import android.content.Context
import android.net.Uri
import android.widget.VideoView

/**
 * 配网引导视频：循环播放
 */
class VideoPlayView(context: Context?) : VideoView(context), GifOrVideoPlayView.PlayableView {

    fun setSource(url: String) {
        setVideoURI(Uri.parse(url))
        setOnPreparedListener { it.isLooping = true }
    }

    override fun play() {
        start()
    }

    override fun pause() {
        super.pause()
    }
}
