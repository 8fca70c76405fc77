package com.tuya.smart.deviceconfig.wifi.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.VideoView

/**
 * 配网引导视频：循环播放
 */
class VideoPlayView(context: Context?) : VideoView(context), GifOrVideoPlayView.PlayableView {

    // 布局里使用
    constructor(context: Context?, attrs: AttributeSet?) : this(context)

    /** 进度条跟随播放进度，拖动时跳到对应位置 */
    fun setUpSeekbar(seekBar: SeekBar) {
        seekBar.max = 100
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser) seekTo(progress * duration / 100)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}

            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
    }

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
