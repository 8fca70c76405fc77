package com.tuya.smart.deviceconfig.wifi.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.tuya.smart.deviceconfig.R
import unnamed.BaseActivity
import unnamed.WifiChooseFragment3

/**
 * 新交互配网的 Wi-Fi 选择页，页面内容是 WifiChooseFragment3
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

    private var fragment: WifiChooseFragment3? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.fl_place_holder
        setContentView(container)
        val page = WifiChooseFragment3()
        val args = Bundle()
        args.putSerializable("type", intent.getSerializableExtra("type") ?: ListType.LIST_DEV)
        args.putString("uuid", intent.getStringExtra("uuid"))
        page.arguments = args
        supportFragmentManager.beginTransaction().replace(R.id.fl_place_holder, page).commitNowAllowingStateLoss()
        fragment = page
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        fragment?.handleRestartIntent(intent)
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
