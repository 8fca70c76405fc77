/*
 * Runs and shows a scan for sub-devices of a gateway. A ripple animation plays while the
 * presenter's activator searches. Each result is drawn as an icon-and-name card placed at a
 * rectangle the presenter supplies. startScan reads gatewayId, so readGatewayId in initData has to
 * run before setupObservers starts the scan. Pressing complete swaps the container for a
 * ClearableFragment and stops the activator. The help link opens the help list for the same
 * gateway.
 */
package com.tuya.smart.deviceconfig.sub.activity.kotlin.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.base.view.RippleView
import com.tuya.smart.deviceconfig.sub.activity.kotlin.help.SubDeviceConfigHelpListActivity
import unnamed.BasePresenterActivity
import unnamed.ClearableFragment
import unnamed.SubDeviceScanPresenter

class SubDeviceConfigSearchActivity : BasePresenterActivity<SubDeviceScanPresenter>(), Contract.View {

    companion object Launcher {
        fun launch(ctx: Context, gatewayId: String?) {
            val intent = Intent(ctx, SubDeviceConfigSearchActivity::class.java)
            intent.putExtra("gateway_id", gatewayId)
            ctx.startActivity(intent)
        }
    }

    private var gatewayId: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.config_activity_sub_device_config_search
    }

    override fun initView() {
        setPresenter(SubDeviceScanPresenter(this, this))
    }

    override fun initData() {
        readGatewayId()
    }

    override fun initListener() {
        initToolbar()
        setTitle(R.string.config_sub_device_search_config_title)
    }

    override fun setupObservers() {
        startScan()
    }

    override fun onLoadComplete() {
        findViewById<TextView>(R.id.tvConfigSeeHelp).setOnClickListener {
            SubDeviceConfigHelpListActivity.launch(this, gatewayId)
        }
        // Completing hides this button, replaces the container contents, retitles the screen, and
        // stops both the ripple and the presenter's activator.
        findViewById<Button>(R.id.btnComplete).setOnClickListener {
            findViewById<Button>(R.id.btnComplete).visibility = View.GONE
            supportFragmentManager.beginTransaction()
                    .replace(R.id.rlContainer, ClearableFragment())
                    .commit()
            setTitle(R.string.config_nearby_add_device_title)
            stopScan()
        }
        setDisplayLeftFirstIcon { finish() }
    }


    @SuppressLint("SetTextI18n")
    override fun showScanResult(configBean: DeviceScanConfigBean, rect: Rect?, count: Int) {
        if (rect != null) {
            val lp = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            @SuppressLint("InflateParams")
            val root: View = View.inflate(this, R.layout.config_item_free_device, null)
            val scanImg: SimpleDraweeView = root.findViewById(R.id.config_scan_img)
            val scanTv: TextView = root.findViewById(R.id.tv_config_scan_name)
            // A non-empty deviceConfigIcon is loaded as an image URI. Otherwise, type 3 gets
            // config_bitmap, types 2 and 4 to 7 get the bluetooth icon, and any other type gets no
            // image.
            if (!TextUtils.isEmpty(configBean.deviceConfigIcon)) {
                scanImg.setImageURI(configBean.deviceConfigIcon)
            } else {
                when (configBean.deviceType) {
                    2, 4, 5, 6, 7 -> scanImg.setBackgroundResource(R.drawable.bluetooth_device_icon)
                    3 -> scanImg.setBackgroundResource(R.drawable.config_bitmap)
                }
            }
            // The name falls back to the smart_gateway string for type 3 and to a fixed English
            // label for every other type.
            if (!TextUtils.isEmpty(configBean.deviceConfigName)) {
                scanTv.text = configBean.deviceConfigName
            } else {
                if (configBean.deviceType == 3) {
                    scanTv.setText(R.string.smart_gateway)
                } else {
                    scanTv.text = "New Device"
                }
            }
            // Margins are in pixels: a rect with left 120 and top 80 gives a left margin of 130
            // and a top margin of 80, with right 10 and bottom 0.
            lp.setMargins(rect.left + 10, rect.top, 10, 0)
            findViewById<RelativeLayout>(R.id.rlRectContainer).addView(root, lp)

            findViewById<Button>(R.id.btnComplete).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvConfigSeeHelp).visibility = View.GONE
            findViewById<RippleView>(R.id.mRippleView).stopRippleAnimation()
        }
        // count fills the placeholder in the success tip, and this runs even when rect is null.
        findViewById<TextView>(R.id.tvConfigFreeTip).text = String.format(
                getString(R.string.config_sub_device_search_config_success_tip), count)
    }

    private fun startScan() {
        findViewById<RippleView>(R.id.mRippleView).startRippleAnimation()
        // Without a gateway id no activator is started, although the ripple still runs.
        gatewayId?.let {
            getPresenter()?.startActivator(it)
        }
    }

    private fun stopScan() {
        findViewById<RippleView>(R.id.mRippleView).stopRippleAnimation()
        getPresenter()?.stopActivator()
    }

    private fun readGatewayId() {
        gatewayId = intent.getStringExtra("gateway_id")
    }
}
