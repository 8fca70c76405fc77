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
class DeviceOperatePresenterImpl(mContext: Context, mView: Contract.View, mHost: Contract.HostPresenter) : Contract.a(mContext, mView, mHost), Contract.DeviceOperatePresenter {
    private var configModel: DeviceActivatorModel = mHost.c()
    private var configBeans: MutableMap<String, DeviceScanConfigBean> = mHost.d()
    private var enableAutoActivate = true

    override fun a(bean: DeviceScanConfigBean?) {
        if (bean != null) {
            if (bean.errorRespBean != null) {
                f().b(1)
            } else {
                e().showLoading()
                val tokenBean = bean.deviceBean
                configModel.bindDevice(tokenBean)
            }
        }
    }

    override fun a(msg: Message): Boolean {
        val result = msg.obj as Result
        when (msg.what) {
            144 -> (result.obj as? DeviceBean)?.let { onDeviceActivated(it) }
            145 -> result.error?.let { onActivationError(it) }
            else -> {
            }
        }
        return true
    }

    override fun a() {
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

    override fun b() {
        for (devId in f().g()) {
            configModel.removeDevice(devId)
        }
    }

    override fun c() {
        a()
    }

    private fun onDeviceActivated(bean: DeviceBean) {
        e().hideLoading()
        val view = f()
        view.e().clear()
        view.e().add(bean)
        view.b(1)
    }

    private fun onActivationError(error: String) {
        e().hideLoading()
        ToastUtil.showToast(d(), error)
    }

    override fun g() {
        enableAutoActivate = false
    }
}
