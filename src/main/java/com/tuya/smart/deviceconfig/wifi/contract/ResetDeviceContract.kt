package com.tuya.smart.deviceconfig.wifi.contract

import unnamed.ConfigType

/**
 * 重置设备引导页：确认已重置后取配网 token 再进入配网
 */
interface ResetDeviceContract {
    interface View {
        /** token 取到后打开对应配网方式的页面 */
        fun onTokenReceived(ssid: String, pass: String, token: String, mode: ConfigType)
    }

    interface Presenter {
        fun startConfig(mode: Int, isBle: Boolean)
    }
}
