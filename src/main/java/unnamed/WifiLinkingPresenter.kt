package unnamed

import android.app.Activity
import android.content.Context
import android.os.Message
import com.alibaba.fastjson.JSONObject
import com.tuya.sdk.tuyamesh.utils.L
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.wifiswitch.view.IWifiLinkingView
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Presenter responsible for managing the WiFi linking process.
 *
 * This class handles communication between the device and the [IWifiLinkingView] interface,
 * including sending WiFi credentials, managing a timeout for the linking process, and
 * handling responses from the device.
 *
 * @param context Context of the hosting activity.
 * @param mView The view interface for updating the UI.
 * @param devId Device ID for the current linking process.
 */
class WifiLinkingPresenter(
        private val context: Context,
        private val mView: IWifiLinkingView,
        private val devId: String
) : BasePresenter(context) {

    /** Indicates whether the timer has been stopped. */
    private var isTimerStop = false

    /** The timer responsible for handling the linking timeout. */
    private val timer = Timer()

    /** Handles the communication for sending WiFi configuration details. */
    private val configSender = WifiConfigSender(context, mHandler, devId)

    /** A unique token for the current device linking session. */
    private var token = WifiSwitchHelper.createToken(devId, Date().time)

    /**
     * LINK_TIME is 2 * 60 * 1000 = 120000 ms, the wait before the view is told the link timed out.
     */
    companion object {
        /** Link process time, in milliseconds. */
        const val LINK_TIME = 2 * 60 * 1000L
    }

    /**
     * Initiates the WiFi linking process.
     *
     * @param ssid The SSID of the WiFi network.
     * @param passwd The password of the WiFi network.
     */
    fun startLinking(ssid: String, passwd: String) {
        configSender.sendConfig(ssid, passwd, token) // Send WiFi credentials to the device
        startTimer() // Start the timeout timer
    }

    /** Sets the stop status of the timer. */
    fun setTimerStop(stop: Boolean) {
        isTimerStop = stop
    }

    /** Starts a timer to handle the timeout for the linking process. */
    private fun startTimer() {
        // java.util.Timer throws IllegalStateException when scheduling after cancel, and timer is
        // created only once, so this works only while stopLinking has not run.
        timer.schedule(
                object : TimerTask() {
                    override fun run() {
                        setTimerStop(true)
                        (context as Activity).runOnUiThread {
                            // The cast requires context to be an Activity, and these calls run on
                            // its UI thread.
                            mView.onWifiLinkTimeout()
                            // This drops every listener in DeviceMqttManager, including ones
                            // registered by other senders.
                            DeviceMqttManager.unregisterAllListeners()
                        }
                    }
                },
                LINK_TIME
        )
    }

    /**
     * Handles incoming messages from the device.
     *
     * @param msg The message received from the device.
     * @return `true` if the message was handled, `false` otherwise.
     */
    override fun handleMessage(msg: Message?): Boolean {
        // 103 is WifiConfigSender's code for device replies; its send outcomes use 101 and 102 and
        // go straight to the base handler.
        if (msg != null && msg.what == 103) {
            val result = msg.obj as Result<*>
            L.d("WifiLinkingPresenter", "设备收到回复信息")

            // Any state other than 1 or 2 is ignored, leaving the timer running so the timeout can
            // still fire.
            when (WifiSwitchHelper.parseLinkState(result.obj as JSONObject, devId)) {
                1 -> {
                    stopLinking()
                    mView.onWifiLinked()
                }
                2 -> {
                    stopLinking()
                    mView.onWifiLinkFailed()
                }
            }
        }
        return super.handleMessage(msg)
    }

    /** Stops the linking process and cancels the timer if it is still running. */
    fun stopLinking() {
        // The flag makes repeated calls harmless and skips cancel once the timeout task has
        // already set it.
        if (!isTimerStop) {
            timer.cancel()
            isTimerStop = true
        }
    }
}
