/*
 * Walks the user through device reset steps for one link mode, shown as a pager of step fragments,
 * and starts pairing after the last step. onAttach reads the link mode from the host
 * DeviceResetActivity, and initViews builds the pager, the step indicator and the presenter from
 * the step provider's data. Swiping is off, so only nextStep and previousStep change the page.
 * Only the visible step plays its media: page selection, onResume and onPause start or stop
 * playback. The presenter reports back through onTokenReceived, which opens the hotspot tip screen
 * for AP or the config screen for EZ.
 */
package unnamed

import android.content.Context
import android.support.v4.view.ViewPager
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.wifi.activity.DeviceConfigAndResultActivity
import com.tuya.smart.deviceconfig.wifi.activity.DeviceResetActivity
import com.tuya.smart.deviceconfig.wifi.activity.WifiHotspotTipActivity
import com.tuya.smart.deviceconfig.wifi.contract.ResetDeviceContract
import com.tuya.smart.deviceconfig.wifi.view.CustomViewPager
import com.tuya.smart.deviceconfig.wifi.view.StepIndicator

class ResetDeviceStepFragment2 : GuideBaseFragment(), ResetDeviceContract.View {

    private val stepRepository: DeviceConfigDisplayProvider = DeviceConfigDisplayProviderHolder.instance
    /**
     * Starts as EZ and is replaced in onAttach, before initViews reads it to load the steps and
     * video.
     */
    private var linkModeType: Int = ConfigType.EZ.type
    private lateinit var mAdapter: FragmentAdapter
    private var presenter: ResetDeviceContract.Presenter? = null

    override fun getLayoutId(): Int = R.layout.config_fragment_reset_device_step_container

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be a DeviceResetActivity. getResetActivity casts to it, and the !! in
        // getLinkModeType throws if no activity is attached.
        linkModeType = getLinkModeType()
    }

    override fun initViews() {
        super.initViews()

        val steps = stepRepository.getLinkModeSteps(linkModeType)
        val videoUrl = stepRepository.getVideoUrl(linkModeType)

        mAdapter = FragmentAdapter(childFragmentManager, steps, videoUrl, linkModeType)

        requireView().findViewById<CustomViewPager>(R.id.mViewPager).adapter = mAdapter
        // A limit equal to the step count keeps every step page resident, so moving between pages
        // does not destroy and rebuild a step's view.
        requireView().findViewById<CustomViewPager>(R.id.mViewPager).offscreenPageLimit = steps.size
        // With paging off, the page changes only through nextStep and previousStep.
        requireView().findViewById<CustomViewPager>(R.id.mViewPager).setPagingEnabled(false)
        requireView().findViewById<StepIndicator>(R.id.mStepIndicator).setCount(steps.size)
        requireView().findViewById<CustomViewPager>(R.id.mViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // With three steps and page 1 selected, fragment 1 starts playback and fragments 0
                // and 2 stop, so at most one step plays.
                mAdapter.getFragments().forEachIndexed { index, fragment ->
                    if (position == index) {
                        fragment.startPlayback()
                    } else {
                        fragment.stopPlayback()
                    }
                }
                requireView().findViewById<StepIndicator>(R.id.mStepIndicator).setSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        // The presenter is created only here. Until then presenter is null, so a nextStep on the
        // last page would not start configuration.
        presenter = ResetDevicePresenter(context!!, this)
    }

    fun nextStep() {
        val currentIndex = requireView().findViewById<CustomViewPager>(R.id.mViewPager).getCurrentItem()

        // With three steps, index 2 is the last page, so pressing next starts configuration
        // instead of moving. The link mode is read again from the activity, and the skip flag
        // comes from whether the activity reports the reset as done.
        if (currentIndex >= mAdapter.getFragments().size - 1) {
            // connect device
            presenter?.startConfig(getLinkModeType(), isStepSkippable())
        } else {
            requireView().findViewById<CustomViewPager>(R.id.mViewPager).setCurrentItem(requireView().findViewById<CustomViewPager>(R.id.mViewPager).getCurrentItem() + 1, false)
        }
    }

    fun previousStep() {
        requireView().findViewById<CustomViewPager>(R.id.mViewPager).setCurrentItem(requireView().findViewById<CustomViewPager>(R.id.mViewPager).getCurrentItem() - 1, false)
    }

    private fun getLinkModeType(): Int {
        return getResetActivity()!!.getLinkMode2()
    }

    /**
     * Returns false when no activity is attached.
     */
    private fun isStepSkippable() = getResetActivity()?.isResetDone() ?: false

    private fun getResetActivity(): DeviceResetActivity? {
        activity?.let {
            return it as DeviceResetActivity
        }
        return null
    }

    override fun onTokenReceived(ssid: String, pass: String, token: String, mode: ConfigType) {
        when (mode) {
            // Link modes other than AP and EZ are ignored here.
            ConfigType.AP -> WifiHotspotTipActivity.start(activity, token, ssid, pass)
            ConfigType.EZ -> {
                DeviceConfigAndResultActivity.startWithConfig(activity, ssid, pass, token, mode = mode)
            }
            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        getCurrentStep()?.startPlayback()
    }

    override fun onPause() {
        super.onPause()
        getCurrentStep()?.stopPlayback()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    /**
     * Returns null when the pager index is outside the step list, for example index 0 with an
     * empty step list.
     */
    private fun getCurrentStep(): ResetDeviceStepFragment? {
        val fragments = mAdapter.getFragments()
        return requireView().findViewById<CustomViewPager>(R.id.mViewPager).currentItem.let {
            if (it < 0 || it >= fragments.size) return null
            else return fragments[it]
        }
    }

    companion object {
        fun newInstance(): ResetDeviceStepFragment2 {
            return ResetDeviceStepFragment2()
        }
    }

}
