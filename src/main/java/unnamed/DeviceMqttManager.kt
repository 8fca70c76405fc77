package unnamed

import com.tuya.smart.android.mqtt.ITuyaMqttRetainChannelListener
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback

/**
 * Manager for handling device MQTT requests and listeners.
 */
object DeviceMqttManager {
    // Keep track of registered listeners to avoid duplicate registration
    // and to easily unregister all listeners when needed.
    private val listeners = HashSet<ITuyaMqttRetainChannelListener>()

    /**
     * Sends an MQTT message to a device.
     *
     * @param mDevId   The device ID.
     * @param param    The parameters to send in the MQTT message.
     * @param callback The callback to be executed on result.
     */
    fun sendDeviceMqttMessage(mDevId: String, param: HashMap<String, Any>, callback: IResultCallback) {
        // 801 is the protocol number every listener here filters incoming messages on, so requests
        // and replies share it.
        TuyaHomeSdk.getMqttChannelInstance().sendDeviceMqttMessage(mDevId, param, 801, callback)
    }

    /**
     * Registers a listener to receive MQTT retained messages.
     *
     * @param listener The listener to be registered.
     */
    fun registerListener(listener: ITuyaMqttRetainChannelListener) {
        // HashSet.add returns false for an instance already held, so the same listener is never
        // registered twice with the SDK channel.
        if (listeners.add(listener)) {
            TuyaHomeSdk.getMqttChannelInstance().registerMqttRetainChannelListener(listener)
        }
    }

    /**
     * Unregisters all previously registered listeners.
     */
    fun unregisterAllListeners() {
        listeners.forEach {
            TuyaHomeSdk.getMqttChannelInstance().unRegisterMqttRetainChannelListener(it)
        }
        // The set is cleared only after every held listener is unregistered, so a later
        // registerListener call with the same instance registers it again.
        listeners.clear()
    }
}
