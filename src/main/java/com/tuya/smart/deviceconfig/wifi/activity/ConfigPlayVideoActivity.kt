/*
 * Plays a tutorial video full screen and is opened with a shared-element transition. The URL
 * arrives in the "video_url" extra; setupObservers hands it and the seek bar to videoPlayView and
 * starts playback. Every play or pause call is paired with an icon change on ivPlayOrStop:
 * config_video_play while playing, config_video_pause while stopped. Lifecycle callbacks resume
 * and pause the player, and the back key does nothing.
 */
package com.tuya.smart.deviceconfig.wifi.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.tuya.smart.deviceconfig.R
import kotlinx.android.synthetic.main.config_activity_play_video.*
import unnamed.ActivityHelper
import unnamed.ActivityLauncher2
import unnamed.BaseDeviceConfigActivity
import unnamed.IntPair
import unnamed.TransitionOptions

/**
 * 播放视频动画
 */
class ConfigPlayVideoActivity : BaseDeviceConfigActivity() {
    override fun getLayoutResId() = R.layout.config_activity_play_video

    override fun setupObservers() {
        super.setupObservers()
        // Window.statusBarColor exists only from Lollipop, so older devices keep the default bar
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ActivityHelper.getColor(R.color.config_303030,this)
        }

        //设置进度条
        videoPlayView.setUpSeekbar(mSeekBar)
        //设置视频地址
        videoPlayView.setSource(intent.getStringExtra("video_url"))
        //开始播放
        videoPlayView.play()
    }

    override fun onLoadComplete() {
        ivClose.setOnClickListener { finish() }
        ivPlayOrStop.setOnClickListener { updatePlayState() }
        // When the video ends, the icon and player are put in the paused state, so the next tap on
        // ivPlayOrStop calls play().
        videoPlayView.setOnCompletionListener {
            ivPlayOrStop.setImageResource(R.drawable.config_video_pause)
            videoPlayView.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // This resumes after onPause and resets the icon to the playing state, even if the user
        // had paused before leaving.
        videoPlayView.play()
        ivPlayOrStop.setImageResource(R.drawable.config_video_play)
    }

    override fun onPause() {
        super.onPause()
        videoPlayView.pause()
    }

    override fun onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * The toggle relies on isPlaying. A playing video is paused and shows the pause icon;
     * otherwise it plays and shows the play icon.
     */
    private fun updatePlayState() {
        if (videoPlayView.isPlaying) {
            ivPlayOrStop.setImageResource(R.drawable.config_video_pause)
            videoPlayView.pause()
        } else {
            ivPlayOrStop.setImageResource(R.drawable.config_video_play)
            videoPlayView.play()
        }
    }

    companion object : ActivityLauncher2() {

        override fun createIntent(context: Context): Intent = Intent(context, ConfigPlayVideoActivity::class.java)

        /**
         * A null activity launches nothing. The given view is paired with the transition name
         * "share", so the scene transition animates from it.
         */
        fun startWithShare(activity: Activity?, url: String,view:View) {
            activity?.let {
                val options = TransitionOptions.makeSceneTransitionAnimation(
                    it, IntPair.create(view, "share")

                )
                it.startActivity(
                    createIntent(it).putExtra("video_url", url)
                    ,options.toBundle()
                )
            }
        }
    }
}
