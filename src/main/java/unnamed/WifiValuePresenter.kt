package unnamed

import android.app.Activity
import android.content.Context
import android.os.Message
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.wifiswitch.bean.WifiValueBean
import com.tuya.smart.camera.wifiswitch.view.IDeviceMessageView
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Presenter to handle WiFi value retrieval and management for a device.
 *
 * @property context Context of the hosting activity.
 * @property devId Device ID associated with the WiFi operation.
 * @property mView Interface for device message view updates.
 */
class WifiValuePresenter(
    val context: Context,
    private val devId: String,
    private val mView: IDeviceMessageView
) : BasePresenter(context) {

    /**
     * LINK_TIME is 1 * 60 * 1000 = 60000 ms, half the timeout used by WifiLinkingPresenter.
     */
    companion object {
        // Timeout duration for linking process (in milliseconds)
        const val LINK_TIME: Long = 1 * 60 * 1000
    }

    // Timer to track and handle linking process timeout
    private var timer = Timer()

    // State flag for timer status
    private var isTimerStop = false

    // Handles WiFi value requests and responses
    private val wifiValueRequest = WifiValueRequest(context, mHandler, devId)

    // Token associated with the current session
    private var token = WifiSwitchHelper.createToken(devId, Date().time)

    /**
     * Starts the linking process by initiating the timer and sending the WiFi value request.
     */
    fun startLinking() {
        // The timer is started before the request, so an immediate reply still finds a timer for
        // stopLinking to cancel.
        startTimer()
        wifiValueRequest.requestWifiValue(token)
    }

    /**
     * Sets the state of the timer to stopped or running.
     *
     * @param stop Boolean indicating whether to stop the timer.
     */
    fun setTimerStop(stop: Boolean) {
        isTimerStop = stop
    }

    /**
     * Starts the timer to handle the timeout for the linking process.
     */
    private fun startTimer() {
        // A fresh Timer per start is needed because a cancelled Timer rejects new tasks; resetting
        // the flag lets stopLinking cancel this one.
        isTimerStop = false
        timer = Timer()

        // Schedule a task to execute after the timeout period
        timer.schedule(object : TimerTask() {
            override fun run() {
                setTimerStop(true)
                (context as Activity).runOnUiThread {
                    // The cast requires context to be an Activity, and the view is updated on its
                    // UI thread.
                    mView.onNoWifiReply() // Notify the view that the timeout occurred
                    // This also removes listeners registered by other senders, since the manager
                    // keeps one shared set.
                    DeviceMqttManager.unregisterAllListeners() // Clean up listeners
                }
            }
        }, LINK_TIME)
    }

    /**
     * Handles incoming messages from the WiFi request process.
     *
     * @param msg Message containing the WiFi value response.
     * @return Boolean indicating whether the message was handled.
     */
    override fun handleMessage(msg: Message?): Boolean {
        // Check if the message is a WiFi value response
        if (msg != null && msg.what == 100) {
            // 100 is WifiValueRequest's code for a parsed reply; its send outcomes 101 and 102
            // pass straight to the base handler.
            val result = msg.obj as Result<*>
            val bean = result.obj

            // Process the WiFi value response
            if (bean is WifiValueBean) {
                // Replies that do not parse to a WifiValueBean are ignored, and the timer keeps
                // running.
                mView.showCurrentWifi(bean) // Update the view with the WiFi value
                // release unregisters every listener in DeviceMqttManager, not just this
                // request's.
                wifiValueRequest.release() // Release the WiFi value request
                stopLinking() // Stop the linking process

                // Reinitialize the token for future operations
                token = WifiSwitchHelper.createToken(devId, Date().time)
            }
        }
        return super.handleMessage(msg)
    }

    /**
     * Stops the linking process and cancels the timer if it is running.
     */
    fun stopLinking() {
        // The flag makes repeated calls harmless and skips cancel once the timeout task has
        // already set it.
        if (!isTimerStop) {
            timer.cancel()
            isTimerStop = true
        }
    }
}
