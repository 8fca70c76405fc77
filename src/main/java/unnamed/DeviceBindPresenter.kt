package unnamed

import android.os.Bundle
import android.text.TextUtils
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.eventbus.event.BleWifiConfigProcessEvent
import com.tuya.smart.deviceconfig.base.eventbus.event.DevConfigChangeFragmentEvent
import com.tuya.smart.deviceconfig.searchv2.blewifi.Contract
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.TuyaSdk
import unnamed.ConfigProcessEvent2.ConfigStatus.SUCCESS

class DeviceBindPresenter(mView: Contract.View, mUUID: String) : BasePresenter(),
    BleWifiConfigProcessEvent, DevConfigChangeFragmentEvent {
    private val view: Contract.View = mView
    private val deviceUuid: String = mUUID
    private var ssid: String = ""
    private var password: String = ""

    init {
        val bundle = Bundle().apply {
            val is5gConfig = TuyaHomeSdk.getBleManager().getConfigDeviceFlag(deviceUuid) == 1
            putBoolean("is_support_5g_wifi", is5gConfig)
            putInt("config_type", DeviceModeType.EZ.type)
        }

        val wifiChangeFragment = ScanConfigWifiChooseFragment()
        wifiChangeFragment.arguments = bundle
        view.showStepFragment(wifiChangeFragment)

        TuyaSdk.getEventBus().register(this)
    }

    override fun onEventMainThread(model: ConfigEvent) {
        // Code 8 carries the Wi-Fi credentials chosen by the user
        if (model.code == 8) {
            model.bundle?.run {
                ssid = getString("extra_key_ssid") ?: ""
                password = getString("extra_key_pwd") ?: ""
                val token = getString("extra_key_token")
                val bundle = Bundle().apply {
                    putString("INTENT_CONFIG_DEV_SSID", ssid)
                    putString("INTENT_CONFIG_DEV_PASSWORD", password)
                    putString("INTENT_CONFIG_DEV_TOKEN", token)
                    putString("key_uuid", deviceUuid)
                }
                val bleWifiConfigFragment = WifiConfigFragment()
                bleWifiConfigFragment.arguments = bundle
                view.showStepFragment(bleWifiConfigFragment)
            }
        }
    }

    override fun onEvent(model: ConfigProcessEvent2) {

        if (deviceUuid == model.uuid) {
            val devId = model.devId
            val devName = model.extra
            if (model.status3 == SUCCESS) {
                // Remember the password for this SSID
                if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(ssid)) {
                    ActivityHelper.reportPassword(password, AesUtil.localKey(), "TY_WIFI_PASSWD" + ssid)
                }

                view.onConfigFinished(true, devId, devName, deviceUuid)
            } else {
                view.onConfigFinished(false, devId, devName, deviceUuid)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        TuyaSdk.getEventBus().unregister(this)
    }

    companion object
}
