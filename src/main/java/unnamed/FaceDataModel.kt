/*
 * Issues the face-recognition requests for one camera through a FaceBusiness instance. It reports
 * each successful reply by calling resultSuccess with a numeric code that FaceDetectPresenter's
 * handleMessage switches on: 100 for the unconfirmed count, 101 or 106 for the face list, 102 for
 * service status, 105 when a merge is done and 104 after a delete. Every request is asynchronous,
 * so callers must not expect a result on return. Failure callbacks post nothing, so the caller
 * never hears back, and only deleteFaces logs its failure. faceList is the only state kept between
 * calls.
 */
package unnamed

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.ipc.recognition.bean.AquaintanceFaceBean
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean

class FaceDataModel(
    context: Context,
    devId: String,
    handler: SafeHandler
) : CameraDeviceModel(context, devId, handler) {

    private val business = FaceBusiness()
    /**
     * Cleared and refilled on every successful loadFaces, so it holds only the latest server list;
     * this same instance is what gets passed to resultSuccess each time.
     */
    private val faceList = ArrayList<FaceItem>()

    /**
     * type only picks the reply code: 0 posts 101, which FaceDetectPresenter shows as its initial
     * known-face list, and any other value (it passes 1) posts 106, which it shows as a refresh.
     */
    fun loadFaces(type: Int) {
        val homeId = FamilyManager.getInstance().currentHomeId
        business.getAcquaintanceFaces(
            0,
            homeId,
            object : Business.ResultListener<ArrayList<AquaintanceFaceBean>> {
                override fun onSuccess(
                    response: BusinessResponse?,
                    result: ArrayList<AquaintanceFaceBean>?,
                    error: String?
                ) {
                    faceList.clear()
                    // A null result leaves the list empty, and an empty list is still posted.
                    result?.let { list ->
                        for (bean in list) {
                            faceList.add(toFaceBean(bean))
                        }
                    }
                    if (type == 0) {
                        resultSuccess(101, faceList)
                    } else {
                        resultSuccess(106, faceList)
                    }
                }

                override fun onFailure(
                    response: BusinessResponse?,
                    result: ArrayList<AquaintanceFaceBean>?,
                    error: String?
                ) {
                }
            }
        )
    }

    fun loadFaceCount() {
        val homeId = FamilyManager.getInstance().currentHomeId
        business.getUnconfirmedCount(
            homeId,
            object : Business.ResultListener<JSONObject> {
                override fun onSuccess(
                    response: BusinessResponse?,
                    result: JSONObject?,
                    error: String?
                ) {
                    // getInteger returns null when the key is absent; then, as with a null result,
                    // nothing is posted.
                    val count = result?.getInteger("count")
                    if (count != null) {
                        resultSuccess(100, count)
                    }
                }

                override fun onFailure(
                    response: BusinessResponse?,
                    result: JSONObject?,
                    error: String?
                ) {
                }
            }
        )
    }

    fun loadServiceStatus() {
        business.getFaceServiceStatus(
            device.devId,
            object : Business.ResultListener<FaceServiceStatueBean> {
                override fun onSuccess(
                    response: BusinessResponse?,
                    result: FaceServiceStatueBean?,
                    error: String?
                ) {
                    // The bean is forwarded as it is, even when null.
                    resultSuccess(102, result)
                }

                override fun onFailure(
                    response: BusinessResponse?,
                    result: FaceServiceStatueBean?,
                    error: String?
                ) {
                }
            }
        )
    }

    /**
     * faceIds is a bracketed, comma-separated id string such as "[a,c]", built by the presenters'
     * join helpers; the Boolean result is not inspected, so any success posts 105 with a
     * placeholder 0.
     */
    fun addFaces(faceIds: String) {
        business.mergeAcquaintanceFaces(
            FamilyManager.getInstance().currentHomeId,
            faceIds,
            object : Business.ResultListener<Boolean> {
                override fun onSuccess(
                    response: BusinessResponse?,
                    result: Boolean?,
                    error: String?
                ) {
                    resultSuccess(105, 0)
                }

                override fun onFailure(
                    response: BusinessResponse?,
                    result: Boolean?,
                    error: String?
                ) {
                }
            }
        )
    }

    fun deleteFaces(faceIds: String) {
        business.deleteAcquaintanceFaces(
            FamilyManager.getInstance().currentHomeId,
            faceIds,
            object : Business.ResultListener<Boolean> {
                override fun onSuccess(
                    response: BusinessResponse?,
                    result: Boolean?,
                    error: String?
                ) {
                    L.i("deleteFace","Success")
                    // Posts 104 with a placeholder 0, and again the Boolean result is ignored.
                    resultSuccess(104, 0)
                }

                override fun onFailure(
                    response: BusinessResponse?,
                    result: Boolean?,
                    error: String?
                ) {
                    L.i("deleteFace","Failed")
                }
            }
        )
    }

    /**
     * Copies the bean's fields in order and starts every face in SelectState.UNDERMINED.
     */
    private fun toFaceBean(bean: AquaintanceFaceBean): FaceItem {
        return FaceItem(
            bean.name,
            bean.path,
            FaceItem.SelectState.UNDERMINED,
            bean.id,
            bean.type,
            bean.encryption
        )
    }
}
