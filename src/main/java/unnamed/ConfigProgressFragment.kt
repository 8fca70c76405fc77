/*
 * Runs the device pairing progress screen. It starts the presenter's configuration from the
 * fragment arguments, then reacts to the presenter's callbacks: it updates the percentage text,
 * advances the step indicator and swaps the top image, or opens a failure screen. Each image swap
 * has two halves: animateMainImageOut slides and fades the old image out, then ImageSwapListener
 * brings the new one in. Separately, a self-resubmitting task on a one-thread executor keeps
 * alternating two tip texts, posting view work to the main thread while it sleeps and waits on
 * latches. onDestroy stops the presenter and shuts the executor, which ends that loop.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.widget.TextView
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.bluetooth.activity.BleWifiOrAPConfigFailureActivity
import com.tuya.smart.deviceconfig.result.activity.ConfigFailureActivity
import com.tuya.smart.deviceconfig.wifi.activity.DeviceConfigAndResultActivity
import com.tuya.smart.deviceconfig.wifi.contract.ConfigProgressContract
import com.tuya.smart.deviceconfig.wifi.view.ProgressImage
import com.tuya.smart.deviceconfig.wifi.view.StepGroup
import com.tuya.smart.deviceconfig.wifi.view.StepGroup.StepData
import com.tuya.smart.sdk.TuyaSdk
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ConfigProgressFragment() : BaseFragment2<ConfigProgressPresenter>(), ConfigProgressContract.View {

    /**
     * One worker thread runs queued tasks one after another, so the tip loop's sleeps and latch
     * waits stay off the main thread.
     */
    private val executor = ThreadPoolExecutor(
        1,
        1, 0L,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(),
        Executors.defaultThreadFactory(),
        ThreadPoolExecutor.DiscardOldestPolicy()
    )

    override fun getLayoutId(): Int {
        return R.layout.config_fragment_progress
    }

    /**
     * The presenter is registered through setPresenter even without arguments. Configuration
     * starts only when ssid and token are non-empty and password is non-null, so an empty password
     * is accepted but a null one is not; uuid is passed on as read and may be null.
     */
    override fun startConfiguration() {
        val presenter = ConfigProgressPresenter(context!!, this)
        val args = arguments
        if (args != null) {
            val ssid = args.getString("wifi_ssid")
            val password = args.getString("wifi_pass")
            val token = args.getString("config_token")
            val uuid = args.getString("config_uuid")
            // The cast is to a non-null type, so the arguments must carry config_mode or this line
            // throws.
            val configMode = args.getSerializable("config_mode") as ConfigType
            if (!ssid.isNullOrEmpty() && !token.isNullOrEmpty() && password != null)
                presenter.startConfig(ssid, password, token, uuid, configMode)
        }
        setPresenter(presenter)
    }

    override fun initViews() {
        // The tip loop starts 3000 ms after view setup, posted through this fragment's view.
        scheduleDelayed(
            {
                runTipSequence()
            }, 3000
        )
        val mainImage = requireView().findViewById<ProgressImage>(R.id.mainImage)
        mainImage.setImageAndStart(R.drawable.config_progress_image_top1)

        val stepGroup = requireView().findViewById<StepGroup>(R.id.stepGroup)
        stepGroup.setStepData(steps)
    }

    /**
     * For example, 42 shows "42%". A call after the view is gone is ignored.
     */
    override fun updateProgress(progress: Long) {
        view?.findViewById<TextView?>(R.id.tvProgress)?.let {
            it.text = "$progress%"
        }
    }

    /**
     * AP failure passes mode 1 and EZ failure below passes 0; both forward the two URLs unchanged.
     */
    override fun onApConfigFailed(apUrl: String, ezUrl: String) {
        goToFailure(1, apUrl, ezUrl)
    }

    override fun onEzConfigFailed(apUrl: String, ezUrl: String) {
        goToFailure(0, apUrl, ezUrl)
    }

    /**
     * The step numbers used by these callbacks (1, 3 and 5) go to StepGroup.setCurrentStep as they
     * are.
     */
    override fun onPairingStepStarted() {
        highlightStep(1)
        animateMainImageOut(R.drawable.config_progress_image_top2)
    }

    /**
     * This is posted through the view after 1000 ms. If the view is missing when this is called,
     * the step change never happens.
     */
    override fun onStepThreeStarted() {
        scheduleDelayed({
            highlightStep(3)
            animateMainImageOut(R.drawable.config_progress_image_top3)
        }, 1000)
    }

    /**
     * After 1500 ms this sets step 5, reuses the third image and shows the success page, but only
     * when the host is a DeviceConfigAndResultActivity.
     */
    override fun onConfigSuccess() {
        scheduleDelayed({
            highlightStep(5)
            animateMainImageOut(R.drawable.config_progress_image_top3)
            val activity = activity
            if (activity is DeviceConfigAndResultActivity) {
                activity.showSuccessPage()
            }
        }, 1500)
    }

    override fun onOtherError(errorCode: WifiErrorCode) {
        BleWifiOrAPConfigFailureActivity.start(
            context,
            BleWifiOrAPConfigFailureActivity.FailureType.OTHER,
            errorCode
        )
    }

    override fun onRouterNotFound(errorCode: WifiErrorCode) {
        BleWifiOrAPConfigFailureActivity.start(
            context,
            BleWifiOrAPConfigFailureActivity.FailureType.NOT_FOUND_ROUTER,
            errorCode
        )
    }

    /**
     * The presenter stops first. shutdownNow then interrupts the tip task's sleep or latch wait,
     * and the isShutdown check keeps it from resubmitting.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.stopConfig()
        executor.shutdownNow()
    }

    /**
     * The failure result is recorded before the screen opens. ConfigFailureActivity.start receives
     * ezUrl before apUrl, the reverse of this method's parameter order.
     */
    private fun goToFailure(mode:Int, apUrl:String, ezUrl:String) {
        EventTracker.SPECIAL_PROJECT_TWO.update("config_result" to "failure")
        ConfigFailureActivity.start(activity, mode, ezUrl, apUrl)
    }

    /**
     * Cancelling first makes a new call replace a running swap on the shared animator. The image
     * rises by half its height while fading out over 250 ms; for example, a 200 px image ends at
     * translationY -100. With no view, this returns without animating.
     */
    private fun animateMainImageOut(imageResId: Int) {
        val imageView: ProgressImage =
            view?.findViewById<ProgressImage?>(R.id.mainImage) ?: return
        val animator = imageView.animate()
        animator.cancel()
        animator.translationY(-imageView.height / 2f)
        animator.alpha(0f)
        animator.setDuration(250)
        animator.setListener(ImageSwapListener(imageView, imageResId))
        animator.start()
    }

    private fun highlightStep(step: Int) {
        val stepGroup = view?.findViewById<StepGroup?>(R.id.stepGroup) ?: return
        stepGroup.setCurrentStep(step)
    }

    /**
     * One pass swaps tip 1 for tip 2, waits 2750 ms, swaps back, waits 2750 ms again and resubmits
     * itself, a cycle of about 6 s.
     */
    private fun runTipSequence() {
        executor.execute(object : Runnable {
            override fun run() {
                try {
                    //Swap tip 1 out for tip 2
                    val latch = CountDownLatch(2)
                    // The latch counts both onAnimationEnd callbacks, and await returns only after
                    // both fire. Without a view the callbacks never come, and only shutdownNow's
                    // interrupt releases the worker.
                    MainThreadUtils.runOnMainThread {
                        view?.findViewById<TextView?>(R.id.tvTip1)?.animate()?.let {
                            it.setDuration(250)
                            it.translationYBy(-view!!.findViewById<TextView>(R.id.tvTip1).height.toFloat())
                            it.setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator?) {
                                    latch.countDown()
                                }
                            })
                            it.alpha(0f)
                            it.start()
                        }
                        view?.findViewById<TextView?>(R.id.tvTip2)?.animate()?.let {
                            it.setDuration(250)
                            it.translationYBy(-view!!.findViewById<TextView>(R.id.tvTip2).height.toFloat())
                            it.setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator?) {
                                    latch.countDown()
                                }
                            })
                            it.alpha(1f)
                            it.start()
                        }
                    }
                    latch.await()

                    //Move tip 1 below for its return
                    val latch2 = CountDownLatch(2)
                    MainThreadUtils.runOnMainThread {
                        view?.findViewById<TextView?>(R.id.tvTip1)?.let {
                            // Tip 1 jumps below its rest position by its own height so it can
                            // slide back up. A missing view gives 0.
                            it.translationY = view?.findViewById<TextView?>(R.id.tvTip1)?.height?.toFloat()?:0f
                        }
                    }

                    //Wait
                    Thread.sleep(2750)

                    //Swap tip 2 out for tip 1
                    MainThreadUtils.runOnMainThread {
                        // With both tips 40 px tall, tip 1 rises from 40 to 0 and fades in, while
                        // tip 2 rises from -40 to -80 and fades out. latch2 counts these two ends.
                        view?.findViewById<TextView?>(R.id.tvTip1)?.animate()?.let {
                            it.setDuration(250)
                            it.translationYBy(-view!!.findViewById<TextView>(R.id.tvTip1).height.toFloat())
                            it.setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator?) {
                                    latch2.countDown()
                                }
                            })
                            it.alpha(1f)
                            it.start()
                        }
                        view?.findViewById<TextView?>(R.id.tvTip2)?.animate()?.let {
                            it.setDuration(250)
                            it.translationYBy(-view!!.findViewById<TextView>(R.id.tvTip2).height.toFloat())
                            it.setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator?) {
                                    latch2.countDown()
                                }
                            })
                            it.alpha(0f)
                            it.start()
                        }
                    }
                    latch2.await()

                    //Reset tip 2 position
                    MainThreadUtils.runOnMainThread {
                        // Tip 2 is set back to 0 while it is invisible, which is its starting
                        // point for the next pass.
                        view?.findViewById<TextView?>(R.id.tvTip2)?.let {
                            it.translationY = 0f
                        }
                    }

                    //Wait
                    Thread.sleep(2750)

                    // Resubmitting the task, instead of looping inside it, lets this check end the
                    // cycle once onDestroy has shut the executor.
                    if (!executor.isShutdown)
                        executor.execute(this)
                } catch (e: Exception) {
                    // the loop ends, e.g. when shutdownNow interrupts a wait
                }
            }
        })
    }

    /**
     * The function runs on the main thread after delayMs. If there is no view at call time,
     * nothing is posted and no error is raised.
     */
    private fun scheduleDelayed(function:()->Unit, delayMs:Long) {
        view?.postDelayed(FunctionRunnable(function), delayMs)
    }

    companion object {
        /**
         * These three entries are shared by every instance and handed to StepGroup in initViews.
         */
        private val steps = arrayListOf<StepData>(
            StepData(R.drawable.config_progress_step2, R.string.config_progress_step1),
            StepData(R.drawable.config_progress_step2, R.string.config_progress_step2),
            StepData(R.drawable.config_progress_step3, R.string.config_progress_step3)
        )
        private val bgColor = ActivityHelper.getColor(R.color.config_F0F0F0, TuyaSdk.getApplication())

        /**
         * The bundle becomes the arguments that startConfiguration reads by key.
         */
        fun create(bundle: Bundle?): ConfigProgressFragment {
            val fragment = ConfigProgressFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
