/*
 * Fetches cloud-disk home-screen data for one device and reports each result as a Message on the
 * handler it was given, so callers get results asynchronously rather than as return values. The
 * constructor stores the device id, looks up its DeviceBean once, and creates one CloudDiskApi.
 * Both requests go through that API: the URL request posts what code 30001 and the status request
 * posts 30002, each with arg1 0 for success and 1 for failure. After onDestroy clears the API,
 * every request becomes a no-op because the calls use safe-call on the null reference.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.camera.base.bean.CloudUrlBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.ipc.camera.clouddisk.model.ICameraCloudDiskManagerModel
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.Locale

/**
 * 云盘首页model
 *
 */
class CameraCloudDiskManagerModel(context: Context?, handler: SafeHandler?, devId: String?) : BaseModel(context, handler), ICameraCloudDiskManagerModel {
    /**
     * Device id sent with the status request; it may be null because the constructor accepts null.
     */
    private var devId: String?
    private var deviceBean: DeviceBean?
    private val storageType = "nvrStor"
    /**
     * Nullable so onDestroy can drop it; each request uses ?. and is skipped once it is null.
     */
    private var business: CloudDiskApi? = null

    /**
     * 获取服务端地址请求
     *
     * @param param 服务端地址路径（详情/续费）
     */
    override fun a(param: String) {
        business?.queryCloudCameraStore(object : Business.ResultListener<ArrayList<CloudUrlBean>> {
            override fun onSuccess(response: BusinessResponse?, cloudUrlBeans: ArrayList<CloudUrlBean>?, errorMessage: String?) {
                if (cloudUrlBeans != null) {
                    var url = ""
                    // Only the first entry with key "ipc" is used; if none matches, url stays
                    // empty and only the path and query are sent.
                    for (cloudUrlBean in cloudUrlBeans) {
                        if ("ipc" == cloudUrlBean.key) {
                            url = "https://" + cloudUrlBean.appDomain
                            break
                        }
                    }
                    // An empty param adds no path segment, so the presenter's refresh call yields
                    // just the domain plus query.
                    if (!TextUtils.isEmpty(param)) {
                        url += "/$param"
                    }
                    // deviceBean is read once in init; a device absent from the local data cache
                    // leads to the failure message instead of a URL.
                    if (deviceBean != null) {
                        // The uuid fills both instanceId and deviceId, and lang is taken from the
                        // default locale when the callback runs, not at construction.
                        val params = "?instanceId=" + deviceBean?.uuid + "&deviceId=" + deviceBean?.uuid + "&lang=" + Locale.getDefault().language + "&homeId=" + FamilyManager.getInstance().getCurrentHomeId()
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(30001, 0, url + params))
                    } else {
                        // Failure carries only arg1 = 1 and no object.
                        mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(30001, 1))
                    }
                }
            }

            override fun onFailure(error: BusinessResponse?, result: ArrayList<CloudUrlBean>?, errorMessage: String?) {}
        })
    }

    /**
     * 获取服务状态
     */
    override fun a() {
        business?.getServeStatus(devId, storageType, object : Business.ResultListener<JSONObject> {
            override fun onSuccess(response: BusinessResponse?, result: JSONObject?, errorMessage: String?) {
                // The raw JSONObject is forwarded for the presenter to parse; any exception while
                // posting becomes a failure message under the same what code.
                try {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(30002, 0, result))
                } catch (e: Exception) {
                    mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(30002, 1))
                }
            }

            override fun onFailure(error: BusinessResponse?, result: JSONObject?, errorMessage: String?) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1(30002, 1))
            }
        })
    }

    /**
     * The API's own onDestroy runs before the reference is dropped, so later requests do nothing.
     */
    override fun onDestroy() {
        if (business != null) {
            business?.onDestroy()
        }
        business = null
    }

    init {
        this.devId = devId
        // The lookup happens only here, so a device added to the cache later is not seen by this
        // instance.
        deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId)
        business = CloudDiskApi()
    }
}
