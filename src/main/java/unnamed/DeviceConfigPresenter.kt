package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.config.bean.ConfigErrorRespBean
import com.tuya.smart.android.device.utils.WiFiUtil
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.deviceconfig.auto.activity.FreeScanDeviceBindActivity
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.searchv2.Contract
import com.tuya.smart.deviceconfig.searchv2.blewifi.SearchBleWifiConfigActivity
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * presenter for scanned devices and their configuration results
 */
class DeviceConfigPresenter(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter) : Contract.BasePresenter(mContext, mView, mHost), Contract.ConfigPresenter {
    private var configModel: DeviceActivatorModel = mHost.activatorModel()
    private var configBeans: MutableMap<String, DeviceScanConfigBean> = mHost.deviceCache()
    private var devices: MutableList<DeviceBean> = mHost.activeDevices()
    private var errors: MutableList<ConfigErrorRespBean> = mHost.unbindDevices()
    private var subDevIds: MutableList<String> = mHost.subDevIds()
    private var wifiSSID: String? = null
    private var wifiPasswd: String? = null
    private var selectedDevId: String? = null

    init {
        val typedDevices = configModel.getTypedDevices()
        if (typedDevices.isEmpty() || typedDevices.size == 1) {
            mView.hideGatewayChoice()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            WIFI_INPUT -> handleWifiInput(data)
            BLUETOOTH_CONFIG -> handleDeviceError(data)
            FREE_SCAN_DEVICE -> handleBindStatus(data)
            MESH_CONFIG_SHORT -> handleMeshResult(data, resultCode)
            MESH_CONFIG_LONG -> handleConfigSuccess(data)
            CHOOSE_GATEWAY -> handleGatewaySelected(data)
        }
    }

    private fun handleConfigSuccess(data: Intent?) {
        data?.let {
            val devs = JSONObject.parseArray(it.getStringExtra("success_data"), String::class.java)
            val configId = it.getStringExtra("config_id")
            val extra = it.getStringExtra("config_data")
            if (devs == null) return
            val view = scanPresenter()
            view.activeDevices().clear()

            val tempDevs = HashSet<String>(devs)
            for (devId in tempDevs) {
                val bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
                bean?.let { scanPresenter().activeDevices().add(it) }
            }

            scanPresenter().deviceCache()[configId]?.extra = extra
            if (devs.size == 0) {
                scanPresenter().deviceCache()[configId]?.configStatus = 4098
            } else {
                view.openCompleteActivity(5)
            }
        }
    }

    private fun handleGatewaySelected(data: Intent?) {
        data?.let {
            val id = it.getStringExtra("selectedGatewayId")
            val name = it.getStringExtra("selectedGatewayName")
            if (!TextUtils.isEmpty(id)) {
                if (id != selectedDevId) {
                    selectedDevId = id
                    startSubDeviceConfig()
                }
                selectedDevId = id
                view().showSelectedGateway(name)
            }
        }
    }

