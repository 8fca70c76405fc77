package com.tuya.smart.deviceconfig.wifi.contract

import unnamed.WifiErrorCode

/**
 * 新交互配网进度页
 */
interface ConfigProgressContract {

    interface View {
        fun updateProgress(progress: Long)

        fun onApConfigFailed(apUrl: String, ezUrl: String)

        fun onEzConfigFailed(apUrl: String, ezUrl: String)

        fun onPairingStepStarted()

        fun onStepThreeStarted()

        fun onConfigSuccess()

        fun onOtherError(errorCode: WifiErrorCode)

        fun onRouterNotFound(errorCode: WifiErrorCode)
    }

    interface Presenter
}
