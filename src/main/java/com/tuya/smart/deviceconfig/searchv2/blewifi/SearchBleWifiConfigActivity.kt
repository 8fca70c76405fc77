package com.tuya.smart.deviceconfig.searchv2.blewifi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import unnamed.BaseActivity
import unnamed.DeviceBindPresenter

/**
 * 搜索页里蓝牙 + Wi-Fi 设备的配网页：选 Wi-Fi -> 配网，结果交回搜索页
 */
class SearchBleWifiConfigActivity : BaseActivity(), Contract.View {

    private var presenter: DeviceBindPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = DeviceBindPresenter(this, intent.getStringExtra("key_uuid") ?: "")
    }

    override fun showStepFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    override fun onConfigFinished(success: Boolean, devId: String?, devName: String?, uuid: String) {
        val data = Intent()
        data.putExtra("key_uuid", uuid)
        data.putExtra("key_deviceName", devName)
        if (success) {
            data.putExtra("key_deviceId", devId)
        }
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    override fun onDestroy() {
        presenter?.onDestroy()
        super.onDestroy()
    }

    companion object a {
        fun startForResult(activity: Activity, requestCode: Int, uuid: String?) {
            val intent = Intent(activity, SearchBleWifiConfigActivity::class.java)
            intent.putExtra("key_uuid", uuid)
            activity.startActivityForResult(intent, requestCode)
        }
    }
}
