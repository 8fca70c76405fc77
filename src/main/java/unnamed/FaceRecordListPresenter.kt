/*
 * Loads, renames and deletes face records for the current home through FaceBusiness, and reports
 * each success through resultSuccess with its own code: 100 or 101 for record lists, 102 for a
 * rename and 103 for a delete. Records accumulate across loadRecords calls. offset counts the
 * records received so far and is sent as the start of each page of 30.
 */
package unnamed

import android.content.Context

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean

class FaceRecordListPresenter(context: Context, devId: String, handler: SafeHandler) : CameraDeviceModel(context, devId, handler) {
    private val model = FaceBusiness()
    /**
     * Grows with each successful page and is not cleared here; every report carries the whole
     * accumulated list.
     */
    private var records = mutableListOf<FaceRecordAllBean>()
    /**
     * Advanced only by the number of items parsed successfully.
     */
    private var offset = 0

    fun loadRecords(id: String) {
        model.getFaceRecords(FamilyManager.getInstance().getCurrentHomeId(), id, offset, 30, object : Business.ResultListener<JSONObject> {
            override fun onFailure(response: BusinessResponse?, bizResult: JSONObject?, bizErrorMsg: String?) {
            }

            override fun onSuccess(response: BusinessResponse?, bizResult: JSONObject?, bizErrorMsg: String?) {
                var items: List<FaceRecordAllBean>? = null
                try {
                    // Any exception while parsing leaves items null, so nothing is appended or
                    // reported and offset stays where it was.
                    items = JSONArray.parseArray(bizResult?.getString("datas"), FaceRecordAllBean::class.java)
                    offset += items.size
                } catch (_: Exception) {
                }
                if (items != null) {
                    records.addAll(items)
                    // Code 100 is sent only when offset is a multiple of 30 above 30, such as 60
                    // or 90; an offset of 30 or 45 gives 101.
                    if (offset % 30 == 0 && offset > 30) {
                        resultSuccess(100, records)
                    } else {
                        resultSuccess(101, records)
                    }
                }
            }
        })
    }

    fun renameFace(name: String, id: String) {
        model.renameAcquaintance(FamilyManager.getInstance().getCurrentHomeId(), name, id, object : Business.ResultListener<Boolean> {
            override fun onFailure(response: BusinessResponse?, bizResult: Boolean?, bizErrorMsg: String?) {
            }

            override fun onSuccess(response: BusinessResponse?, bizResult: Boolean?, bizErrorMsg: String?) {
                // The payload is the name that was requested, not the server's Boolean result.
                resultSuccess(102, name)
            }
        })
    }

    fun deleteFaces(faceIds: String) {
        model.deleteFaceRecords(FamilyManager.getInstance().getCurrentHomeId(), faceIds, object : Business.ResultListener<Boolean> {
            override fun onFailure(response: BusinessResponse?, bizResult: Boolean?, bizErrorMsg: String?) {
            }

            override fun onSuccess(response: BusinessResponse?, bizResult: Boolean?, bizErrorMsg: String?) {
                // The payload is always 0, whatever bizResult holds.
                resultSuccess(103, 0)
            }
        })
    }
}
