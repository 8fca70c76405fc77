/*
 * Lists the Wi-Fi configuration failures, each with a numeric code, a title and an optional
 * subtitle shown by the failure pages. The strings are resolved once, when the enum class is first
 * initialised, so they follow the locale in effect at that moment.
 */
package unnamed

import com.tuya.smart.deviceconfig.R

enum class WifiErrorCode(val errorCode: Int, val desc: String, val subDesc: String = "") {
    /**
     * With no third argument, subDesc defaults to an empty string, so FORM_ERROR and
     * WIFI_PASSWORD_ERROR have no subtitle.
     */
    FORM_ERROR(1, StringResolver.resolve(R.string.config_ble_wifi_form_error)),
    NOT_FOUND_ROUTER(
        2,
        StringResolver.resolve(R.string.config_ble_wifi_not_found_router),
        StringResolver.resolve(R.string.config_ble_wifi_not_found_router_sub_title)
    ),
    WIFI_PASSWORD_ERROR(3, StringResolver.resolve(R.string.config_ble_wifi_wifi_password_error)),
    CANNOT_NOT_CONNECT_ROUTER(
        4,
        StringResolver.resolve(R.string.config_ble_wifi_connot_connect_router),
        StringResolver.resolve(R.string.config_ble_wifi_other_sub_title)
    ),
    DHCP_DISPATCH_FAIL(
        5,
        StringResolver.resolve(R.string.config_ble_wifi_dhcp_dispatch_fail),
        StringResolver.resolve(R.string.config_ble_wifi_other_sub_title)
    ),
    CONNOT_NOT_CONNECT_CLOUDY(
        6,
        StringResolver.resolve(R.string.config_ble_wifi_connot_connect_cloudy),
        StringResolver.resolve(R.string.config_ble_wifi_other_sub_title)
    ),
    /**
     * TIMEOUT and OTHER use the two highest Int values, 2147483647 and 2147483646, so they stay
     * distinct from codes 1 to 6.
     */
    TIMEOUT(Int.MAX_VALUE, StringResolver.resolve(R.string.config_connect_fail_title),StringResolver.resolve(R.string.config_ble_wifi_other_sub_title)),
    OTHER(2147483646, StringResolver.resolve(R.string.config_connect_fail_title),StringResolver.resolve(R.string.config_ble_wifi_other_sub_title))

}
