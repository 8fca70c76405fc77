/*
 * Lets the user choose a Wi-Fi network and password for device pairing, then routes the flow based
 * on the list type and the state of the network. listType comes from the arguments or from a
 * restart intent. In LIST_DEV mode, BLE scanning runs through BleScanManager, and its pending
 * listener sets configInProgress so that proceedToConnect continues the config it already started.
 * The path runs from onNextClicked through an optional warning dialog to
 * saveCredentialsAndConnect, which caches the credentials and submits them. onNetworkChanged then
 * calls proceedToConnect, and onGetToken passes the token to BLE Wi-Fi config or to the result
 * activity. The scan listener is added in registerListeners and removed in onDestroy.
 */
package unnamed

import android.content.Intent
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.api.IBleScanResponse
import com.tuya.smart.deviceconfig.wifi.activity.DeviceConfigAndResultActivity
import com.tuya.smart.deviceconfig.wifi.activity.DeviceResetActivity
import com.tuya.smart.deviceconfig.wifi.activity.DeviceWifiConfigActivity
import com.tuya.smart.deviceconfig.wifi.activity.WorkWifiChooseActivity
import com.tuya.smart.deviceconfig.wifi.contract.BaseWorkWifiChooseContract
import com.tuya.smart.deviceconfig.wifi.utils.Wifi
import com.tuya.smart.deviceconfig.wifi.view.WifiChooseAndInputPasswordView
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils

open class WifiChooseFragment3 : BaseConfigFragment<Any>() {
    /**
     * Stays LIST_DEV unless the "type" argument holds a ListType. A restart intent always resets
     * it to LIST_DEV.
     */
    private var listType: WorkWifiChooseActivity.ListType = WorkWifiChooseActivity.ListType.LIST_DEV
    /**
     * Set only by a SWITCH restart. While it is true, a network change opens the reset screen in
     * AP mode instead of proceedToConnect.
     */
    private var switchRequested = false
    /**
     * Set when the scan listener fires. It is cleared after a token is handled or on a restart,
     * and while it is set, proceedToConnect calls continueConfig directly.
     */
    private var configInProgress = false

    // Same function instance is handed to the scan manager on register and unregister
    private val onDeviceScanned = IBleScanResponse {
        configInProgress = true
    }

