package unnamed

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener
import com.tuya.smart.android.mqtt.MqttMessageBean
import com.tuya.smart.sdk.api.IResultCallback

/**
 * Provides functionality to send WiFi configuration information to a device.
 *
 * @param context The context associated with the device.
 * @param safeHandler A safe handler for message processing.
 * @param devId The unique identifier of the device receiving the WiFi configuration.
 */
class WifiConfigSender(
    context: Context,
    safeHandler: SafeHandler,
    devId: String
) : BaseCameraModel(context, devId, safeHandler) {

    /**
     * Listener that processes incoming MQTT messages related to WiFi configuration responses.
     * It listens for specific protocol messages and dispatches them as success results.
     */
    private val listener = object : ITuyaMqttRetainChannelListener {
        // Any protocol 801 message reaching this listener is reported as 103, whether or not it
        // answers this request.
        override fun onMessageReceived(messageBean: MqttMessageBean) {
            // Check if the message protocol matches WiFi configuration response
            if (messageBean.protocol == 801) {
                resultSuccess(103, messageBean.data)
            }
        }
    }

    /**
     * Sends WiFi configuration details, including SSID, password, and token, to the configured device.
     *
     * @param ssid The SSID of the WiFi network.
     * @param passwd The password of the WiFi network.
     * @param tId Token for device interaction.
     */
    fun sendConfig(ssid: String, passwd: String, tId: String) {
        // Create an AES cipher instance for encrypting the WiFi password
        val aes = AesCipher().apply {
            // The IV is random per call and is passed into the params below, so it must be read
            // from this same aes instance.
            iv = AesCipher.randomString()
        }

        // Encrypt the WiFi password using the token and the device local key
        val encryptPwd = aes.encrypt(
            passwd,
            tId,
            device.localKey
        )

        // Prepare the parameters for the WiFi configuration
        val param = WifiSwitchHelper.buildWifiConfigParams(
            devId,
            ssid,
            encryptPwd,
            tId,
            aes.iv
        )

        // Register the MQTT message listener
        DeviceMqttManager.registerListener(listener)

        // Send the WiFi configuration parameters to the device
        DeviceMqttManager.sendDeviceMqttMessage(devId, param, object : IResultCallback {
            // 101 only confirms the message was sent; the device's reply arrives later through the
            // listener as 103.
            override fun onSuccess() {
                // Handle success response
                resultSuccess(101, null)
            }

            // Send failures are reported as 102, and the listener stays registered until
            // unregisterAllListeners runs.
            override fun onError(code: String?, error: String?) {
                // Handle error response
                resultError(102, code, error)
            }
        })
    }

    companion object
}
