/*
 * Drives the cloud-disk home screen. On construction it builds a CameraCloudDiskManagerModel on
 * this presenter's handler and immediately asks it for the service status. Replies come back
 * through handleMessage, keyed by the what codes the model posts. 30001 passes the built URL to
 * CameraRouter.openWebUri or shows a toast. 30002 maps the status string to a string resource and
 * hands it to view.a, along with the service name and the formatted end time.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.uiview.view.ToastUtil
import com.tuya.smart.ipc.camera.clouddisk.R
import com.tuya.smart.ipc.camera.clouddisk.model.ICameraCloudDiskManagerModel
import com.tuya.smart.ipc.camera.clouddisk.view.ICameraCloudDiskManagerView

/**
 * 云盘首页presenter
 *
 */
class CameraCloudDiskManagerPresenter(context: Context?, devId: String, mView: ICameraCloudDiskManagerView) : BasePresenter(context) {
    private val context: Context
    private val model: ICameraCloudDiskManagerModel
    private val view: ICameraCloudDiskManagerView

    /**
     * 请求服务端地址
     */
    fun refreshCloudUrl() {
        // An empty path makes the model return the bare domain plus the query string.
        model.a("")
    }

    /**
     * 跳转到详情页或者续费页
     */
    fun openOrderPage() {
        // Adds /order between the domain and the query string.
        model.a("order")
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            // When arg1 is 0, the model attached the URL string as obj.
            30001 -> if (msg.arg1 == 0) {
                val url = msg.obj as String
                CameraRouter.openWebUri(url)
            } else {
                ToastUtil.showToast(context, R.string.ty_add_wifi_id)
            }
            // On failure (arg1 1), nothing is shown for the status.
            30002 -> if (msg.arg1 == 0) {
                val bean = msg.obj as JSONObject?
                val state = bean?.getString("ServedStatus")
                val expiredTime = bean?.getLong("ServedEnd")
                val serveName = bean?.getString("ServedName")
                // This default covers unknown or null states, and "activated" keeps the same
                // value.
                var uiState = R.string.ipc_ai_fr_renewal
                var expiredTimeStr = DateUtils.parseDateToStr(expiredTime, DateUtils.FORMAT_SHORT1)
                // e.g. ServedStatus "non-existent" selects ipc_ai_fr_service_inactive, and
                // "nonactivated" selects ipc_ai_fr_service_expried.
                if ("activated" == state) {
                    uiState = R.string.ipc_ai_fr_renewal //已激活
                } else if ("nonactivated" == state) {
                    uiState = R.string.ipc_ai_fr_service_expried //未激活，已过期
                } else if ("non-existent" == state) {
                    uiState = R.string.ipc_ai_fr_service_inactive //未开通
                }
                view.a(uiState, serveName, expiredTimeStr)
            }
        }
        // Always defers to the base handler after local handling, whatever the code.
        return super.handleMessage(msg)
    }

    init {
        // A null context throws here, before the model is built.
        this.context = context!!
        model = CameraCloudDiskManagerModel(context, mHandler, devId)
        view = mView
        // The status request is sent during construction, so the view must already be able to
        // accept view.a.
        model.a()
    }
}