    private fun handleMeshResult(data: Intent?, resultCode: Int) {
        data?.let {
            val devId = it.getStringExtra("devId")
            val configId = it.getStringExtra("config_id")
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(devId)) {
                var bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
                if (bean == null) {
                    bean = DeviceBean()
                    bean.setDevId(devId)
                    bean.setName("")
                }
                devices.clear()
                devices.add(bean)
                scanPresenter().openCompleteActivity(4)
                configBeans[configId]?.configStatus = 4099
            } else {
                view().showConfigFailureDialog(4)
                configBeans[configId]?.configStatus = 4098
            }
        }
    }

    private fun handleDeviceError(data: Intent?) {
        data?.let {
            val devId = it.getStringExtra("key_deviceId")
            val deviceName = it.getStringExtra("key_deviceName")
            val errorCode = it.getStringExtra("key_error_code")
            val errorMessage = it.getStringExtra("key_error_msg")
            val bindDeviceId = it.getStringExtra("key_error_devId")
            val errorIcon = it.getStringExtra("key_error_iconUrl")
            val errorName = it.getStringExtra("key_error_name")
            if (!TextUtils.isEmpty(devId)) {
                var bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
                if (bean == null) {
                    bean = DeviceBean()
                    bean.setDevId(devId)
                    bean.setName(deviceName)
                }
                devices.clear()

                devices.add(bean)
                scanPresenter().openCompleteActivity(2)
            } else if (TextUtils.equals(errorCode, "DEVICE_ALREADY_BIND")) {
                val errorRespBean = ConfigErrorRespBean()
                errorRespBean.errorCode = errorCode
                errorRespBean.errorMsg = errorMessage
                errorRespBean.id = bindDeviceId
                errorRespBean.iconUrl = errorIcon
                errorRespBean.name = errorName
                errors.clear()
                errors.add(errorRespBean)
                scanPresenter().openCompleteActivity(2)
            } else {
                view().showConfigFailureDialog(2)
            }
        }
    }

    private fun handleBindStatus(data: Intent?) {
        data?.let {
            val success = it.getBooleanExtra("configStatus", false)
            if (success) {
                val list = ConfigDeviceCache.getInstance().deviceList
                list?.let {
                    devices.clear()
                    devices.addAll(list)
                }
                val errors = ConfigDeviceCache.getInstance().configErrors
                errors?.let {
                    this@DeviceConfigPresenter.errors.clear()
                    this@DeviceConfigPresenter.errors.addAll(errors)
                }
                scanPresenter().openCompleteActivity(3)
            } else {
                view().showConfigFailureDialog(3)
            }
        }
    }

    private fun handleWifiInput(data: Intent?) {
        data?.let {
            wifiSSID = it.getStringExtra("wifi_ssid")
            wifiPasswd = it.getStringExtra("wifi_pass")
            view().updateConfigWifiText(true)
            configModel.stopEzWifiConfig()
            val ssid = wifiSSID
            val passwd = wifiPasswd
            if (ssid != null && passwd != null) {
                configModel.startEzWifiConfig(ssid, passwd)
            }
        }
    }

    private fun saveConfigAndFinish(configBean: DeviceScanConfigBean) {
        cacheConfigBean(configBean)

        saveWifiPassword()
    }

    private fun saveWifiPassword() {
        wifiPasswd?.let {
            ActivityHelper.reportPassword(it, AesUtil.localKey(), "TY_WIFI_PASSWD$wifiSSID")
        }
    }

    private fun cacheConfigBean(configBean: DeviceScanConfigBean) {
        val uuid = configBean.uuid
        val cacheBean = configBeans[uuid]
        if (cacheBean != null) {
            // already cached: mark the type and replace the entry
            configBean.deviceType = 1
            configBeans[uuid] = configBean
        } else {
            // new device, hand it to the host
            configBeans[uuid] = configBean
            scanPresenter().addDevice(configBean)
        }
    }

    private fun recordZigbeeSubDev(bean: DeviceScanConfigBean) {
        val subDev = bean.deviceBean?.isZigBeeSubDev
        subDev?.let {
            if (it) {
                val deviceId = bean.deviceBean!!.devId
                subDevIds.add(deviceId)
            }
        }
    }

    override fun chooseGateway() {
        scanPresenter().openSubGatewayChooser(selectedDevId ?: "")
    }

    private fun registerScanBean(configBean: DeviceScanConfigBean?) {
        configBean?.let {
            cacheConfigBean(it)
        }
    }

    private fun handleSubDevBean(configBean: DeviceScanConfigBean?) {
        configBean?.let {
            cacheConfigBean(it)
            recordZigbeeSubDev(it)
        }
    }

    private fun handleMeshBean(configBean: DeviceScanConfigBean?) {
        configBean?.let {
            cacheConfigBean(it)
            recordZigbeeSubDev(it)
        }
    }

    override fun startSubDeviceConfig() {
        if (TextUtils.isEmpty(selectedDevId)) {
            val beans = configModel.getTypedDevices()
            if (beans.size == 1) {
                val isOnline = beans[0].isOnline
                if (isOnline) {
                    val devId = beans[0].devId
                    configModel.stopGatewaySubDev()
                    configModel.startGatewaySubDev(devId)
                    selectedDevId = devId
                }
            }
        } else {
            configModel.stopGatewaySubDev()
            selectedDevId?.let {
                configModel.startGatewaySubDev(it)
            }
        }
    }

    override fun startAutoConfig() {
        configModel.startAutoConfigOnline()
    }

    override fun startRouterConfig() {
        configModel.startRouterConfigOnline()
    }

    override fun startEzConfig() {
        // WiFi must be connected and enabled
        if (NetworkUtil2.isWifiConnected(context()) && !NetworkUtil2.isWifiDisabled(context())) {
            wifiSSID = WiFiUtil.getCurrentSSID(context())
            val passwd = ActivityHelper.readEncrypted("TY_WIFI_PASSWD$wifiSSID",
                        AesUtil.localKey())
            wifiPasswd = passwd
            if (!TextUtils.isEmpty(passwd)) {
                val ssid = wifiSSID
                if (ssid != null && passwd != null) {
                    configModel.startEzWifiConfig(ssid, passwd)
                }
            }
        }
    }

    override fun openWifiDeviceBindPage(bean: DeviceScanConfigBean) {
        val intent = Intent(context(), FreeScanDeviceBindActivity::class.java)
        intent.putExtra("configBean", JSONObject.toJSONString(bean))
        ActivityHelper.startActivityForResult(context(), intent, FREE_SCAN_DEVICE)
    }

    override fun startSingleBleConfig(bean: DeviceScanConfigBean) {
        val bundle = Bundle()
        bundle.putString("key_uuid", bean.deviceConfigId)
        val rUrl = SchemeNavigator.buildRequest(context(), "single_ble_config", bundle)
        SchemeNavigator.openScheme(rUrl.setRequestCode(BLUETOOTH_CONFIG))
    }

    override fun startBleWifiConfig(bean: DeviceScanConfigBean) {
        SearchBleWifiConfigActivity.a.startForResult((context() as Activity), BLUETOOTH_CONFIG, bean.deviceConfigId)
    }

    override fun startMeshGatewayConfig(bean: DeviceScanConfigBean) {
        val bundle = Bundle()
        bundle.putString("config_id", bean.deviceConfigId)
        bundle.putString("data", JSON.toJSONString(bean.data))
        val rUrl = SchemeNavigator.buildRequest(context(), "meshGwDialogConfig", bundle)
        SchemeNavigator.openScheme(rUrl.setRequestCode(MESH_CONFIG_SHORT))
    }

    override fun startMeshDeviceConfig(bean: DeviceScanConfigBean, type: String) {
        val bundle = Bundle()
        bundle.putString("config_id", bean.deviceConfigId)
        bundle.putString("data", JSON.toJSONString(bean.data))
        bundle.putString("mesh_type", type)
        bundle.putInt("type", 0)
        val rUrl = SchemeNavigator.buildRequest(context(), "meshDialogConfig", bundle)
        SchemeNavigator.openScheme(rUrl.setRequestCode(MESH_CONFIG_LONG))
    }

    override fun stopAllConfig() {
        configModel.stopAllActivators()
    }

    companion object {
        protected const val WIFI_INPUT = 0x1004
        private const val FREE_SCAN_DEVICE = 0x1006
        private const val BLUETOOTH_CONFIG = 0x1005
        private const val MESH_CONFIG_SHORT = 0x1007
        private const val MESH_CONFIG_LONG = 0x1008
        private const val CHOOSE_GATEWAY = 0x100A
        private const val DEVICE_CONFIG_ERROR = 16
    }

    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result<*>
        when (msg.what) {
            DEVICE_CONFIG_ERROR -> (result.obj as? DeviceScanConfigBean)?.let { saveConfigAndFinish(it) }
            32 -> registerScanBean(result.obj as? DeviceScanConfigBean)
            48 -> handleSubDevBean(result.obj as? DeviceScanConfigBean)
            17 -> handleMeshBean(result.obj as? DeviceScanConfigBean)
            else -> {
            }
        }
        return true
    }
}
