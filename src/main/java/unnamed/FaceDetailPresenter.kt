/*
 * Presents the record history of one recognised face. It asks FaceRecordListPresenter for the
 * face's records, groups the returned records into per-date catalog sections for IFaceDetailView,
 * and forwards rename and delete requests. Both helper models are built with this presenter's
 * mHandler, so their replies arrive in handleMessage and share one space of message codes. The
 * name property must be set before openRecordDetail, because it is copied into the launched
 * intent.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Message
import android.text.TextUtils
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.ipc.recognition.activity.FaceRecordDetailActivity
import com.tuya.smart.ipc.recognition.bean.FaceDetailCatalogBean
import com.tuya.smart.ipc.recognition.bean.FaceRecordAllBean
import com.tuya.smart.ipc.recognition.view.IFaceDetailView

class FaceDetailPresenter(
    context: Context,
    private val view: IFaceDetailView,
    private val devId: String,
    private val bean: FaceItem
) : BasePresenter() {

    private val recordListPresenter = FaceRecordListPresenter(context, devId, mHandler)
    private val faceDataModel = FaceDataModel(context, devId, mHandler)
    var name = ""

    override fun handleMessage(msg: Message?): Boolean {
        // msg may be null, in which case no branch matches and it goes straight to the superclass;
        // 100 and 101 differ only in the view call, with 100 shown as more records and 101 as the
        // record list.
        when (msg?.what) {
            100 -> {
                val result = msg.obj as Result<*>
                if (result.obj is MutableList<*>) {
                    // filterIsInstance drops any element that is not a FaceRecordAllBean instead
                    // of failing on it.
                    val list = (result.obj as MutableList<*>).filterIsInstance<FaceRecordAllBean>()
                    view.showMoreRecordCatalog(buildCatalog(CollectionUtils2.toList(list)))
                }
            }

            101 -> {
                val result = msg.obj as Result<*>
                if (result.obj is MutableList<*>) {
                    val list = (result.obj as MutableList<*>).filterIsInstance<FaceRecordAllBean>()
                    view.showRecordCatalog(buildCatalog(CollectionUtils2.toList(list)))
                }
            }

            102 -> {
                val result = msg.obj as Result<*>
                view.onRenamed(result.obj as String)
            }
        }
        return super.handleMessage(msg)
    }

    fun loadFaceRecords() {
        recordListPresenter.loadRecords(bean.id)
    }

    /**
     * Groups only adjacent records that share a date, so the input should be ordered by time:
     * dates A, A, B, A give three sections (A with 2, B with 1, A with 1), not two.
     */
    private fun buildCatalog(list: List<FaceRecordAllBean>): List<FaceDetailCatalogBean> {
        if (list.isEmpty()) {
            return ArrayList()
        }
        var currentDate = formatDate(list[0].createTime)
        val catalog = ArrayList<FaceDetailCatalogBean>()
        var currentList = ArrayList<FaceRecordAllBean>()

        for (i in list.indices) {
            val itemDate = formatDate(list[i].createTime)
            if (TextUtils.equals(currentDate, itemDate)) {
                currentList.add(list[i])
            } else {
                if (currentList.size > 0) {
                    catalog.add(FaceDetailCatalogBean(currentList, currentDate))
                }
                currentList = ArrayList()
                currentDate = formatDate(list[i].createTime)
                currentList.add(list[i])
            }
        }

        if (currentList.size > 0) {
            catalog.add(FaceDetailCatalogBean(currentList, currentDate))
        }

        return catalog
    }

    private fun formatDate(alarmTs: Int): String {
        val time = DecryptImageUtils.formatTimestamp(alarmTs)
        // Keeps the first 10 characters of the formatted time, which become the section key and
        // label; a formatted string shorter than that would throw.
        val dateIndex = 10
        return time.substring(0, dateIndex)
    }

    fun deleteRecord(id: String) {
        // Wraps the single id in brackets to match the format joinIds produces; unlike
        // deleteSelected, it goes through FaceDataModel.
        faceDataModel.deleteFaces("[$id]")
    }

    fun openRecordDetail(activity: Activity, bean: FaceRecordAllBean?, index: Int) {
        if (bean == null) {
            return
        }
        val intent = Intent(activity, FaceRecordDetailActivity::class.java).apply {
            putExtra("bean", bean)
            putExtra("name", name)
        }
        ActivityNavigator.startActivity(activity, intent, 0, false)
    }

    fun renameFace(name: String, id: String) {
        recordListPresenter.renameFace(name, id)
    }

    fun deleteSelected(deleteSelected: List<FaceRecordAllBean>) {
        val ids = joinIds(deleteSelected)
        recordListPresenter.deleteFaces(ids)
    }

    /**
     * length is 1 only while nothing but '[' has been written, so the first id goes in without a
     * comma: ids a, b, c give "[a,b,c]", and an empty list gives "[]".
     */
    private fun joinIds(list: List<FaceRecordAllBean>): String {
        return buildString {
            append('[')
            list.forEach { item ->
                if (length == 1) {
                    append(item.id)
                } else {
                    append(',')
                    append(item.id)
                }
            }
            append(']')
        }
    }
}
