/*
 * Lists the help categories for a gateway's sub-devices and opens a help web page for the one
 * tapped. The gateway id arrives as an intent extra. initData passes it to the presenter, which
 * answers through showHelpItems. showHelpItems filters the beans into mDataSource and refreshes
 * the adapter. mAdapter is lateinit, so setupObservers has to create it before showHelpItems or
 * onLoadComplete use it. While alive, the activity is registered on the SDK event bus and closes
 * itself on any StringEvent.
 */
package com.tuya.smart.deviceconfig.sub.activity.kotlin.help

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.bean.CategoryLevelThirdBean
import com.tuya.smart.deviceconfig.result.activity.ConfigDeviceWebViewActivity
import com.tuya.smart.deviceconfig.sub.activity.kotlin.search.SubDeviceConfigSearchActivity
import com.tuya.smart.sdk.TuyaSdk
import kotlinx.android.synthetic.main.config_activity_device_config_help.*
import unnamed.BasePresenterActivity
import unnamed.CategoryPresenter
import unnamed.StringEvent
import unnamed.HelpItemAdapter
import unnamed.SpacingItemDecoration

class SubDeviceConfigHelpListActivity : BasePresenterActivity<CategoryPresenter>(),
        Contract.View {
    companion object Launcher {
        fun launch(ctx: Context, gatewayId: String?) {
            ctx.startActivity(Intent(ctx, SubDeviceConfigHelpListActivity::class.java).apply {
                putExtra("gateway_id", gatewayId)
            })
        }
    }

    private lateinit var mAdapter: HelpItemAdapter
    /**
     * Refilled in place by showHelpItems; the click handler indexes into it by adapter position.
     */
    private val mDataSource = ArrayList<CategoryLevelThirdBean>()
    private var gatewayId: String? = null

    override fun getLayoutResId(): Int {
        return R.layout.config_activity_device_config_help
    }

    override fun initView() {
        setPresenter(CategoryPresenter(this, this))
    }

    override fun initListener() {
        initToolbar()
        setTitle(R.string.config_sub_device_help_list_title)
    }

    override fun initData() {
        gatewayId = intent.getStringExtra("gateway_id")
        // A missing extra becomes an empty string, so the query is still made whenever a presenter
        // is set.
        getPresenter()?.queryDeviceCapability(gatewayId.orEmpty())
    }

    override fun showHelpItems(list: List<CategoryLevelThirdBean>) {
        mDataSource.clear()
        list.forEach {
            // Keeps only entries with an icon and a name whose capability has bit 12 set and bit 0
            // clear. For example, 4096 passes (4096 and 4096 = 4096 > 1, 4096 and 1 = 0), while
            // 4097 fails on bit 0 and 4095 fails on bit 12.
            if (!TextUtils.isEmpty(it.icon)
                    && !TextUtils.isEmpty(it.name)
                    && (it.capability and (1 shl 12)) > 1
                    && (it.capability and 1) < 1)
                mDataSource.add(it)
        }
        mAdapter.notifyDataSetChanged()
    }

    override fun setupObservers() {
        mAdapter = HelpItemAdapter(mDataSource)
        rv.addItemDecoration(SpacingItemDecoration(3))
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = mAdapter
    }

    override fun onLoadComplete() {
        mAdapter.setOnItemClickListener {
            startActivityForResult(Intent(this, ConfigDeviceWebViewActivity::class.java).apply {
                // The position goes straight into mDataSource, so it only lines up while the
                // adapter shows exactly the filtered list.
                putExtra("Uri", mDataSource[it].display.zigsubHelpUrl)
                putExtra("extra_from_base_handle_config", true)
            }, 1)
        }
        setDisplayLeftFirstIcon { finish() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TuyaSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSdk.getEventBus().unregister(this)
    }

    /**
     * Every StringEvent closes this screen; only the value pushActivatorEZModeView first opens the
     * search screen for the same gateway.
     */
    fun onEvent(model: StringEvent) {
        if ("pushActivatorEZModeView" == model.value) {
            // 启动这个界面
            SubDeviceConfigSearchActivity.launch(this, gatewayId)
        }
        finish()
    }
}
