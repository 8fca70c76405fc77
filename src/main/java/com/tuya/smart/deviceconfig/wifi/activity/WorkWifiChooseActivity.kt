package com.tuya.smart.deviceconfig.wifi.activity

import android.content.Context
import android.content.Intent
import unnamed.BaseActivity

/**
 * 新交互配网的 Wi-Fi 选择页（页面内容 WifiChooseFragment3 尚未接入）
 */
class WorkWifiChooseActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WorkWifiChooseActivity::class.java))
        }
    }
}
