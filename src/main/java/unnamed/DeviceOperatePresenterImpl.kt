package unnamed

import android.content.Context
import android.os.Message
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.searchv2.Contract
import com.tuya.smart.sdk.bean.DeviceBean

/**
 * configure operation instance
 */
class DeviceOperatePresenterImpl(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter) : Contract.BasePresenter(mContext, mView, mHost), Contract.DeviceOperatePresenter {
    private var configModel: DeviceActivatorModel = mHost.activatorModel()
    private var configBeans: MutableMap<String, DeviceScanConfigBean> = mHost.deviceCache()
    private var enableAutoActivate = true

    override fun bindDevice(bean: DeviceScanConfigBean?) {
        if (bean != null) {
            if (bean.errorRespBean != null) {
                scanPresenter().openCompleteActivity(1)
            } else {
                view().showLoading()
                val tokenBean = bean.deviceBean
                configModel.bindDevice(tokenBean)
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        val result = msg.obj as Result<*>
        when (msg.what) {
            144 -> (result.obj as? DeviceBean)?.let { onDeviceActivated(it) }
            145 -> result.error?.let { onActivationError(it) }
            else -> {
            }
        }
        return true
    }

    override fun bindAutoConfigDevices() {
        if (enableAutoActivate) {
            var tokens: MutableList<String> = ArrayList()
            var devIds: MutableList<String> = ArrayList()
            for (bean in configBeans.values) {
                if (bean.deviceType != 1) {
                    continue
                }

                tokens.add(bean.activeTokenBean?.token ?: "")
                devIds.add(bean.deviceBean?.devId ?: "")
            }
            configModel.bindTokens(tokens, devIds)
        }
    }

    override fun removeSubDevices() {
        for (devId in scanPresenter().subDevIds()) {
            configModel.removeDevice(devId)
        }
    }

    override fun c() {
        bindAutoConfigDevices()
    }

    private fun onDeviceActivated(bean: DeviceBean) {
        view().hideLoading()
        val view = scanPresenter()
        view.activeDevices().clear()
        view.activeDevices().add(bean)
        view.openCompleteActivity(1)
    }

    private fun onActivationError(error: String) {
        view().hideLoading()
        ToastUtil2.showToast(context(), error)
    }

    override fun disableAutoActivate() {
        enableAutoActivate = false
    }
}
