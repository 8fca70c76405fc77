/*
 * Drives the single-page reset guide: it shows the reset tip, an animated image and an optional
 * video, and only lets the user continue once the confirmation checkbox is ticked. loadDeviceInfo
 * reads the host activity's link mode and fills four fields from the shared display provider, and
 * initViews then builds the views from those fields, so it must run after them. The "next" button
 * hands the config type and the activity's reset-done flag to the presenter. The presenter reports
 * back through onTokenReceived, which picks the follow-up screen by mode.
 */
package unnamed

import android.content.Intent
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity
import com.tuya.smart.deviceconfig.wifi.activity.ConfigPlayVideoActivity
import com.tuya.smart.deviceconfig.wifi.activity.DeviceConfigAndResultActivity
import com.tuya.smart.deviceconfig.wifi.activity.DeviceResetActivity
import com.tuya.smart.deviceconfig.wifi.activity.WifiHotspotTipActivity
import com.tuya.smart.deviceconfig.wifi.contract.ResetDeviceContract
import com.tuya.smart.uispecs.component.CheckBoxWithAnim
import kotlinx.android.synthetic.main.config_fragment_reset_device_full_page.*

/**
 * 重置设备全流程页面
 */
class ResetDeviceFullPageFragment : GuideBaseFragment(), ResetDeviceContract.View {

    private var presenter: ResetDevicePresenter? = null
    // True when the provider lists per-step instructions for this mode; it decides whether the
    // switch-step link returns to the step flow or opens a help page.
    private var hasSwitchStep = false
    private var hasVideo = false

    private val resetHelper = DeviceConfigDisplayProviderHolder.instance

    private var tipText = ""
    private var gifSource = ""

    companion object {
        fun newInstance(): ResetDeviceFullPageFragment {
            return ResetDeviceFullPageFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.config_fragment_reset_device_full_page
    }

    // Leaves all four fields at their defaults when the host is not yet available, giving an empty
    // tip, no steps and no video.
    override fun loadDeviceInfo() {
        val configType = getResetActivity()?.getLinkMode2()
        if (configType != null) {
            tipText = resetHelper.getTip(configType)
            gifSource = resetHelper.getTipIconUrl(configType)

            hasSwitchStep = resetHelper.getLinkModeSteps(configType).isNotEmpty()
            hasVideo = resetHelper.getVideoUrl(configType).isNotEmpty()
        }
    }

    override fun initViews() {
        // 添加重置设备描述text
        llStep.also {
            val descTextView = AppCompatTextView(context)
            descTextView.textSize = 14f
            descTextView.text = tipText
            ActivityHelper.setTextColorRes(descTextView, R.color.config_495054)
            descTextView.setLineSpacing(6f, 1f)

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Uses context!!, so this throws if the fragment is not attached.
            params.topMargin = ActivityHelper.dpToPx(8, context!!)
            it.addView(descTextView, params)
        }

        gifPlayView.apply {
            setSource(gifSource)
            play()
        }
        presenter = ResetDevicePresenter(context!!, this)
        // With an empty video URL the play icon is hidden, so the click handler below cannot fire
        // without a URL.
        if (!hasVideo) {
            ivVideo.visibility = View.GONE
        }
        // Without per-step instructions the link is relabelled as a help entry, matching the
        // web-page branch in its click handler.
        if (!hasSwitchStep) {
            tvSwitchStep.text =
                getString(R.string.ty_activator_reset_device_help)
        }

        tvConfirmDesc.text =
                resetHelper.getAddButtonText(getConfigType())
    }

    override fun setupListeners() {
        tvSwitchStep.setOnClickListener(View.OnClickListener {
            if (hasSwitchStep) {
                finishActivity()
            } else {
                openWebPage(resetHelper.getHelpUrl(getConfigType()))
            }
        })

        ivSwitchStep.setOnClickListener(View.OnClickListener {
            finishActivity()
        })

        checkbox
            .setOnCheckedChangeListener(object : CheckBoxWithAnim.OnCheckedChangeListener {
                override fun onCheckedChanged(anim: CheckBoxWithAnim, isChecked: Boolean) {
                    updateNextButton()
                }
            })

        tvConfirmDesc.setOnClickListener(View.OnClickListener {
            // Tapping the confirm text toggles the checkbox as well, so the whole line behaves
            // like its label.
            checkbox.setChecked(!checkbox.isChecked(), true)
        })

        ivVideo.setOnClickListener {
            EventTracker.SPECIAL_PROJECT_TWO.update("has_click_full_video" to true)
            ConfigPlayVideoActivity.startWithShare(activity, resetHelper.getVideoUrl(getResetActivity()!!.getLinkMode2()), gifPlayView)
        }

        tvNext.setOnClickListener(View.OnClickListener {
            // The flag is false when the host is gone or reports the reset as not done.
            presenter?.startConfig(getConfigType(), isActivityFlagSet())
        })
    }

    private fun finishActivity() {
        getResetActivity()?.showResetFragment()
    }

    // Throws if the fragment is detached, because of the non-null assertion.
    private fun getConfigType(): Int {
        return getResetActivity()!!.getLinkMode2()
    }

    private fun isActivityFlagSet(): Boolean {
        return getResetActivity()?.isResetDone() ?: false
    }

    private fun updateNextButton() {
        // Keeps "next" enabled exactly while the confirmation box is checked.
        tvNext.isEnabled = checkbox.isChecked()
    }

    // EZ goes straight to the config-and-result screen, AP first to the hotspot tip page, and
    // every other mode is ignored.
    override fun onTokenReceived(ssid: String, pass: String, token: String, mode: ConfigType) {
        when (mode) {
            ConfigType.EZ -> {
                DeviceConfigAndResultActivity.startWithConfig(activity, ssid, pass, token, mode = mode)
            }
            ConfigType.AP -> {
                WifiHotspotTipActivity.start(activity, token, ssid, pass)
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun getResetActivity(): DeviceResetActivity? {
        // A null activity yields null, but a host of any other type throws ClassCastException.
        return activity as DeviceResetActivity?
    }

    // Does nothing when the fragment has no activity.
    private fun openWebPage(url: String) {
        activity?.apply {
            val intent = Intent(activity, ConfigDeviceWebViewActivity::class.java).apply {
                putExtra("Login", false)
                putExtra("Refresh", true)
                putExtra("Toolbar", true)
                putExtra("Uri", url)
            }
            startActivity(intent)
        }
    }
}
