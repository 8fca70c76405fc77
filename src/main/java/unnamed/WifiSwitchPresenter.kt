package unnamed

import android.content.Context
import android.os.Message
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.wifiswitch.view.IWifiSwitchView
import java.util.Date

/**
 * Presenter class responsible for handling WiFi switch operations.
 *
 * @param context Application context.
 * @param mView An instance of [IWifiSwitchView] for updating the UI.
 * @param devId The device ID associated with the WiFi operations.
 */
class WifiSwitchPresenter(
    context: Context,
    private val mView: IWifiSwitchView,
    private val devId: String
) : BasePresenter(context) {

    // Initialize WifiTokenSender instance to handle token-related operations
    private val tokenSender = WifiTokenSender(context, mHandler, devId)

    // Token for the current request, built from the device ID and the current time
    private var token = WifiSwitchHelper.createToken(devId, Date().time)

    /**
     * init runs after tokenSender and token are initialised because it is declared below them;
     * placed above, it would send a null token.
     */
    init {
        requestToken()
    }

    /**
     * Request the token from the associated device.
     */
    fun requestToken() {
        tokenSender.sendToken(token)
    }

    /**
     * Handles the incoming device messages.
     *
     * @param msg The message received from the device.
     * @return `true` if the message is successfully handled.
     */
    override fun handleMessage(msg: Message?): Boolean {
        // 101 is WifiTokenSender's code for device replies; its send success uses 102 and errors
        // use 103.
        if (msg != null && msg.what == 101) {
            // Extract the device reply from the result message
            val reply = (msg.obj as Result<*>).obj
            val data = WifiSwitchHelper.parseWifiList(reply as JSONObject)

            // Show the WiFi list and renew the token
            if (data != null) {
                mView.showWifiList(data)
                // The token is renewed only after a non-null list, so a later requestToken sends a
                // new one; if parsing yields null, the old token is kept.
                token = WifiSwitchHelper.createToken(devId, Date().time)
            }
        }
        return super.handleMessage(msg)
    }
}
