package unnamed

import android.app.Activity
import android.support.v4.app.Fragment
import com.tuya.smart.android.ble.api.ConfigErrorBean
import com.tuya.smart.android.ble.api.ITuyaBleConfigListener
import com.tuya.smart.deviceconfig.R
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView
import com.tuya.smart.sdk.TuyaSdk
import com.tuya.smart.sdk.bean.DeviceBean
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.ConfigProcessEvent2.ConfigStatus.FAIL
import unnamed.ConfigProcessEvent2.ConfigStatus.SUCCESS

class BleConfigPresenter(
    activity: Activity, fragment: Fragment, deviceView: IBindDeviceView, mDeviceUUID: String
) : BindDevicePresenter(fragment.activity, fragment, deviceView), ITuyaBleConfigListener {


    private val deviceUuid: String = mDeviceUUID
    private val configManager: DeviceActivatorModel = DeviceActivatorModel(activity, mHandler)

    override fun resumeConfig() {
        super.resumeConfig()
        bindView.showDeviceFound(deviceUuid)
        configManager.startBleConfig2(deviceUuid, ssid, password, token, this)

    }

    override fun onSuccess(bean: DeviceBean) {
        bindView.showBindSuccess()
        bindView.showSuccessView()
        mHandler.postDelayed({ postConfigResult(bean.devId, deviceUuid, bean.name, SUCCESS) }, 2500)
    }

    override fun onFail(code: String, msg: String, o: Any?) {
        postConfigResult("", deviceUuid, "", FAIL, code, msg)
    }

    override fun finishConfig() {
    }

    override fun confirmExit() {
        if (!configuring) {
            FamilyDialogUtils.showConfirmAndCancelDialog(activity, activity.getString(R.string.ty_simple_confirm_title), activity.getString(R.string.ty_add_stop), activity.getString(R.string.ty_confirm),
                    activity.getString(R.string.cancel), object : FamilyDialogUtils.ConfirmAndCancelListener {
                override fun onConfirmClick() {
                    configuring = true
                    stopConfig()
                }

                override fun onCancelClick() {}
            })

        }
    }

    override fun stopConfig() {
        configManager.removeDevice(deviceUuid)
        activity.finish()
    }

    private fun postConfigResult(
        devId: String, uuid: String, name: String,  status: ConfigProcessEvent2.ConfigStatus, errorCode: String = "", errorMsg: String = "", errorInfo: ConfigErrorBean? = null
    ) {
        val event = ConfigProcessEvent2(devId, uuid, name, status, errorCode, errorMsg, errorInfo)
        TuyaSdk.getEventBus().post(event)
    }
}
