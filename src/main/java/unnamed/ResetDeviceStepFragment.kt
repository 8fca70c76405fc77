/*
 * Shows one step of the step-by-step reset guide: its title, image or video, and back/next
 * buttons. onAttach copies the step bean, position flags, video URL and link mode from the
 * arguments. initViews uses them to set which buttons are enabled. Navigation is delegated to the
 * parent ResetDeviceStepFragment2, and startPlayback and stopPlayback let a caller control the
 * media.
 */
package unnamed

import android.content.Context
import android.view.View
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.bean.LinkModeStepBean
import com.tuya.smart.deviceconfig.wifi.activity.ConfigPlayVideoActivity
import com.tuya.smart.uispecs.component.CheckBoxWithAnim
import kotlinx.android.synthetic.main.config_fragment_reset_device_step.*

/**
 * Single step page of the reset device step mode
 */

class ResetDeviceStepFragment : GuideBaseFragment() {

    private var stepBean: LinkModeStepBean? = null
    private var isFirst = false
    private var isLast = false
    // Only kept when there are no arguments; if the bundle lacks "link_mode", getInt returns 0 and
    // replaces it.
    private var linkMode = ConfigType.EZ.type
    private var videoUrl = ""

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        arguments?.also {
            stepBean = it.getSerializable("model") as LinkModeStepBean?
            isFirst = it.getBoolean("isFirst")
            isLast = it.getBoolean("isLast")
            // A missing "video_url" becomes an empty string.
            videoUrl = it.getString("video_url") ?: ""
            linkMode = it.getInt("link_mode")
        }
    }

    override fun getLayoutId() = R.layout.config_fragment_reset_device_step

    override fun initViews() {
        super.initViews()
        // With no step bean, nothing below is shown, but the navigation listeners are still
        // attached.
        stepBean?.let {
            tvDesc.text = it.title
            tvBack.isEnabled = !isFirst
            gifOrVideoPlayView.setMedia(it.iconUrl ?: "", it.videoUrl ?: "")
            // The last step keeps "next" disabled until the confirmation box is checked; the
            // listener mirrors isChecked into tvNext.
            if (isLast) {
                tvNext.isEnabled = false
                llConfirm.visibility = View.VISIBLE

                tvConfirmDesc.setOnClickListener(View.OnClickListener {
                    mCheckBox.setChecked(!mCheckBox.isChecked(), true)
                })

                mCheckBox
                    .setOnCheckedChangeListener(object : CheckBoxWithAnim.OnCheckedChangeListener {
                        override fun onCheckedChanged(checkBoxWithAnim: CheckBoxWithAnim?, isChecked: Boolean) {
                            if (isChecked) {
                                tvNext.isEnabled = true
                            } else {
                                tvNext.isEnabled = false
                            }
                        }
                    })
            } else {
                // Earlier steps can always advance, and their confirm row is hidden.
                tvNext.isEnabled = true
                llConfirm.visibility = View.GONE
            }

            tvConfirmDesc.text = DeviceConfigDisplayProviderHolder.instance.getAddButtonText(linkMode)
        }

        // Throws ClassCastException if this fragment is not nested inside
        // ResetDeviceStepFragment2.
        tvNext.setOnClickListener(View.OnClickListener {
            (parentFragment as ResetDeviceStepFragment2).nextStep()
        })

        tvBack.setOnClickListener(View.OnClickListener {
            (parentFragment as ResetDeviceStepFragment2).previousStep()
        })

        ivVideo.setOnClickListener(View.OnClickListener {
            EventTracker.SPECIAL_PROJECT_TWO.update("has_click_full_video" to true)
            // Plays the video URL from the arguments, not the step bean's own videoUrl.
            ConfigPlayVideoActivity.startWithShare(activity, videoUrl, tvDesc)
        })
    }

    // The safe call makes this a no-op while the view does not exist.
    fun startPlayback() {
        gifOrVideoPlayView?.play()
    }

    fun stopPlayback() {
        gifOrVideoPlayView?.pause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object
}
