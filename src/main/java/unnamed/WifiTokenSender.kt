package unnamed

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener
import com.tuya.smart.android.mqtt.MqttMessageBean
import com.tuya.smart.sdk.api.IResultCallback

/**
 * Handles sending tokens to a device and receiving its responses.
 *
 * @param context The context associated with the device.
 * @param safeHandler Handler for managing messages safely.
 * @param devId The unique device identifier.
 */
class WifiTokenSender(
    context: Context,
    safeHandler: SafeHandler,
    devId: String
) : BaseCameraModel(context, devId, safeHandler) {

    /**
     * Listens for MQTT messages with a specific protocol and dispatches them as success results.
     */
    private val listener = object : ITuyaMqttRetainChannelListener {
        // This listener is a single field instance, so repeated sendToken calls register it only
        // once through DeviceMqttManager's set.
        override fun onMessageReceived(messageBean: MqttMessageBean) {
            if (messageBean.protocol == 801) {
                // Here 101 marks a device reply, while in WifiConfigSender 101 marks send success
                // and 103 a reply.
                resultSuccess(101, messageBean.data)
            }
        }
    }

    /**
     * Sends a token to the device.
     * Registers a listener for receiving responses and sends the token via MQTT.
     *
     * @param tId The token to be sent.
     */
    fun sendToken(tId: String) {
        // Register the listener to handle responses
        DeviceMqttManager.registerListener(listener)

        // Send the token to the device via MQTT
        DeviceMqttManager.sendDeviceMqttMessage(
            devId,
            WifiSwitchHelper.buildWifiListParams(devId, tId),
            object : IResultCallback {
                // 102 only confirms the token was sent; the list itself comes back through the
                // listener.
                override fun onSuccess() {
                    // Notify success for sending the token
                    resultSuccess(102, null)
                }

                override fun onError(code: String?, error: String?) {
                    // Notify error for sending the token
                    resultError(103, code, error)
                }
            }
        )
    }

    companion object
}
