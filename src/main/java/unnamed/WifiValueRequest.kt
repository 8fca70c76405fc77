package unnamed

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener
import com.tuya.smart.android.mqtt.MqttMessageBean
import com.tuya.smart.sdk.api.IResultCallback

/**
 * Model for sending WiFi value-related requests to a camera device.
 * This class uses `BaseCameraModel` and provides specific functionality for sending
 * token-based requests and receiving WiFi value responses.
 *
 * @param context The context associated with the request.
 * @param safeHandler A handler for managing message queues and responses.
 * @param devId The unique identifier of the device receiving the request.
 */
class WifiValueRequest(
    context: Context,
    safeHandler: SafeHandler,
    devId: String
) : BaseCameraModel(context, devId, safeHandler) {

    /**
     * Sends a token-based request to the device and listens for a response.
     * The response can either be a successful WiFi value or an error.
     *
     * @param tId The token to include in the request payload.
     */
    fun requestWifiValue(tId: String) {
        // Prepare the request payload.
        val param = WifiSwitchHelper.buildWifiValueParams(devId, tId)

        // Register a listener to handle the device's response.
        DeviceMqttManager.registerListener(object : ITuyaMqttRetainChannelListener {
            // A new anonymous listener is created per call, so the set never deduplicates it and
            // each call adds another until release.
            override fun onMessageReceived(messageBean: MqttMessageBean) {
                // Check if the message matches the expected protocol.
                if (messageBean.protocol == 801) {
                    // Whatever parseWifiValue returns is forwarded; WifiValuePresenter acts only
                    // when it is a WifiValueBean.
                    resultSuccess(100, WifiSwitchHelper.parseWifiValue(messageBean.data))
                }
            }
        })

        // Send the request to the device.
        DeviceMqttManager.sendDeviceMqttMessage(devId, param, object : IResultCallback {
            // 101 confirms only that the request was sent; the value itself arrives as 100.
            override fun onSuccess() {
                resultSuccess(101, null)
            }

            override fun onError(code: String?, error: String?) {
                resultError(102, code, error)
            }
        })
    }

    /**
     * Unregisters all MQTT listeners.
     */
    fun release() {
        // This also removes listeners registered by WifiConfigSender and WifiTokenSender, since
        // DeviceMqttManager keeps one shared set.
        DeviceMqttManager.unregisterAllListeners()
    }

    companion object
}
