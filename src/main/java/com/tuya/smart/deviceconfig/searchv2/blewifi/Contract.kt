package com.tuya.smart.deviceconfig.searchv2.blewifi

import android.support.v4.app.Fragment

/**
 * 搜索页里蓝牙 + Wi-Fi 设备的配网页
 */
interface Contract {

    interface View {
        /** 显示这一步的页面：先选 Wi-Fi，再配网 */
        fun showStepFragment(fragment: Fragment)

        /** 配网结束 */
        fun onConfigFinished(success: Boolean, devId: String?, devName: String?, uuid: String)
    }
}
