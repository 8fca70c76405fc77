/*
 * Presenter that turns discovery events into entries in a device cache shared with the host and
 * keyed by deviceConfigId. Gateway search results and BLE scan hits arrive as messages, and
 * handleMessage routes them by msg.what to builders. Each builder creates a DeviceScanConfigBean
 * and stores it in the cache. Gateways are then added to the scan list at once, while BLE devices
 * first have product info loaded by the activator model. Messages 96 and 97 carry finished beans
 * to the scan list. Members of one mesh network are merged into a single entry whose data list and
 * display name grow with each new member.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Message
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.ble.api.BleConfigType
import com.tuya.smart.android.ble.api.ScanDeviceBean
import com.tuya.smart.android.blemesh.bean.SearchDeviceBean
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean
import com.tuya.smart.deviceconfig.searchv2.Contract

class DeviceScanPresenter2 : Contract.BasePresenter, Contract.ScanPresenter {
    /**
     * Resource flags; BLE scanning starts only if at least one of them is set.
     */
    private val isNeedBleSupport: Boolean
    private val isNeedMeshSupport: Boolean
    private val manager: DeviceActivatorModel
    private val sDeviceCache: MutableMap<String, DeviceScanConfigBean>
    /**
     * Maps a mesh entry's cache key to its base name. A key present here means that mesh group was
     * already seen, and the base name is used to build the merged display name.
     */
    private val mMeshNameMap = HashMap<String, String>()

    constructor(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter) : super(mContext, mView, mHost) {
        isNeedBleSupport = ActivityHelper.getBoolean(R.bool.is_need_ble_support, mContext)
        isNeedMeshSupport = ActivityHelper.getBoolean(R.bool.is_need_blemesh_support, mContext)
        manager = mHost.activatorModel()
        sDeviceCache = mHost.deviceCache()
    }

    /**
     * msg.obj must be a Result, or the cast throws. A payload of the wrong type is skipped
     * silently, and every message reports handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result<*>
        when (msg.what) {
            64 -> (result.obj as? GwInfoBean)?.let { addGatewayDevice(it) }
            80 -> (result.obj as? ScanDeviceBean)?.let { handleBleScanDevice(it) }
            96 -> (result.obj as? DeviceScanConfigBean)?.let { recordScanDevice(it) }
            97 -> (result.obj as? DeviceScanConfigBean)?.let { showScanDevice(it) }
        }
        return true
    }

    fun checkBluetoothState() {
        // A gateway search starts only while Wi-Fi is connected and not disabled; otherwise
        // nothing happens.
        if (NetworkUtil2.isWifiConnected(context()) && !NetworkUtil2.isWifiDisabled(context())) {
            manager.searchGateways()
        }
    }

    fun startBleScan() {
        if (isNeedBleSupport || isNeedMeshSupport) {
            // Both the support flags and the scan presenter's auto-scan switch must allow it
            // before the model starts scanning.
            if (scanPresenter().isAutoScanEnabled()) {
                manager.startBleScan(true)
            }
        }
    }

    fun stopScanning() {
        manager.stopScanning()
    }

    private fun addGatewayDevice(gwInfoBean: GwInfoBean) {
        // The gateway is dropped when the model holds no gateway info, even though a bean was
        // delivered.
        if (manager.getGwInfoList().isEmpty()) {
            return
        }
        val config = DeviceScanConfigBean()
        config.deviceType = 3
        config.deviceConfigName = gwInfoBean.name
        config.deviceConfigIcon = gwInfoBean.icon

        // id + name serves as the cache key of a gateway
        config.deviceConfigId = gwInfoBean.id + gwInfoBean.name
        config.gwInfoBean = gwInfoBean
        // Gateways go into the cache and the list at once, with no product-info load, unlike BLE
        // devices.
        sDeviceCache[config.deviceConfigId] = config
        scanPresenter().addDevice(config)
    }

    @SuppressLint("DefaultLocale")
    private fun handleBleScanDevice(scanDeviceBean: ScanDeviceBean) {
        // An id already in the cache is ignored, so repeated advertisements of one device yield
        // one entry.
        if (sDeviceCache[scanDeviceBean.id] != null) {
            return
        }
        val config = DeviceScanConfigBean()
        config.deviceConfigId = scanDeviceBean.id
        config.deviceConfigName = scanDeviceBean.name
        // Single-BLE provider: the single config type gets type 2 and any other config type gets
        // type 6.
        if (scanDeviceBean.providerName == BleConfigType.PROVIDER_SINGLE_BLE.type) {
            if (TextUtils.equals(scanDeviceBean.configType, BleConfigType.CONFIG_TYPE_SINGLE.type)) {
                config.deviceType = 2
            } else {
                config.deviceType = 6
            }
            // A blank name, or the literal "null" in any letter case, is replaced by the localized
            // new-device label. For example, "Null" uppercases to "NULL" and is replaced.
            if (!TextUtils.isEmpty(config.deviceConfigName)) {
                val name = config.deviceConfigName.uppercase()
                if (TextUtils.equals("NULL", name)) {
                    config.deviceConfigName = ActivityHelper.getString(R.string.config_new_device, context())
                }
            } else {
                config.deviceConfigName = ActivityHelper.getString(R.string.config_new_device, context())
            }
            // Caching before the product-info load means a repeat scan of this id during the load
            // is dropped by the check above.
            if (sDeviceCache[config.deviceConfigId] == null) {
                sDeviceCache[config.deviceConfigId!!] = config
                manager.loadProductInfo(config, scanDeviceBean.productId, scanDeviceBean.uuid, scanDeviceBean.mac)
            }
        } else if (scanDeviceBean.providerName == BleConfigType.PROVIDER_MESH.type) {
            // Mesh provider with the single config type: the entry gets a one-element data list
            // holding the scan payload and type 4. The product lookup gets no uuid or mac.
            if (scanDeviceBean.configType == BleConfigType.CONFIG_TYPE_SINGLE.type) {
                val datas = ArrayList<String?>()
                datas.add(scanDeviceBean.data)
                config.deviceType = 4
                config.data = datas
                sDeviceCache[config.deviceConfigId!!] = config
                manager.loadProductInfo(config, scanDeviceBean.productId, null, null)
            } else if (scanDeviceBean.configType.startsWith(BleConfigType.CONFIG_TYPE_TOGETHER.type)
                    && !TextUtils.isEmpty(scanDeviceBean.productId)) {
                // 组网设备
                val existConfig = if (scanDeviceBean.configType == BleConfigType.CONFIG_TYPE_TOGETHER.type) {
                    // The exact together type looks for an existing type-5 entry with config
                    // status 4097. Any other type that starts with it looks for a type-7 entry.
                    val meshConfig = findTogetherDevice()
                    meshConfig
                } else {
                    val meshConfig = findSingleMeshDevice()
                    meshConfig
                }
                // The key is the found entry's id, or this device's own id when none matched. For
                // example, with no match and id A, the key is A.
                val meshKey = if (existConfig != null) existConfig.deviceConfigId else scanDeviceBean.id
                if (mMeshNameMap[meshKey] != null) {
                    val config2 = existConfig ?: config
                    // A device whose id equals the macAdress in any stored payload is already in
                    // the group and is dropped.
                    if (isSameMeshDevice(config2, scanDeviceBean)) {
                        return
                    }
                    // Appends the payload and rebuilds the name from the base name and the new
                    // member count. For example, a list growing from 1 to 2 entries formats the
                    // tip with 2, and the view's row is renamed.
                    val datas: MutableList<String?>? = config2!!.data
                    datas!!.add(scanDeviceBean.data)
                    val displayDeviceName = ContextFormatHelper.getFormattedString(context(),
                            R.string.bleconfig_scan_know_mesh_tip_android, mMeshNameMap[meshKey], config2.getData()!!.size)
                    config2.deviceConfigName = displayDeviceName
                    view().updateDeviceName(config2.getDeviceConfigId(), displayDeviceName)
                } else {
                    // First member of a new group: its name becomes the group's base name in
                    // mMeshNameMap, keyed by its own id.
                    val datas = ArrayList<String?>()
                    datas.add(scanDeviceBean.data)
                    config.data = datas
                    config.deviceConfigName = scanDeviceBean.name
                    sDeviceCache[config.deviceConfigId] = config
                    mMeshNameMap[config.deviceConfigId!!] = config.deviceConfigName
                    // The exact together type gets type 5 and no uuid or mac. Prefixed variants
                    // get type 7 and the device's uuid and mac.
                    if (scanDeviceBean.configType == BleConfigType.CONFIG_TYPE_TOGETHER.type) {
                        config.deviceType = 5
                        manager.loadProductInfo(config, scanDeviceBean.productId, null, null)
                    } else {
                        config.deviceType = 7
                        manager.loadProductInfo(config, scanDeviceBean.productId, scanDeviceBean.uuid, scanDeviceBean.mac)
                    }
                }
            }
        }
    }

    /**
     * Returns the first cached type-5 entry with config status 4097, or null. With several
     * matches, which one wins depends on the map's iteration order.
     */
    private fun findTogetherDevice(): DeviceScanConfigBean? {
        if (sDeviceCache.isNotEmpty()) {
            val scanInfo = sDeviceCache.values
            for (config in scanInfo) {
                if (config.configStatus == 4097) {
                    if (config.deviceType == 5) {
                        return config
                    }
                }
            }
        }
        return null
    }

    /**
     * Same search as findTogetherDevice, but for type-7 entries.
     */
    private fun findSingleMeshDevice(): DeviceScanConfigBean? {
        if (sDeviceCache.isNotEmpty()) {
            val scanInfo = sDeviceCache.values
            for (config in scanInfo) {
                if (config.configStatus == 4097) {
                    if (config.deviceType == 7) {
                        return config
                    }
                }
            }
        }
        return null
    }

    /**
     * Parses each non-empty payload as a SearchDeviceBean and compares its macAdress with the
     * scanned id. A parse failure, or a null config or data list, is caught and reads as false.
     */
    private fun isSameMeshDevice(config: DeviceScanConfigBean?, scanDeviceBean: ScanDeviceBean): Boolean {
        try {
            for (data in config!!.data) {
                if (!TextUtils.isEmpty(data)) {
                    val deviceBean = JSONObject.parseObject(data, SearchDeviceBean::class.java)
                    if (TextUtils.equals(deviceBean.macAdress, scanDeviceBean.id)) {
                        return true
                    }
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    private fun recordScanDevice(config: DeviceScanConfigBean) {
        // Type-5 entries register their name here too. A later member whose lookup returns this
        // entry then finds the base name under the entry's id.
        if (config.deviceType == 5) {
            mMeshNameMap[config.deviceConfigId] = config.deviceConfigName
        }
        scanPresenter().addDevice(config)
    }

    private fun showScanDevice(config: DeviceScanConfigBean) {
        // Adds the entry without touching mMeshNameMap, unlike recordScanDevice.
        scanPresenter().addDevice(config)
    }
}
