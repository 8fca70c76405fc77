package com.tuya.smart.deviceconfig.wifi.contract

/**
 * 新交互配网的 Wi-Fi 选择页
 */
interface BaseWorkWifiChooseContract {
    interface View {
        /** 取到配网 token */
        fun onTokenGot(token: String)

        /** 取 token 失败 */
        fun onTokenError(error: String?)
    }

    interface Presenter {
        /** 取配网 token */
        fun getActivatorToken()

        /** 打开路由器设置帮助 */
        fun openRouterHelp()
    }
}
