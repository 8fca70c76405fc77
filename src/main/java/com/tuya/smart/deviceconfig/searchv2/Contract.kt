package com.tuya.smart.deviceconfig.searchv2

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Message
import com.tuya.smart.android.config.bean.ConfigErrorRespBean
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.sdk.bean.DeviceBean
import unnamed.DeviceActivatorModel

/**
 * 自动发现（搜索配网）页：页面、页面的主 presenter（host），和 host 拆出来的扫描、配网、绑定、跳转 presenter
 */
interface Contract {

    /** 搜索页 */
    interface View {
        fun getFragmentName(): String
        fun showLocationState(isOpen: Boolean)
        fun showWifiState(isOpen: Boolean)
        fun showBluetoothState(isOpen: Boolean)
        fun setSearchButtonEnabled(isOpen: Boolean)
        fun showLocationSetupDialog()
        fun showLocationPermissionDialog()
        fun showConfigFailureDialog(errorCode: Int)
        fun showScanTimeoutPopup()
        fun showConfigWifiTip()
        fun updateDeviceName(deviceConfigId: String, newName: String)
        fun addDeviceView(rect: Rect, bean: DeviceScanConfigBean)
        fun startSearch()
        fun showLoading()
        fun hideLoading()
        fun hideGatewayChoice()
        fun showSelectedGateway(name: String)
        fun updateConfigWifiText(isUsed: Boolean)
        fun startActivityForResult(intent: Intent, requestCode: Int)
    }

    /** 页面调用的 presenter */
    interface Presenter {
        fun onWifiClick()
        fun onLocationClick()
        fun onBluetoothClick()
        fun openLocationSettings()
        fun openAppPermissionSettings()
        fun openHelp(key: String)
        fun openPage(role: Int)
        fun onConfigWifiClick()
        fun onNextClick()
        fun chooseGateway()
        fun startScan()
        fun reload()
        fun onPageVisible()
        fun onPageHidden()
        fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onDestroy()
    }

    /** 各个子 presenter 共用的数据和操作 */
    interface HostPresenter {
        fun activatorModel(): DeviceActivatorModel
        fun deviceCache(): MutableMap<String, DeviceScanConfigBean>
        fun activeDevices(): MutableList<DeviceBean>
        fun unbindDevices(): MutableList<ConfigErrorRespBean>
        fun subDevIds(): MutableList<String>
        fun isAutoScanEnabled(): Boolean
        /** 搜到一个设备，显示到页面上 */
        fun addDevice(bean: DeviceScanConfigBean)
        fun openCompleteActivity(configType: Int)
        fun openSubGatewayChooser(id: String)
    }

    /** 子 presenter 的基类：消息由 host 分发 */
    abstract class BasePresenter(private val mContext: Context, private val mView: View, private val mHost: HostPresenter) {
        fun context(): Context = mContext
        fun view(): View = mView
        fun scanPresenter(): HostPresenter = mHost
        open fun handleMessage(msg: Message): Boolean = false
    }

    /** 扫描：Wi-Fi 下的网关、蓝牙设备 */
    interface ScanPresenter

    /** 配网：各类设备交给各自的配网流程，收集结果 */
    interface ConfigPresenter {
        /** 页面结果 */
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        /** 选择网关 */
        fun chooseGateway()
        /** Wi-Fi 下用保存的密码开始 EZ 配网 */
        fun startEzConfig()
        /** 在线设备的自动配网 */
        fun startAutoConfig()
        /** 路由器配网 */
        fun startRouterConfig()
        /** 网关子设备配网 */
        fun startSubDeviceConfig()
        /** 停止所有配网 */
        fun stopAllConfig()
        /** Wi-Fi 设备绑定页 */
        fun openWifiDeviceBindPage(bean: DeviceScanConfigBean)
        /** 单点蓝牙 */
        fun startSingleBleConfig(bean: DeviceScanConfigBean)
        /** 蓝牙 + Wi-Fi */
        fun startBleWifiConfig(bean: DeviceScanConfigBean)
        /** mesh 网关 */
        fun startMeshGatewayConfig(bean: DeviceScanConfigBean)
        /** mesh 设备 */
        fun startMeshDeviceConfig(bean: DeviceScanConfigBean, type: String)
    }

    /** 绑定：激活搜到的设备 */
    interface DeviceOperatePresenter {
        /** 绑定一个设备 */
        fun bindDevice(bean: DeviceScanConfigBean?)
        /** 按 token 绑定自动配网的设备 */
        fun bindAutoConfigDevices()
        /** 移除配上的网关子设备 */
        fun removeSubDevices()
        fun c()
        /** 不再自动绑定 */
        fun disableAutoActivate()
    }

    /** 跳转：系统设置、Wi-Fi 选择、帮助页、完成页 */
    interface RoutePresenter {
        fun gotoWifiSettings()
        fun openLocationSettings()
        fun openAppSettings()
        fun openWifiChooser()
        fun fetchCommonUrl(tuyaUrl: Int)
        fun queryDomain(key: String)
        fun openCompleteActivity(configType: Int)
        fun openSubGatewayChooser(id: String)
    }
}
