/*
 * Hosts the configuration flow in a two-page ViewPager that cannot be swiped: page 0 comes first
 * and page 1 is the result page. WifiBindPagerAdapter builds the pages from the intent extras
 * written by startWithConfig: ssid, password, token, mode and uuid. setupObservers clears
 * ConfigDeviceCache, initialises Wifi and registers on the event bus; onDestroy unregisters, and
 * any ActivityCloseEvent finishes the screen. showSuccessPage moves to page 1. Back and tvCancel
 * both go through handleBackAction, which chooses its action by the current page.
 */
package com.tuya.smart.deviceconfig.wifi.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity
import com.tuya.smart.deviceconfig.wifi.utils.Wifi
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuyasmart.stencil.event.PageCloseEvent
import kotlinx.android.synthetic.main.config_activity_progress_and_result.*
import unnamed.ActivityCloseEvent
import unnamed.ActivityHelper
import unnamed.ActivityLauncher2
import unnamed.BasePresenterActivity
import unnamed.ConfigDeviceCache
import unnamed.ConfigFlowController
import unnamed.ConfigProgressPresenter
import unnamed.ConfigType
import unnamed.DeviceConfigCache
import unnamed.EventTracker
import unnamed.MapFactory
import unnamed.WifiBindPagerAdapter

class DeviceConfigAndResultActivity :
        BasePresenterActivity<ConfigProgressPresenter>(),
    PageCloseEvent {

    override fun getLayoutResId() =
            R.layout.config_activity_progress_and_result

    override fun setupObservers() {
        // The cache is cleared before the pager is created, so its pages start from an empty
        // device cache.
        ConfigDeviceCache.getInstance().clearAll()
        Wifi.init(TuyaSdk.getApplication())
        viewPager.adapter = WifiBindPagerAdapter(supportFragmentManager, intent.extras)
        // With paging disabled, only showSuccessPage changes the page.
        viewPager.setPagingEnabled(false)
        // 接收页面关闭事件
        TuyaSdk.getEventBus().register(this)
    }

    override fun onLoadComplete() {
        tvCancel.setOnClickListener { handleBackAction() }
    }

    /**
     * The empty body drops every orientation request, including any from the base class.
     */
    override fun setRequestedOrientation(requestedOrientation: Int) {
        // 忽略屏幕方向设置
    }

    override fun onStart() {
        super.onStart()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This is set in onStart, so the colour is applied again each time the screen becomes
            // visible.
            window.statusBarColor = ActivityHelper.getColor(R.color.config_F0F0F0,this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in setupObservers. Without it, the bus would keep
        // delivering close events to a destroyed activity.
        TuyaSdk.getEventBus().unregister(this)
    }

    override fun onEvent(event: ActivityCloseEvent?) {
        finish()
    }

    override fun onBackPressed() {
        handleBackAction()
    }

    /**
     * Page 1 is the result page. The switch happens inside one activity, so the success result is
     * tracked by hand.
     */
    fun showSuccessPage() {
        // 页面内使用viewpager切换，添加自定义埋点
        EventTracker.SPECIAL_PROJECT_TWO.update(MapFactory.create("config_result", "success"))
        viewPager.setCurrentItem(1, true)
    }

    private fun handleBackAction() {
        // 结果页直接退出，否则弹窗确认
        if (viewPager != null && viewPager.currentItem == 1) {
            ConfigFlowController.proceed()
        } else {
            FamilyDialogUtils.showConfirmAndCancelDialog(
                this,
                getString(R.string.ty_simple_confirm_title),
                getString(R.string.ty_add_stop),
                getString(R.string.ty_confirm),
                getString(R.string.cancel),
                object : FamilyDialogUtils.ConfirmAndCancelListener {
                    override fun onConfirmClick() {
                        // The activity finishes only when a room check is pending. Otherwise it
                        // stays in the back stack under ConfigAllDMSActivity.
                        if (DeviceConfigCache.isRoomCheckPending()) {
                            finish()
                        }
                        // 取消后，打开整个配网流程首页：ConfigAllDMSActivity
                        if (this@DeviceConfigAndResultActivity is Activity) {
                            startActivity(
                                Intent(
                                    this@DeviceConfigAndResultActivity,
                                    ConfigAllDMSActivity::class.java
                                )
                            )
                        } else {
                            Intent(
                                this@DeviceConfigAndResultActivity,
                                ConfigAllDMSActivity::class.java
                            ).run {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(this)
                            }
                        }
                        // The cancel result is recorded only after confirmation. Choosing cancel
                        // in the dialog records nothing.
                        EventTracker.SPECIAL_PROJECT_TWO.update(MapFactory.create("config_result", "cancel"))
                    }

                    // Cancel just dismisses the dialog and leaves the flow running.
                    override fun onCancelClick() {
                    }
                }
            )
        }
    }

    companion object : ActivityLauncher2() {

        override fun createIntent(context: Context): Intent = Intent(context, DeviceConfigAndResultActivity::class.java)

        @JvmOverloads
        fun startWithConfig(
            activity: Activity?, ssid: String, pass: String, token: String,uuid:String="",mode:ConfigType
        ) {
            activity?.let {
                val intent = createIntent(it)
                intent.putExtra("wifi_ssid", ssid)
                intent.putExtra("wifi_pass", pass)
                intent.putExtra("config_token", token)
                intent.putExtra("config_mode", mode)
                intent.putExtra("config_uuid", uuid)
                // Nothing is launched when activity is null.
                ActivityHelper.launch(it, intent)
            }
        }
    }
}
