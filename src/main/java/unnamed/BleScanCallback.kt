/*
 * Adapts a no-argument lambda to the scan response interface, running it on each response.
 */
package unnamed

import com.tuya.smart.deviceconfig.api.IBleScanResponse

class BleScanCallback(private val callback: () -> Unit) : IBleScanResponse {
    override fun onResponse() {
        callback.invoke()
    }
}
