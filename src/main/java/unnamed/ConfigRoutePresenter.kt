/*
 * Presenter that turns config-flow events into navigation: it opens system settings, the Wi-Fi
 * chooser, the find-device, gateway and completion screens, and web pages from URL lookups made
 * through the activator model. The active and unbound device lists are taken from the host
 * presenter at construction and handed to the completion screen as JSON. Each activity launch
 * carries a request code from the companion object, and handleScanResult acts only on the
 * completion code. Results of async URL and domain lookups arrive in handleMessage, which
 * dispatches on msg.what.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.Settings

import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.config.bean.ConfigErrorRespBean
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.auto.activity.FreeScanConfigCompleteActivity
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigFindDeviceActivity
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigSubChooseGatewayActivity
import com.tuya.smart.deviceconfig.auto.activity.ScanConfigWifiChooseActivity
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.searchv2.Contract
import com.tuya.smart.sdk.bean.DeviceBean

class ConfigRoutePresenter : Contract.BasePresenter, Contract.RoutePresenter {
    private val deviceActivator: DeviceActivatorModel
    private val activeDevices: List<DeviceBean>
    private val unbindDevices: List<ConfigErrorRespBean>

    /**
     * All three fields are fetched from the host once here, so later calls use the list objects
     * the host returned at construction time.
     */
    constructor(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter) : super(mContext, mView, mHost) {
        deviceActivator = mHost.activatorModel()
        activeDevices = mHost.activeDevices()
        unbindDevices = mHost.unbindDevices()
    }

    override fun gotoWifiSettings() {
        NetworkUtil2.gotoWifiSettings(context())
    }

    override fun openLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        ActivityHelper.startActivityForResult(context(), intent, RESULT_LOCATION_SETTINGS)
    }

    override fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The application-details settings action needs a package: URI naming this app to open
        // this app's own page.
        val uri = Uri.fromParts("package", AppCacheUtil.getPackageName(context()), null)
        intent.data = uri
        ActivityHelper.startActivityForResult(context(), intent, RESULT_APP_SETTINGS)
    }

    /**
     * Routes to the mesh dialog through the scheme navigator with the device's id, extra data and
     * mesh type. The type value is fixed at 1, and the result returns under MESH_DIALOG_CONFIG.
     */
    fun openMeshDialog(configBean: DeviceScanConfigBean, meshType: String) {
        val bundle = Bundle()
        bundle.putString("config_id", configBean.deviceConfigId)
        bundle.putString("data", configBean.extra)
        bundle.putString("mesh_type", meshType)
        bundle.putInt("type", 1)
        SchemeNavigator.openScheme(SchemeNavigator.buildRequest(context(), "meshDialogConfig", bundle)
                .setRequestCode(MESH_DIALOG_CONFIG))
    }

    override fun openWifiChooser() {
        val intent = Intent(context(), ScanConfigWifiChooseActivity::class.java)
        // Unlike the other screens here, this one is launched through the view with request code
        // WIFI_SETTINGS rather than through ActivityHelper.
        view().startActivityForResult(intent, WIFI_SETTINGS)
    }

    override fun fetchCommonUrl(tuyaUrl: Int) {
        deviceActivator.fetchCommonUrl(tuyaUrl)
    }

    override fun queryDomain(key: String) {
        // The search always uses the fixed "faq" category with the caller's key.
        deviceActivator.searchDomain("faq", key)
    }

    /**
     * msg.obj must be a Result, or the cast throws. The URL messages open a page only when the
     * payload is a String. The domain-query message shows a failure toast with the result's error
     * text. Every message, handled or not, is also passed to the base presenter, and that return
     * value is used.
     */
    override fun handleMessage(msg: Message): Boolean {
        val target = msg.obj as Result<*>
        when (msg.what) {
            MSG_FETCH_COMMON_URL -> (target.obj as? String)?.let { openWebUrlFromResult(it) }
            MSG_QUERY_DOMAIN -> showQueryFailTip(target.error)
            MSG_QUERY_COMMON_URL -> (target.obj as? String)?.let { openWebUrlFromMessage(it) }
        }
        return super.handleMessage(msg)
    }

    fun openFindDevice() {
        val intent = Intent(context(), ScanConfigFindDeviceActivity::class.java)
        // The scan presenter's cached devices are serialized to JSON, so the find-device screen
        // can rebuild them from this extra.
        val bleDevs = JSONObject.toJSONString(scanPresenter().deviceCache().values)
        intent.putExtra("scanFindBeansJson", bleDevs)
        ActivityHelper.startActivityForResult(context(), intent)
        ActivityHelper.finishActivity(context())
    }

    override fun openCompleteActivity(configType: Int) {
        val intent = Intent(context(), FreeScanConfigCompleteActivity::class.java)
        // An empty list adds no extra, so the completion screen finds the key absent rather than
        // holding an empty array.
        if (!activeDevices.isEmpty()) {
            val activeDevString = JSONObject.toJSONString(activeDevices)
            intent.putExtra("activeBeansJson", activeDevString)
        }
        if (!unbindDevices.isEmpty()) {
            val unBindBeansJson = JSONObject.toJSONString(unbindDevices)
            intent.putExtra("unbindBeansJson", unBindBeansJson)
        }
        intent.putExtra("configType", configType)
        ActivityHelper.startActivityForResult(context(), intent, COMPLETE_ACTIVITY)
    }

    override fun openSubGatewayChooser(id: String) {
        val intent = Intent(context(), ScanConfigSubChooseGatewayActivity::class.java)
        intent.putExtra("gateway_sub_selected_id", id)
        intent.putExtra("extra_device_config_type", ConfigType.ZIGSUB.type)
        // Sends the currently selected gateway id and the ZIGSUB config type. The result comes
        // back under SUB_GATEWAY_ZIGBEE, launched with the animation flag.
        ActivityHelper.startActivityForResult(context(), intent, SUB_GATEWAY_ZIGBEE, FLAG_ANIMATION)
    }

    private fun openWebUrlFromResult(data: String) {
        openTuyaWebPage(data)
    }

    private fun openWebUrlFromMessage(data: String) {
        openTuyaWebPage(data)
    }

    private fun openTuyaWebPage(data: String) {
        // Skips the launch when a web view screen is already on top, so a second URL result does
        // not open another page over the one showing.
        if (isNotWebViewTop) {
            val bundle = Bundle()
            bundle.putString("Uri", data)
            val request = SchemeNavigator.buildRequest(context(), "tuyaweb", bundle)
            SchemeNavigator.openScheme(request)
        }
    }

    private fun showQueryFailTip(error: String) {
        val errorTip = ActivityHelper.getString(R.string.query_domain_fail_tip, context())
        // The resource string is used as a format pattern that receives the error text.
        val tipString = String.format(errorTip, error)
        ToastUtil2.showLongToast(context(), tipString)
    }

    /**
     * 配网成功的处理
     */
    private fun handleConfigSuccess(result: Intent?) {
        if (result != null) {
            val configSuccessDeviceIdList = result.getStringArrayListExtra("config_success_id_list")
            // A device id is posted only when exactly one device succeeded. Zero or several ids, a
            // missing list or a null intent go straight to finishing.
            if (configSuccessDeviceIdList != null && configSuccessDeviceIdList.size == 1) {
                val deviceId = configSuccessDeviceIdList.first()
                ConfigFlowController.postDeviceConfigured(deviceId)
            }
        }
        ActivityHelper.finishActivity(context())
    }

    /**
     * True unless the top activity of the most recent task has a class name containing
     * WebViewActivity. An empty task list or any exception also yields true, so a failed lookup
     * never blocks opening the page.
     */
    private val isNotWebViewTop: Boolean
        private get() {
            try {
                val am = context().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val rti = am.getRunningTasks(1)
                if (rti.isNullOrEmpty()) {
                    return true
                }
                val cn = rti[0].topActivity
                val clsName = cn.className
                return if (clsName.contains("WebViewActivity")) {
                    false
                } else {
                    true
                }
            } catch (e: Exception) {
                return true
            }
        }

    /**
     * Only the COMPLETE_ACTIVITY request is handled, whatever the resultCode. Other request codes
     * are ignored here.
     */
    fun handleScanResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == COMPLETE_ACTIVITY) {
            handleConfigSuccess(data)
        }
    }

    /**
     * Request codes must stay distinct from each other so results can be told apart. The MSG_
     * values are the msg.what codes that handleMessage dispatches on.
     */
    companion object {
        private const val RESULT_LOCATION_SETTINGS = 4098
        private const val RESULT_APP_SETTINGS = 4099
        private const val WIFI_SETTINGS = 4100
        private const val MESH_DIALOG_CONFIG = 4104
        private const val COMPLETE_ACTIVITY = 4105
        private const val SUB_GATEWAY_ZIGBEE = 4106
        private const val FLAG_ANIMATION = 3

        private const val MSG_QUERY_COMMON_URL = 112
        private const val MSG_FETCH_COMMON_URL = 128
        private const val MSG_QUERY_DOMAIN = 129
    }
}