    override fun setupHelpText() {
        // The current help text plus the router help string. The link span starts where the
        // current text ends.
        val defaultHelpText = requireView().findViewById<TextView>(R.id.tvHelp).text.toString() + " " + getString(R.string.config_wifi_set_router_help)
        val indexOfHelpText = requireView().findViewById<TextView>(R.id.tvHelp).text.toString().length

        val link = defaultHelpText.trim() + " "
        val linkSpannable = SpannableString(link)
        // The span covers the range from the old text's length to the length of the padded string
        // minus one. For example, "Tips" plus " Help" becomes "Tips Help " (length 10), and the
        // span covers indices 4 to 9 (" Help"), which leaves the trailing space outside the link.
        linkSpannable.setSpan(HelpLinkSpan(), indexOfHelpText, linkSpannable.length - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

        requireView().findViewById<TextView>(R.id.tvHelp).movementMethod = LinkMovementMethod.getInstance()
        // A highlight color of 0 is transparent, so tapping the link does not paint a background.
        requireView().findViewById<TextView>(R.id.tvHelp).highlightColor = 0
        requireView().findViewById<TextView>(R.id.tvHelp).text = linkSpannable
    }

    override fun getLayoutId(): Int {
        return R.layout.config_wifi_fragment_ap
    }

    override fun onNextClicked() {
        val ssidInput = requireView().findViewById<WifiChooseAndInputPasswordView>(R.id.chooseAndInputWifiView).ssid
        // An empty SSID makes Next do nothing.
        if (ssidInput.isNotEmpty()) {
            // When Wifi.isCurrentSecured returns true for the entered SSID, the user first chooses
            // between switching networks and continuing. Otherwise the credentials are submitted
            // at once.
            if (Wifi.isCurrentSecured(ssidInput)) {
                show5GWarningDialog()
            } else {
                saveCredentialsAndConnect()
            }
        }
    }

    override fun readArguments() {
        super.readArguments()
        val typeInput = arguments?.getSerializable("type")
        if (typeInput != null && typeInput is WorkWifiChooseActivity.ListType) {
            listType = typeInput
        }
        if (listType == WorkWifiChooseActivity.ListType.LIST_DEV) {
            // BLE scanning runs only for the device list type.
            BleScanManager.getInstance().restartScan()
        }
    }

    override fun onNetworkChanged(isConnected: Boolean) {
        if (canContinueConfig()) {
            if (switchRequested) {
                // A SWITCH restart sends the user back to the reset flow in AP mode instead of
                // connecting.
                activity?.let { DeviceResetActivity.startWithLinkMode(it, ConfigType.AP.type) }
            } else {
                proceedToConnect()
            }
        }
    }

    override fun registerListeners() {
        super.registerListeners()
        activity?.let { hostActivity ->
            val rootView = hostActivity.window.decorView.findViewById<View>(android.R.id.content)
            // On each layout pass, the iv245G image is hidden while the soft keyboard is judged
            // open and shown again when it closes.
            rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (isKeyboardShown(rootView)) {
                        hostActivity.findViewById<ImageView>(R.id.iv245G)?.visibility = View.GONE
                    } else {
                        hostActivity.findViewById<ImageView>(R.id.iv245G)?.visibility = View.VISIBLE
                    }
                }
            })
        }
        // The same listener instance is removed in onDestroy.
        BleScanManager.getInstance().addPendingListener(onDeviceScanned)
    }

    override fun handleRestartIntent(intent: Intent) {
        val passedType = intent.getSerializableExtra("restart_type")
        if (passedType != null && passedType is WorkWifiChooseActivity.RestartType) {
            // Any restart returns to device list mode with no config in progress, then restarts
            // the scan.
            listType = WorkWifiChooseActivity.ListType.LIST_DEV
            configInProgress = false
            if (passedType == WorkWifiChooseActivity.RestartType.PASSWORD_ERROR) {
                // A PASSWORD_ERROR restart shows the error on the input view. SWITCH arms
                // switchRequested, and every other type clears it.
                requireView().findViewById<WifiChooseAndInputPasswordView>(R.id.chooseAndInputWifiView).showPasswordError()
            }
            if (passedType == WorkWifiChooseActivity.RestartType.SWITCH) {
                switchRequested = true
            } else {
                switchRequested = false
            }
            BleScanManager.getInstance().restartScan()
        }
    }

    open fun proceedToConnect() {
        if (listType == WorkWifiChooseActivity.ListType.LIST_DEV) {
            if (configInProgress) {
                continueConfig()
            } else {
                // AP is chosen over EZ when the device type supports both. If it supports neither,
                // nothing starts here, but the tracking below still runs.
                if (Wifi.isCurrentSecured()) {
                    val deviceTypeConfig = DeviceConfigCache.getDeviceTypeConfig()
                    val linkModes = deviceTypeConfig.linkModeTypes
                    if (linkModes.contains(ConfigType.AP.type)) {
                        DeviceResetActivity.startWithLinkMode(
                            context,
                            ConfigType.AP.type
                        )
                    } else if (linkModes.contains(ConfigType.EZ.type)) {
                        DeviceResetActivity.startWithLinkMode(
                            context,
                            ConfigType.EZ.type
                        )
                    }
                } else {
                    // When the check is false, the typed SSID and password go to
                    // DeviceWifiConfigActivity.
                    DeviceWifiConfigActivity.start(
                        activity,
                        requireView().findViewById<WifiChooseAndInputPasswordView>(R.id.chooseAndInputWifiView).ssid,
                        requireView().findViewById<WifiChooseAndInputPasswordView>(R.id.chooseAndInputWifiView).password
                    )
                }
            }
        } else {
            // Other list types show a full-page loader, which onGetToken dismisses.
            LoadingDialogHelper.showFullPageLoading(context)
            continueConfig()
        }
        // The first match wins. A saved SSID is tagged "2.4G" even if the later checks would also
        // pass, and it stays "unknown" if none match.
        var wifiType = "unknown"
        if (Wifi.isSaved(DeviceConfigCache.getSavedSsid())) {
            wifiType = "2.4G"
        } else if (Wifi.isAvailable(DeviceConfigCache.getSavedSsid())) {
            wifiType = "2.4G/5G"
        } else if (Wifi.isCurrentSecured(DeviceConfigCache.getSavedSsid())) {
            wifiType = "5G"
        }
        EventTracker.SPECIAL_PROJECT_TWO.update("wifi_ssid" to DeviceConfigCache.getSavedSsid(), "wifi_type" to wifiType)
    }

    override fun onGetToken(token: String) {
        LoadingDialogHelper.dismissFullPageLoading()
        if (listType == WorkWifiChooseActivity.ListType.LIST_DEV) {
            // Uses the credentials cached by saveCredentialsAndConnect, not the current contents
            // of the input fields.
            BleScanManager.getInstance().startBleWifiConfig(activity, DeviceConfigCache.getSavedSsid(), DeviceConfigCache.getSavedPassword(), token)
            configInProgress = false
            EventTracker.SPECIAL_PROJECT_TWO.update("scanned_ble_wifi_source" to "devList")
        } else if (listType == WorkWifiChooseActivity.ListType.LIST_SEARCH) {
            // A LIST_SEARCH token without a "uuid" argument returns here. That skips the tracking,
            // afterTokenHandled and the finish check, although the loader is already dismissed.
            val deviceId = arguments?.getString("uuid") ?: return
            DeviceConfigAndResultActivity.startWithConfig(
                activity,
                DeviceConfigCache.getSavedSsid(),
                DeviceConfigCache.getSavedPassword(),
                token,
                deviceId,
                ConfigType.BLE_WIFI
            )
            configInProgress = false
            EventTracker.SPECIAL_PROJECT_TWO.update("scanned_ble_wifi_source" to "searchList")
        }
        // Reached for LIST_DEV, for LIST_SEARCH with a uuid, and for any other list type.
        EventTracker.SPECIAL_PROJECT_TWO.update("has_scanned_ble_wifi" to true)
        afterTokenHandled()
        // A pending room check closes the host activity after the token is handled.
        if (DeviceConfigCache.isRoomCheckPending()) {
            activity?.finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        BleScanManager.getInstance().removePendingListener(onDeviceScanned)
        BleScanManager.getInstance().stopScan()
    }

    override fun stopScanning() {
        super.stopScanning()
        BleScanManager.getInstance().stopScan()
        // In device list mode the stop is followed by a restart, so the scan keeps running.
        if (listType == WorkWifiChooseActivity.ListType.LIST_DEV) {
            BleScanManager.getInstance().restartScan()
        }
    }

    private fun isKeyboardShown(rootView: View): Boolean {
        // The threshold is 100 dp in pixels. At density 3 it is 300 px, and the keyboard counts as
        // shown when the root bottom minus the visible frame bottom is more than 300.
        val softKeyboardHeight = 100
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        val dm = rootView.resources.displayMetrics
        val heightDiff = rootView.bottom - r.bottom
        return heightDiff > softKeyboardHeight * dm.density
    }

    private fun show5GWarningDialog() {
        // The shared dialog flag keeps a second warning from stacking. The dismiss listener clears
        // it.
        if (!isDialogShowing()) {
            context?.let { it ->
                setDialogShowing(true)
                FamilyDialogUtils.showConfirmAndCancelDialog(
                    it,
                    "",
                    ActivityHelper.getString(R.string.config_wifi_5g_warn, it),
                    ActivityHelper.getString(R.string.config_wifi_switch, it),
                    ActivityHelper.getString(R.string.config_wifi_continue, it),
                    object : BooleanConfirmAndCancelListener {
                        // The confirm button (the switch text) switches networks. The cancel
                        // button (the continue text) keeps the current network and submits the
                        // credentials.
                        override fun onConfirm(obj: Any?): Boolean {
                            switchWifi()
                            return true
                        }

                        override fun onCancel(obj: Any?): Boolean {
                            saveCredentialsAndConnect()
                            return true
                        }
                    }).setOnDismissListener { setDialogShowing(false) }
            }
        }
    }

    private fun saveCredentialsAndConnect() {
        val ssidInput = requireView().findViewById<WifiChooseAndInputPasswordView>(R.id.chooseAndInputWifiView).ssid
        val passwordInput = requireView().findViewById<WifiChooseAndInputPasswordView>(R.id.chooseAndInputWifiView).password

        // The credentials are cached before submitting because onGetToken and the tracking in
        // proceedToConnect read them from DeviceConfigCache.
        DeviceConfigCache.setSavedSsid(ssidInput)
        DeviceConfigCache.setSavedPassword(passwordInput)

        submitWifi(ssidInput, passwordInput)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class HelpLinkSpan : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Draws the link in the primary blue color with no underline.
            ds.color = resources.getColor(R.color.personal_color_primary_blue)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // A tap asks the presenter to open the router help. Nothing happens when there is no
            // presenter.
            val presenter: BaseWorkWifiChooseContract.Presenter? = getPresenter()
            presenter?.openRouterHelp()
        }
    }
}
