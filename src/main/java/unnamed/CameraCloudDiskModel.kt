/*
 * Fetches data for the cloud-disk details screen and reports every result as a Message on the
 * presenter's handler, using what codes 30001 to 30005 with arg1 0 for success and 1 for failure.
 * All five requests share one CloudDiskApi created in init and use safe calls, so after onDestroy
 * they are skipped. The status request (d) sends only the ServedStatus string. Capacity (c) and
 * node properties (b) send the raw JSONObject for the presenter to parse. The channel switch (a
 * with a bean) updates that bean before posting it back.
 */
package unnamed

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.camera.base.bean.CloudUrlBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.ipc.camera.clouddisk.bean.DiskSubIdPropertyBean
import com.tuya.smart.ipc.camera.clouddisk.model.ICameraCloudDiskModel
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.Locale

/**
 * 云盘详情model
 *
 */
class CameraCloudDiskModel(context: Context?, handler: SafeHandler?, devId: String?) : BaseModel(context, handler), ICameraCloudDiskModel {
    /**
     * Device id passed to every disk request; it may be null because the constructor accepts null.
     */
    private var devId: String?
    private var deviceBean: DeviceBean?
    private val storageType = "nvrStor"
    /**
     * Nullable so onDestroy can drop it, turning later requests into no-ops.
     */
    private var business: CloudDiskApi? = null

    /**
     * 获取服务端地址请求
     */
    override fun a() {
        business?.queryCloudCameraStore(object : Business.ResultListener<ArrayList<CloudUrlBean>> {
            override fun onSuccess(response: BusinessResponse?, cloudUrlBeans: ArrayList<CloudUrlBean>?, errorMessage: String?) {
                // A null list posts nothing, so the presenter receives no 30001 message at all.
                if (cloudUrlBeans != null) {
                    var url = ""
                    // Only the first entry keyed "ipc" is used; with no match, url stays empty and
                    // only the query string is sent.
                    for (cloudUrlBean in cloudUrlBeans) {
                        if ("ipc" == cloudUrlBean.key) {
                            url = "https://" + cloudUrlBean.appDomain
                            break
                        }
                    }
                    // deviceBean comes from the single lookup in init; without it, only arg1 1 is
                    // posted.
                    if (deviceBean != null) {
                        val params = "?instanceId=" + deviceBean?.uuid + "&deviceId=" + deviceBean?.uuid + "&lang=" + Locale.getDefault().language + "&homeId=" + FamilyManager.getInstance().getCurrentHomeId()
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(30001, 0, url + params))
                    } else {
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(30001, 1))
                    }
                }
            }

            override fun onFailure(error: BusinessResponse?, result: ArrayList<CloudUrlBean>?, errorMessage: String?) {}
        })
    }

    /**
     * 获取云盘详情各个节点状态
     */
    override fun b() {
        // Node properties are reported under what 30004, and these codes must match the
        // presenter's when branches.
        business?.getDiskProperty(devId, object : Business.ResultListener<JSONObject> {
            override fun onSuccess(response: BusinessResponse?, result: JSONObject?, errorMessage: String?) {
                // result may be null and is forwarded unchanged.
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(30004, 0, result))
            }

            override fun onFailure(error: BusinessResponse?, result: JSONObject?, errorMessage: String?) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(30004, 1))
            }
        })
    }

    /**
     * 获取云盘详情各个使用大小
     */
    override fun c() {
        business?.getDiskCapacity(devId, object : Business.ResultListener<JSONObject> {
            override fun onSuccess(response: BusinessResponse?, result: JSONObject?, errorMessage: String?) {
                // Capacity uses 30003 and forwards the raw object for the presenter to map onto
                // DiskCapacityBean.
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(30003, 0, result))
            }

            override fun onFailure(error: BusinessResponse?, result: JSONObject?, errorMessage: String?) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(30003, 1))
            }
        })
    }

    /**
     * 获取服务状态
     */
    override fun d() {
        business?.getServeStatus(devId, storageType, object : Business.ResultListener<JSONObject> {
            override fun onSuccess(response: BusinessResponse?, result: JSONObject?, errorMessage: String?) {
                try {
                    // Only the status string is passed on, unlike the home model, which sends the
                    // whole object; a missing key gives null.
                    val state = result?.getString("ServedStatus")
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(30002, 0, state))
                } catch (e: Exception) {
                    // An exception while reading or posting turns into a failure message under the
                    // same code.
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(30002, 1))
                }
            }

            override fun onFailure(error: BusinessResponse?, result: JSONObject?, errorMessage: String?) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(30002, 1))
            }
        })
    }

    /**
     * 通过子设备nodeId设置通道开关
     *
     * @param diskSubIdPropertyBean 节点属性bean
     * @param isOpen 是否打开
     */
    override fun a(diskSubIdPropertyBean: DiskSubIdPropertyBean, isOpen: Boolean) {
        // nodeId selects which channel is switched, and the same bean object is reused as the
        // message payload.
        business?.setDiskStatus(devId, diskSubIdPropertyBean.nodeId, isOpen, object : Business.ResultListener<JSONObject> {
            override fun onSuccess(response: BusinessResponse?, result: JSONObject?, errorMessage: String?) {
                // The bean changes only on success, taking the requested state; on failure it is
                // posted back unchanged with arg1 1.
                diskSubIdPropertyBean.openStatus = isOpen
                // The server's errorCode is stored on the bean even in a success callback; a null
                // result leaves errorLocalCode null.
                val errorCode = result?.getString("errorCode")
                diskSubIdPropertyBean.errorLocalCode = errorCode
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(30005, 0, diskSubIdPropertyBean))
            }

            override fun onFailure(error: BusinessResponse?, result: JSONObject?, errorMessage: String?) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(30005, 1, diskSubIdPropertyBean))
            }
        })
    }

    /**
     * Destroys the API before dropping the reference, so any later call does nothing.
     */
    override fun onDestroy() {
        if (business != null) {
            business?.onDestroy()
        }
        business = null
    }

    init {
        this.devId = devId
        // The device lookup happens once, at construction.
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
        business = CloudDiskApi()
    }
}
