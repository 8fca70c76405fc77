/*
 * Starts gateway sub-device activation with a timeout of 120. Each device that succeeds is wrapped
 * in a scan config bean and shown once per id, at a random on-screen rect that avoids rects
 * already in use. The view receives the bean, the rect and the running count. Every success is
 * also added to the device cache, including repeats, while errors and step reports are ignored.
 * stopActivator and onDestroy reach only the activator from the latest startActivator call.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.deviceconfig.base.bean.DeviceScanConfigBean
import com.tuya.smart.deviceconfig.sub.activity.kotlin.search.Contract
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.builder.TuyaGwSubDevActivatorBuilder
import com.tuya.smart.sdk.api.ITuyaActivator
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener
import com.tuya.smart.sdk.bean.DeviceBean
import java.util.Random

class SubDeviceScanPresenter(
    private val mView: Contract.View,
    private val mContext: Context
) : BasePresenter(), Contract.Presenter {

    /**
     * Replaced on each start, so an earlier activator is no longer reachable for stop or destroy.
     */
    private var activator: ITuyaActivator? = null
    /**
     * One entry per shown device, null when no free spot was found, so its size is the count
     * passed to the view.
     */
    private val scannedRects = ArrayList<Rect?>()
    /**
     * Keyed by device id, so repeated success callbacks for one device show it only once.
     */
    private val configs = HashMap<String, DeviceScanConfigBean>()

    override fun stopActivator() {
        activator?.stop()
    }

    override fun startActivator(gatewayId: String) {
        val builder = TuyaGwSubDevActivatorBuilder()
            .setDevId(gatewayId)
            .setTimeOut(120)
            .setListener(object : ITuyaSmartActivatorListener {
                override fun onActiveSuccess(deviceBean: DeviceBean?) {
                    if (deviceBean == null) return
                    val id = deviceBean.devId
                    if (!configs.containsKey(id)) {
                        configs[id] = DeviceScanConfigBean().apply {
                            deviceType = 8
                            deviceConfigId = deviceBean.devId
                            deviceConfigName = deviceBean.name
                            deviceConfigIcon = deviceBean.iconUrl
                            this.deviceBean = deviceBean
                        }.also {
                            showScanResult(it)
                        }
                    }
                    // Runs for every success, even when the device was already shown.
                    ConfigDeviceCache.getInstance().addDevice(deviceBean)
                }

                override fun onError(errorCode: String, errorMsg: String) {

                }

                override fun onStep(step: String, data: Any) {

                }
            })
        activator = TuyaHomeSdk.getActivatorInstance()
            .newTuyaGwActivator()
            .newSubDevActivator(builder)
        activator?.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        activator?.onDestroy()
    }

    private fun showScanResult(bean: DeviceScanConfigBean) {
        // The rect may be null, and it is still added so the count keeps rising.
        val rect = findFreeRect()
        scannedRects.add(rect)
        mView.showScanResult(bean, rect, scannedRects.size)
    }

    // Retries random positions, up to a limit, until one does not overlap an existing rect
    private fun findFreeRect(): Rect? {
        // Example: the first candidate is attempt 1, and if it and the next 99 all overlap, the
        // search gives up with null.
        var rect = randomRect()
        var attempts = 1
        while (rect != null && overlapsExisting(rect)) {
            if (attempts++ >= 100) return null
            rect = randomRect()
        }
        return rect
    }

    private fun randomRect(): Rect? {
        // No rect for a non-activity context, or once 8 entries exist, null entries included.
        if (mContext !is Activity || scannedRects.size >= 8) return null
        // The bound subtracts the rect's 60 dp width so the rect stays within the screen width,
        // and it must stay positive for nextInt.
        val left = Random().nextInt(
            DensityUtils2.getScreenWidth(mContext) - mContext.dpToPx(60f)
        )
        // Top falls within the first 214 dp, and each rect is 60 by 86 in the same units.
        val top = Random().nextInt(mContext.dpToPx(214))
        return Rect(
            left,
            top,
            mContext.dpToPx(60) + left,
            mContext.dpToPx(86) + top
        )
    }

    private fun overlapsExisting(rect: Rect): Boolean {
        // Rect.intersect shrinks the candidate to the overlap when it returns true, which does no
        // harm because an overlapping candidate is thrown away.
        scannedRects.forEach { if (it != null && rect.intersect(it)) return true }
        return false
    }

    companion object
}
