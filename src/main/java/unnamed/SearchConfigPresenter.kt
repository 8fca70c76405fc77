package unnamed

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.location.LocationManager
import android.os.Message
import com.tuya.smart.android.config.bean.ConfigErrorRespBean
import com.tuya.smart.android.device.utils.WiFiUtil
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.searchv2.Contract
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * 自动发现页的主 presenter：持有配网模型和搜到的设备，消息分发给扫描、配网、绑定、跳转四个子 presenter
 */
class SearchConfigPresenter(context: Context, view: Contract.View) : BasePresenter(context),
    Contract.Presenter, Contract.HostPresenter {

    private val mContext: Context = context
    private val mView: Contract.View = view
    private val model = DeviceActivatorModel(context, mHandler)
    private val devices = LinkedHashMap<String, DeviceScanConfigBean>()
    private val shownIds = ArrayList<String>()
    private val actives = ArrayList<DeviceBean>()
    private val unbinds = ArrayList<ConfigErrorRespBean>()
    private val subDevs = ArrayList<String>()
    private var autoScan = true
    private var scanning = false

    private val scanPresenter = DeviceScanPresenter2(context, view, this)
    private val configPresenter = DeviceConfigPresenter(context, view, this)
    private val operatePresenter = DeviceOperatePresenterImpl(context, view, this)
    private val routePresenter = ConfigRoutePresenter(context, view, this)

    // 搜索超时仍没有设备：提示手动添加或重试
    private val timeoutTask = Runnable {
        if (shownIds.isEmpty()) {
            stopScan()
            mView.showScanTimeoutPopup()
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        scanPresenter.handleMessage(msg)
        configPresenter.handleMessage(msg)
        operatePresenter.handleMessage(msg)
        routePresenter.handleMessage(msg)
        return true
    }

    // ==================== HostPresenter ====================

    override fun activatorModel(): DeviceActivatorModel = model

    override fun deviceCache(): MutableMap<String, DeviceScanConfigBean> = devices

    override fun activeDevices(): MutableList<DeviceBean> = actives

    override fun unbindDevices(): MutableList<ConfigErrorRespBean> = unbinds

    override fun subDevIds(): MutableList<String> = subDevs

    override fun isAutoScanEnabled(): Boolean = autoScan

    override fun addDevice(bean: DeviceScanConfigBean) {
        val id = bean.deviceConfigId ?: return
        if (shownIds.contains(id)) {
            return
        }
        mHandler.removeCallbacks(timeoutTask)
        // 雷达下按三列排开
        val index = shownIds.size
        shownIds.add(id)
        val width = ActivityHelper.dpToPx(100, mContext)
        val height = ActivityHelper.dpToPx(110, mContext)
        val left = (index % 3) * width
        val top = (index / 3) * height
        mView.addDeviceView(Rect(left, top, left + width, top + height), bean)
    }

    override fun openCompleteActivity(configType: Int) {
        routePresenter.openCompleteActivity(configType)
    }

    override fun openSubGatewayChooser(id: String) {
        routePresenter.openSubGatewayChooser(id)
    }

    // ==================== Presenter ====================

    override fun onWifiClick() {
        routePresenter.gotoWifiSettings()
    }

    override fun onLocationClick() {
        if (!hasLocationPermission()) {
            mView.showLocationPermissionDialog()
        } else if (!isLocationOpen()) {
            mView.showLocationSetupDialog()
        }
    }

    override fun onBluetoothClick() {
        if (!isBluetoothOpen()) {
            mView.startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_BLUETOOTH)
        }
    }

    override fun openLocationSettings() {
        routePresenter.openLocationSettings()
    }

    override fun openAppPermissionSettings() {
        routePresenter.openAppSettings()
    }

    override fun openHelp(key: String) {
        routePresenter.queryDomain(key)
    }

    override fun openPage(role: Int) {
        routePresenter.fetchCommonUrl(role)
    }

    override fun onConfigWifiClick() {
        routePresenter.openWifiChooser()
    }

    override fun chooseGateway() {
        configPresenter.chooseGateway()
    }

    /** 下一步：只搜到一个设备时直接进入它的配网流程，多个时到设备列表页 */
    override fun onNextClick() {
        val found = devices.values.filter { it.configStatus == 4097 && shownIds.contains(it.deviceConfigId) }
        if (found.isEmpty()) {
            return
        }
        stopScan()
        if (found.size == 1) {
            configDevice(found[0])
        } else {
            routePresenter.openFindDevice()
        }
    }

    private fun configDevice(bean: DeviceScanConfigBean) {
        when (bean.deviceType) {
            1 -> operatePresenter.bindDevice(bean)
            2 -> configPresenter.startSingleBleConfig(bean)
            3 -> configPresenter.openWifiDeviceBindPage(bean)
            4, 5 -> configPresenter.startMeshDeviceConfig(bean, "bluemesh")
            6 -> configPresenter.startBleWifiConfig(bean)
            7 -> configPresenter.startMeshDeviceConfig(bean, "sigmesh")
            else -> operatePresenter.bindDevice(bean)
        }
    }

    override fun startScan() {
        if (scanning) {
            return
        }
        scanning = true
        // Wi-Fi 下搜网关，蓝牙打开时扫蓝牙设备
        scanPresenter.checkBluetoothState()
        if (isBluetoothOpen()) {
            scanPresenter.startBleScan()
        }
        configPresenter.startAutoConfig()
        configPresenter.startRouterConfig()
        configPresenter.startSubDeviceConfig()
        configPresenter.startEzConfig()
        if (isWifiOpen() && ActivityHelper.readEncrypted("TY_WIFI_PASSWD" + WiFiUtil.getCurrentSSID(mContext), AesUtil.localKey()) == null) {
            mView.showConfigWifiTip()
        }
        mHandler.removeCallbacks(timeoutTask)
        mHandler.postDelayed(timeoutTask, SCAN_TIMEOUT_MS)
    }

    private fun stopScan() {
        scanning = false
        mHandler.removeCallbacks(timeoutTask)
        scanPresenter.stopScanning()
        configPresenter.stopAllConfig()
    }

    override fun reload() {
        stopScan()
        startScan()
    }

    override fun onPageVisible() {
        autoScan = true
        checkStates()
    }

    override fun onPageHidden() {
        autoScan = false
        stopScan()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        checkStates()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        configPresenter.onActivityResult(requestCode, resultCode, data)
        routePresenter.handleScanResult(requestCode, resultCode, data)
        checkStates()
    }

    override fun onDestroy() {
        stopScan()
        model.onDestroy()
        super.onDestroy()
    }

    // ==================== 手机状态 ====================

    private fun checkStates() {
        val wifi = isWifiOpen()
        val bluetooth = isBluetoothOpen()
        mView.showWifiState(wifi)
        mView.showLocationState(hasLocationPermission() && isLocationOpen())
        mView.showBluetoothState(bluetooth)
        mView.setSearchButtonEnabled(wifi || bluetooth)
        mView.updateConfigWifiText(false)
    }

    private fun isWifiOpen(): Boolean {
        return NetworkUtil2.isWifiConnected(mContext) && !NetworkUtil2.isWifiDisabled(mContext)
    }

    private fun isBluetoothOpen(): Boolean {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        return adapter != null && adapter.isEnabled
    }

    private fun hasLocationPermission(): Boolean {
        return mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    private fun isLocationOpen(): Boolean {
        val lm = mContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    companion object {
        private const val REQUEST_BLUETOOTH = 0x1009
        private const val SCAN_TIMEOUT_MS = 120000L
    }
}
