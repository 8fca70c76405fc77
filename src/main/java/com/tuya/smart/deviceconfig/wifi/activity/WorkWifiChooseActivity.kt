package com.tuya.smart.deviceconfig.wifi.activity

import android.content.Context
import android.content.Intent
import unnamed.BaseActivity

/**
 * 新交互配网的 Wi-Fi 选择页（页面内容 WifiChooseFragment3 尚未接入）
 */
class WorkWifiChooseActivity : BaseActivity() {

    /** 列表来源：附近扫描到的设备 / 搜索结果 */
    enum class ListType {
        LIST_DEV, LIST_SEARCH
    }

    /** 重新打开本页的原因 */
    enum class RestartType {
        PASSWORD_ERROR, SWITCH
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WorkWifiChooseActivity::class.java))
        }

        /** 配网失败后回到本页：密码错误时提示重新输入 */
        @JvmStatic
        fun start(context: Context, restartType: RestartType) {
            val intent = Intent(context, WorkWifiChooseActivity::class.java)
            intent.putExtra("restart_type", restartType)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }
}
