/*
 * Holds one shared DeviceConfigDisplayProvider, created with the class.
 */
package unnamed

class DeviceConfigDisplayProviderHolder {

    companion object {
        val instance = DeviceConfigDisplayProvider()
    }
}
