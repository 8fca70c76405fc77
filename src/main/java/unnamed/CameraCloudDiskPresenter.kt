/*
 * Drives the cloud-disk details screen. init builds a CameraCloudDiskModel on this presenter's
 * handler and requests the service status first. handleMessage reacts by what code, and only an
 * "activated" status goes on to request capacity and node properties. Their replies (30003, 30004)
 * are parsed into beans and passed to view.a overloads. 30001 passes the URL to
 * CameraRouter.openWebUri, and 30005 hands the updated channel bean back to the view.
 */
package unnamed

import android.content.Context
import android.os.Message
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.camera.uiview.view.ToastUtil
import com.tuya.smart.ipc.camera.clouddisk.R
import com.tuya.smart.ipc.camera.clouddisk.bean.DiskCapacityBean
import com.tuya.smart.ipc.camera.clouddisk.bean.DiskPropertyBean
import com.tuya.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean
import com.tuya.smart.ipc.camera.clouddisk.model.ICameraCloudDiskModel
import com.tuya.smart.ipc.camera.clouddisk.view.ICameraCloudDiskView

/**
 * 云盘详情presenter
 *
 */
class CameraCloudDiskPresenter(context: Context?, devId: String, mView: ICameraCloudDiskView) : BasePresenter(context) {
    private val context: Context
    private val model: ICameraCloudDiskModel
    private val view: ICameraCloudDiskView

    /**
     * 请求服务端地址
     */
    fun loadCloudUrl() {
        model.a()
    }

    /**
     * 请求云盘各个模块状态
     */
    fun loadDiskProperty() {
        model.b()
    }

    /**
     * 请求云盘各个模块大小
     */
    fun loadDiskCapacity() {
        model.c()
    }

    /**
     * 请求通道开关状态接口
     */
    fun updateOpenStatus(isOpen: Boolean, diskSubIdPropertyBean: DiskSubIdPropertyBean) {
        model.a(diskSubIdPropertyBean, isOpen)
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            30001 -> if (msg.arg1 == 0) {
                val url = msg.obj as String
                CameraRouter.openWebUri(url)
            } else {
                ToastUtil.showToast(context, R.string.ty_add_wifi_id)
            }
            30002 -> if (msg.arg1 == 0) {
                // Unrecognised states fall through with no view call.
                val state = msg.obj as String
                if ("activated" == state) {
                    // This branch is the only place in this class that issues the capacity and
                    // property requests, so they follow a confirmed activation.
                    view.c()
                    loadDiskCapacity()
                    loadDiskProperty()
                } else if ("nonactivated" == state) {
                    view.b()
                } else if ("non-existent" == state) {
                    view.a()
                }
            }
            30003 -> {
                val data = msg.obj as JSONObject
                try {
                    // Round-trips through a JSON string to map the response onto DiskCapacityBean;
                    // parse errors are swallowed and the view is left as it was.
                    val diskCapacity = JSONObject.parseObject(data.toJSONString(), DiskCapacityBean::class.java)
                    val orderDate = DateUtils.parseDateToStr(diskCapacity.expireData, DateUtils.FORMAT_SHORT1)
                    view.a(diskCapacity.usedCapacity, diskCapacity.capacity, diskCapacity.serviceName, orderDate)
                } catch (e: Exception) {
                }
            }
            30004 -> {
                val data = msg.obj as JSONObject
                try {
                    val diskProperty = JSONObject.parseObject(data.toJSONString(), DiskPropertyBean::class.java)
                    // Counts are converted to strings before they reach the view.
                    val storage = diskProperty.usedDeviceCount.toString()
                    val device = diskProperty.deviceCount.toString()
                    val diskList = diskProperty.propertyList
                    view.a(storage, device, diskList)
                } catch (e: Exception) {
                }
            }
            30005 -> {
                // arg1 is not checked here, so the view gets the bean on success and on failure;
                // on failure it keeps its previous openStatus.
                val propertyBean = msg.obj as DiskSubIdPropertyBean
                view.a(propertyBean)
            }
        }
        return super.handleMessage(msg)
    }

    init {
        // A null context throws here.
        this.context = context!!
        model = CameraCloudDiskModel(context, mHandler, devId)
        view = mView
        // The status request goes out during construction, before any load method is called.
        model.d()
    }
}
