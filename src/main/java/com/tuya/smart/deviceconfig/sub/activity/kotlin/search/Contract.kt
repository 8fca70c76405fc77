package com.tuya.smart.deviceconfig.sub.activity.kotlin.search

import android.graphics.Rect
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean

/**
 * 网关子设备搜索页
 */
interface Contract {
    interface Presenter {
        fun startActivator(gatewayId: String)
        fun stopActivator()
    }

    interface View {
        fun showScanResult(configBean: DeviceScanConfigBean, rect: Rect?, count: Int)
    }
}
