/*
 * Shows reset instructions for one device link mode and lets the user switch modes. initData
 * builds configModes from the link modes in DeviceConfigCache. It takes the starting mode from the
 * "linkMode" extra, or from the first configured mode when the extra is missing. Choosing a mode
 * in the ChangeWayModels popup updates linkMode and calls updateModeFragment. That method puts a
 * full-page or a step fragment into fl_place_holder, depending on the display provider. A
 * BleScanManager pending listener, held from onLoadComplete to onDestroy, sets the flag read by
 * isResetDone. Cancel and back open ConfigAllDMSActivity.
 */
package com.tuya.smart.deviceconfig.wifi.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.Fragment
import android.view.View
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.api.IBleScanResponse
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity
import kotlinx.android.synthetic.main.config_activity_reset_device.*
import unnamed.ActivityHelper
import unnamed.ActivityLauncher2
import unnamed.BaseDeviceConfigActivity
import unnamed.BleScanManager
import unnamed.ChangeWayModels
import unnamed.DeviceConfigCache
import unnamed.DeviceConfigDisplayProviderHolder
import unnamed.EventTracker
import unnamed.LinkModeItem
import unnamed.MapFactory
import unnamed.MessageToast
import unnamed.ResetDeviceFullPageFragment
import unnamed.ResetDeviceStepFragment2

class DeviceResetActivity : BaseDeviceConfigActivity() {

    private val configModes = mutableListOf<LinkModeItem>()
    /**
     * The value -1 means no mode has been chosen yet; initData replaces it with a real mode.
     */
    private var linkMode = -1
    private var resetDone = false
    /**
     * Once BleScanManager invokes this callback, resetDone stays true; nothing shown here sets it
     * back to false.
     */
    private val bleDisconnectCallback = IBleScanResponse { resetDone = true }
    /**
     * This stays null until initData runs, so taps on tvChange or ivChange before then do nothing.
     */
    private var configModeView: ChangeWayModels? = null
    override fun getLayoutResId() = R.layout.config_activity_reset_device

    override fun initToolbar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ActivityHelper.getColor(R.color.config_F0F0F0,this)
        }
        tvCancel.setOnClickListener {
            finishToReset()
        }
        val clickListener = View.OnClickListener {
            // 连网方式
            configModeView?.showBelow(ivChange)
        }
        tvChange.setOnClickListener(clickListener)
        ivChange.setOnClickListener(clickListener)
    }

    override fun onLoadComplete() {
        BleScanManager.getInstance().addPendingListener(bleDisconnectCallback)
    }

    override fun initData() {
        // A value of -1 means the caller passed no link mode.
        val defaultLinkMode = intent.getIntExtra("linkMode", -1)
        val deviceTypeConfigBean = DeviceConfigCache.getDeviceTypeConfig()
        val deviceTypeLinkModes = deviceTypeConfigBean.getLinkModes()
        // The first configured mode is the default, so the list must hold at least one entry; an
        // empty list throws here.
        this.linkMode = deviceTypeLinkModes[0].linkMode
        // Example: with extra 2 and modes [1, 2], linkMode becomes 2 and defaultIndex becomes 1. A
        // passed mode is used even if no listed mode matches it, and defaultIndex then stays 0.
        defaultLinkMode.takeIf { it != -1 }?.let {
            linkMode = it
        }
        var defaultIndex = 0
        deviceTypeLinkModes.forEachIndexed { index, linkModeBean ->
            configModes.add(LinkModeItem(linkModeBean.title, linkModeBean.desText ?: "", linkModeBean.linkMode))
            if (linkModeBean.linkMode == defaultLinkMode) {
                defaultIndex = index
            }
        }

        configModeView = ChangeWayModels(this@DeviceResetActivity, configModes, defaultIndex).apply {
            // The listener receives the index into configModes of the chosen entry.
            setOnItemSelectedListener {
                linkMode = configModes[it].linkMode
                MessageToast(this@DeviceResetActivity,getString(R.string.config_switch_mode, configModes[it].title)).show(1000)
                updateModeFragment()
            }
        }
    }

    override fun setupObservers() {
        // This uses the linkMode set by initData; if it ran earlier, linkMode would still be -1.
        updateModeFragment()
    }

    override fun onBackPressed() = finishToReset()

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with addPendingListener in onLoadComplete, so the callback does not keep a
        // reference to this activity after it is destroyed.
        BleScanManager.getInstance().removePendingListener(bleDisconnectCallback)
    }

    fun isResetDone(): Boolean {
        return resetDone
    }

    /**
     * Returns the link mode currently selected, which may differ from the one passed in the
     * intent.
     */
    fun getLinkMode2() = linkMode

    fun updateModeFragment() {
        // When the lead is disabled for the current mode, the full-page fragment is shown;
        // otherwise the step-by-step fragment is shown.
        if (DeviceConfigDisplayProviderHolder.instance.isLeadDisabled(linkMode)) {
            replaceFragment(ResetDeviceFullPageFragment.newInstance())
        } else {
            replaceFragment(ResetDeviceStepFragment2.newInstance())
        }
        // 页面内使用fragment切换，添加自定义埋点
        EventTracker.SPECIAL_PROJECT_TWO.update(MapFactory.create("resetLinkMode", linkMode))
    }

    /**
     * This always shows the step fragment, whatever the current mode.
     */
    fun showResetFragment() {
        replaceFragment(ResetDeviceStepFragment2.newInstance())
    }

    private fun replaceFragment(fragment: Fragment) {
        // replace removes whatever fragment is in fl_place_holder. commit() throws
        // IllegalStateException if called after the activity state is saved.
        supportFragmentManager.beginTransaction().replace(R.id.fl_place_holder, fragment).commit()
    }

    private fun finishToReset() {
        if (this is Activity) {
            startActivity(Intent(this, ConfigAllDMSActivity::class.java))
        } else {
            Intent(this, ConfigAllDMSActivity::class.java).run {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        }
    }

    companion object : ActivityLauncher2() {

        override fun createIntent(context: Context): Intent = Intent(context, DeviceResetActivity::class.java)

        fun startWithLinkMode(context: Context?, linkMode: Int) {
            context?.let {
                it.startActivity(createIntent(it).putExtra("linkMode", linkMode))
            }
        }
    }
}
