package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.wifi.activity.WifiChooseActivity
import com.tuya.smart.deviceconfig.wifi.contract.BaseWorkWifiChooseContract
import com.tuya.smart.deviceconfig.wifi.utils.Wifi
import com.tuya.smart.deviceconfig.wifi.view.WifiChooseAndInputPasswordView

/**
 * 新交互配网 Wi-Fi 选择页的基类：填 Wi-Fi 名和密码，连上该网络后取配网 token
 */
abstract class BaseConfigFragment<T> : BaseFragment(), BaseWorkWifiChooseContract.View {

    private var presenter: BaseWorkWifiChooseContract.Presenter? = null
    private var dialogShowing = false
    // 已提交 Wi-Fi，等手机连上网络后继续配网
    private var submitted = false

    private val wifiCallback = object : Wifi.WifiCallback {
        override fun onConnected(ssid: String) {
            if (submitted) onNetworkChanged(true)
        }

        override fun onDisconnected(ssid: String) {
            onNetworkChanged(false)
        }
    }

    abstract override fun getLayoutId(): Int

    /** 读页面参数 */
    open fun readArguments() {}

    /** 帮助文字 */
    open fun setupHelpText() {}

    /** 点击下一步 */
    open fun onNextClicked() {}

    /** 手机网络变化 */
    open fun onNetworkChanged(isConnected: Boolean) {}

    /** 页面被重新打开（密码错误、换配网方式） */
    open fun handleRestartIntent(intent: Intent) {}

    /** 取到配网 token */
    open fun onGetToken(token: String) {}

    /** 页面不可见时停止扫描 */
    open fun stopScanning() {}

    open fun registerListeners() {
        val wifiView = requireView().findViewById<WifiChooseAndInputPasswordView>(R.id.chooseAndInputWifiView)
        wifiView.setOnChangeWifiListener { switchWifi() }
        requireView().findViewById<View>(R.id.tvNext).setOnClickListener { onNextClicked() }
        Wifi.instance.addCallback(wifiCallback)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Wifi.instance.init(activity!!.application)
        presenter = WorkWifiChoosePresenter(requireContext(), this)
        readArguments()
        val wifiView = view.findViewById<WifiChooseAndInputPasswordView>(R.id.chooseAndInputWifiView)
        val ssid = Wifi.instance.getCurrentSsid()
        wifiView.ssid = if (TextUtils.isEmpty(ssid)) DeviceConfigCache.getSavedSsid() ?: "" else ssid
        if (wifiView.ssid == DeviceConfigCache.getSavedSsid()) {
            wifiView.password = DeviceConfigCache.getSavedPassword() ?: ""
        }
        setupHelpText()
        registerListeners()
    }

    @Suppress("UNCHECKED_CAST")
    fun <P> getPresenter(): P? = presenter as P?

    fun isDialogShowing(): Boolean = dialogShowing

    fun setDialogShowing(showing: Boolean) {
        dialogShowing = showing
    }

    /** 提交 Wi-Fi：手机已连网时直接继续，否则等连上 */
    fun submitWifi(ssid: String, password: String) {
        submitted = true
        val connectivity = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivity.activeNetworkInfo?.isConnected == true) {
            onNetworkChanged(true)
        }
    }

    fun canContinueConfig(): Boolean = submitted

    /** 取配网 token，结果回到 onGetToken */
    fun continueConfig() {
        presenter?.getActivatorToken()
    }

    fun afterTokenHandled() {
        submitted = false
    }

    /** 换一个 Wi-Fi：打开 Wi-Fi 列表 */
    fun switchWifi() {
        startActivityForResult(Intent(context, WifiChooseActivity::class.java), REQUEST_CHOOSE_WIFI)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHOOSE_WIFI && resultCode == Activity.RESULT_OK && data != null) {
            val ssid = data.getStringExtra(WifiChooseActivity.RESULT_WIFI_CHOOSE) ?: return
            requireView().findViewById<WifiChooseAndInputPasswordView>(R.id.chooseAndInputWifiView).ssid = ssid
        }
    }

    override fun onTokenGot(token: String) {
        onGetToken(token)
    }

    override fun onTokenError(error: String?) {
        LoadingDialogHelper.dismissFullPageLoading()
        afterTokenHandled()
        ToastUtil2.showShortToast(context, error ?: "")
    }

    override fun onStop() {
        super.onStop()
        stopScanning()
    }

    override fun onDestroy() {
        super.onDestroy()
        Wifi.instance.removeCallback(wifiCallback)
        (presenter as? WorkWifiChoosePresenter)?.onDestroy()
    }

    companion object {
        const val REQUEST_CHOOSE_WIFI = 0x1101
    }
}
