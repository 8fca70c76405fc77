/*
 * Drives one Wi-Fi device pairing session and reports its progress to the view. startConfig picks
 * the EZ, AP or BLE Wi-Fi activator and starts a timer that fills the progress bar over a 120
 * second window. Activator messages arrive through handleMessage as step, success or error events.
 * Once-only flags stop each step, the success screen and the first error from being shown twice. A
 * full timer is handled like an error with no code.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.activity.ConfigAllDMSActivity
import com.tuya.smart.deviceconfig.wifi.activity.WorkWifiChooseActivity
import com.tuya.smart.deviceconfig.wifi.contract.ConfigProgressContract
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.TuyaSdk
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ConfigProgressPresenter(
    private val context: Context,
    val view: ConfigProgressContract.View,
) : BasePresenter(), ConfigProgressContract.Presenter {

    private var startTime: Long = 0L

    private val scheduler: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    private val configurator: DeviceActivatorModel2 = DeviceActivatorModel2(context, mHandler)
    private var configMode: ConfigType = ConfigType.EZ

    /**
     * Each flag lets one view callback happen at most once per presenter: step one, step two,
     * success and the first error. The destroyed flag stops a late timeout from dispatching after
     * onDestroy.
     */
    private var wifiStepDone: Boolean = false
    private var pairingDone: Boolean = false
    private var deviceFound: Boolean = false
    private var errorHandled: Boolean = false
    private var destroyed: Boolean = false

    /**
     * Codes 1 and 2 advance the step display. Code 3 carries a Result whose obj is read as the
     * device id, and code 4 carries a Result whose errorCode goes to the mode's error handler.
     * Other codes are ignored but still reported as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            1 -> notifyPhaseOne()
            2 -> notifyPhaseTwo()
            3 -> {
                val result = msg.obj as? Result<*>
                onConfigSuccess(result?.obj as? String)
            }
            4 -> {
                val result = msg.obj as? Result<*>
                dispatchError(result?.errorCode)
            }
        }
        return true
    }

    fun startConfig(
        ssid: String,
        pass: String,
        token: String,
        bssid: String?,
        mode: ConfigType,
    ) {
        // Stored before the switch, so the timeout and error dispatch use this mode.
        configMode = mode
        when (mode) {
            ConfigType.EZ ->
                configurator.startEzActivator(ssid, pass, token, 120L)

            ConfigType.AP ->
                configurator.startApActivator(ssid, pass, token, 120L)

            ConfigType.BLE_WIFI ->
                configurator.startBleConfig3(ssid, pass, token, bssid)

            else -> throw IllegalArgumentException("wrong config mode")
        }
        startProgressTimer()
    }

    fun stopConfig() {
        configurator.stopActivator()
    }

    override fun onDestroy() {
        super.onDestroy()
        destroyed = true
        // Shutting down cancels the periodic progress task. The flag set just before it blocks a
        // timeout dispatch that was already posted to the main thread.
        scheduler.shutdown()
        configurator.onDestroy()
    }

    private fun notifyPhaseOne() {
        if (!wifiStepDone) {
            wifiStepDone = true
            view.onPairingStepStarted()
        }
    }

    private fun notifyPhaseTwo() {
        if (!pairingDone) {
            pairingDone = true
            view.onStepThreeStarted()
        }
    }

    companion object {
        /**
         * Codes grouped by how the AP and BLE handlers react: generic connection failures, router
         * not found, and wrong password.
         */
        private val connectErrorCodes: HashSet<Int> = hashSetOf(
            WifiErrorCode.FORM_ERROR.errorCode,
            WifiErrorCode.CANNOT_NOT_CONNECT_ROUTER.errorCode,
            WifiErrorCode.CONNOT_NOT_CONNECT_CLOUDY.errorCode,
            WifiErrorCode.DHCP_DISPATCH_FAIL.errorCode,
        )

        private val routerNotFoundCodes: HashSet<Int> = hashSetOf(WifiErrorCode.NOT_FOUND_ROUTER.errorCode)

        private val passwordErrorCodes: HashSet<Int> = hashSetOf(WifiErrorCode.WIFI_PASSWORD_ERROR.errorCode)
    }

    private fun onConfigSuccess(uuid: String?) {
        // A repeat success only posts an event and stops the timer; the view and tracker are
        // notified on the first success only.
        if (deviceFound) {
            ConfigNavigator.postSimpleEvent()
            scheduler.shutdown()
            return
        }
        deviceFound = true
        view.onConfigSuccess()
        // When no device bean is returned, tracking is skipped, but success has already been
        // shown.
        TuyaHomeSdk.getDataInstance().getDeviceBean(uuid)?.let { device ->
            DeviceTracker.getInstance().report(
                device.getUi(),
                device.getUiType(),
                device.getUiPhase(),
                device.getDevId(),
                -1L,
                3,
            )
        }
        val savedPassword = DeviceConfigCache.getSavedPassword()
        ActivityHelper.reportPassword(savedPassword, AesUtil.localKey(), "TY_WIFI_PASSWD" + DeviceConfigCache.getSavedSsid())
        scheduler.shutdown()
    }

    private fun startProgressTimer() {
        startTime = System.currentTimeMillis()
        // Runs every 300 ms on the scheduler thread, first at once, and posts each view update to
        // the main thread.
        scheduler.scheduleAtFixedRate(
            {
                val elapsedMs = System.currentTimeMillis() - startTime
                // percentage of the 120 s configuration window that has passed
                val percent = elapsedMs / 10 / 120L
                MainThreadUtils.runOnMainThread {
                    // At 100 the bar is pinned and the timer stopped, then the mode handler runs
                    // with a null code as the timeout outcome.
                    if (percent >= 100) {
                        view.updateProgress(100)
                        scheduler.shutdown()
                        if (!destroyed) dispatchByMode(null)
                    } else {
                        view.updateProgress(percent)
                    }
                }
            },
            0,
            300L,
            TimeUnit.MILLISECONDS,
        )
    }

    private fun dispatchByMode(errorCode: String?) {
        // The mode is stored even when startConfig rejects it, and such a mode matches none of
        // these three handlers.
        if (configMode.equals(ConfigType.EZ))
            handleEzError(errorCode)

        if (configMode.equals(ConfigType.AP))
            handleApError(errorCode)

        if (configMode.equals(ConfigType.BLE_WIFI))
            handleBleError(errorCode)
    }

    private fun dispatchError(errorCode: String?) {
        dispatchByMode(errorCode)
    }

    private fun handleEzError(errorCode: String?) {
        // Code 1007 only marks step one and returns, without setting errorHandled or hiding the
        // loading indicator.
        if ("1007" == errorCode) {
            notifyPhaseOne()
            return
        }
        // Only the first failure is recorded and shown; later ones, including the timeout, only
        // hide the loading indicator.
        if (!errorHandled) {
            errorHandled = true
            val listData = DeviceConfigCache.getDeviceTypeConfig()

            // The stored EZ failure count is written back one higher each time an EZ failure is
            // shown.
            val failureCount = KeyValueStore2.getInt2("EZ_CONFIG_FAILURE_KEY")
            KeyValueStore2.putInt2("EZ_CONFIG_FAILURE_KEY", failureCount + 1)

            val apUrl = listData?.getDisplay()?.apHelpUrl ?: ""
            val ezUrl = listData?.getDisplay()?.ezHelpUrl ?: ""
            view.onEzConfigFailed(apUrl, ezUrl)
        }
        ActivityHelper.hideLoading(context)
    }

    private fun handleApError(errorCode: String?) {
        if ("1007" == errorCode) {
            notifyPhaseOne()
            return
        }
        if (!errorHandled) {
            errorHandled = true
            var apUrl = ""
            var ezUrl = ""

            // Code 1006 shows the AP failure screen with help links; any other code is parsed as a
            // number below.
            if (errorCode != null && "1006" == errorCode) {
                val listData = DeviceConfigCache.getDeviceTypeConfig()

                apUrl = listData?.getDisplay()?.apHelpUrl ?: ""
                ezUrl = listData?.getDisplay()?.ezHelpUrl ?: ""
                view.onApConfigFailed(apUrl, ezUrl)
            } else {
                // A null or empty code, which includes the timeout, becomes null and shows
                // TIMEOUT.
                val code = errorCode?.takeIf { it.isNotEmpty() }?.toInt()

                if (code != null) {
                    // Codes from 1 up to the count of WifiErrorCode entries go through the grouped
                    // sets. Codes outside that range show the entry errorForCode finds, or OTHER.
                    if (code in 1..WifiErrorCode.values().size) {
                        when {
                            connectErrorCodes.contains(code) ->
                                view.onOtherError(errorForCode(code))
                            routerNotFoundCodes.contains(code) ->
                                view.onRouterNotFound(errorForCode(code))
                            // A wrong password closes the flow and opens ConfigAllDMSActivity when
                            // a room check is pending. Otherwise it restarts Wi-Fi selection
                            // flagged as a password error.
                            passwordErrorCodes.contains(code) -> if (DeviceConfigCache.isRoomCheckPending()) {
                                TuyaSdk.getEventBus().post(ActivityCloseEvent())
                                (context as? Activity)?.startActivity(
                                    Intent(context, ConfigAllDMSActivity::class.java),
                                ) ?: context.startActivity(
                                    Intent(context, ConfigAllDMSActivity::class.java).apply {
                                        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to
                                        // start an activity.
                                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    },
                                )
                            } else {
                                WorkWifiChooseActivity.start(
                                    context,
                                    WorkWifiChooseActivity.RestartType.PASSWORD_ERROR,
                                )
                            }
                        }
                    } else {
                        view.onOtherError(errorForCode(code))
                    }
                } else {
                    view.onOtherError(WifiErrorCode.TIMEOUT)
                }
            }
        }
        ActivityHelper.hideLoading(context)
    }

    private fun handleBleError(errorCode: String?) {
        if ("1007" == errorCode) {
            notifyPhaseOne()
            return
        }
        if (!errorHandled) {
            errorHandled = true

            // Unlike AP, any numeric code is matched against the sets directly, and an unmatched
            // code shows its own entry or OTHER.
            val code = errorCode?.takeIf { it.isNotEmpty() }?.toInt()
            if (code != null) {
                when {
                    connectErrorCodes.contains(code) -> {
                        view.onOtherError(errorForCode(code))
                    }
                    routerNotFoundCodes.contains(code) -> {
                        view.onRouterNotFound(errorForCode(code))
                    }
                    passwordErrorCodes.contains(code) -> if (DeviceConfigCache.isRoomCheckPending()) {
                        TuyaSdk.getEventBus().post(ActivityCloseEvent())
                        (context as? Activity)?.startActivity(
                            Intent(context, ConfigAllDMSActivity::class.java),
                        ) ?: context.startActivity(
                            Intent(context, ConfigAllDMSActivity::class.java).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            },
                        )
                    } else {
                        WorkWifiChooseActivity.start(
                            context,
                            WorkWifiChooseActivity.RestartType.PASSWORD_ERROR,
                        )
                    }
                    else -> view.onOtherError(errorForCode(code))
                }
            } else {
                view.onOtherError(WifiErrorCode.TIMEOUT)
            }
        }
        // Runs for every outcome except 1007, even when errorHandled suppressed the view update.
        ActivityHelper.hideLoading(context)
    }

    private fun errorForCode(code: Int): WifiErrorCode {
        // Linear search by numeric code; unknown codes fall back to OTHER.
        for (entry in WifiErrorCode.values()) {
            if (entry.errorCode == code) {
                return entry
            }
        }
        return WifiErrorCode.OTHER
    }
}
