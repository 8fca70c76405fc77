package unnamed

import android.app.Activity
import android.content.Context
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.wifi.contract.ResetDeviceContract

/**
 * Reset device presenter for WiFi configuration
 * 重置设备presenter，用于WiFi配置
 */
class ResetDevicePresenter(
    val ctx: Context,
    val view: ResetDeviceContract.View
) : BasePresenter(), ResetDeviceContract.Presenter {

    // Token获取辅助类
    // Token retrieval helper
    private val wifiHelper: TokenModel =
        TokenModel(ctx)

    /**
     * Start device configuration
     * 开始配置设备
     *
     * @param mode 配置模式 Config mode
     * @param isBle 是否使用蓝牙配置 Whether to use BLE config
     */
    override fun startConfig(mode: Int, isBle: Boolean) {
        val ssid = DeviceConfigCache.getSavedSsid()
        val password = DeviceConfigCache.getSavedPassword()

        // An empty SSID aborts, but an empty password passes; only a null password aborts. Either
        // way it returns before any loading dialog is shown.
        if (ssid.isNullOrEmpty() || password == null) {
            return
        }

        // 显示加载对话框
        // Show loading dialog
        LoadingDialogHelper.showFullPageLoading(ctx)

        // 获取token
        // Get token
        wifiHelper.requestToken(onSuccess = { token ->
            // 隐藏加载对话框
            // Hide loading dialog
            LoadingDialogHelper.dismissFullPageLoading()

            if (isBle) {
                // 蓝牙配网
                // BLE config
                BleScanManager.getInstance()
                    .startBleWifiConfig(ctx as Activity, ssid, password, token)
            } else {
                // 普通配网
                // Normal config
                val configType = ConfigType.getFromType(mode)
                // Only the non-BLE path passes the token to the view and finishes the activity.
                // The BLE path leaves it open and needs ctx to be an Activity.
                view.onTokenReceived(ssid, password, token, configType)
                ActivityHelper.finishActivity(ctx)
            }
        }, onError = { error ->
            // 隐藏加载对话框
            // Hide loading dialog
            LoadingDialogHelper.dismissFullPageLoading()

            // 显示失败提示
            // Show failure toast
            ToastUtil2.showShortToast(ctx, error)
        })
    }
}
