/*
 * Backs the face-recognition screen for one camera. FaceDataModel supplies known faces, the
 * unconfirmed count and service status, and performs merges and deletes; CameraAiModel holds the
 * recognition switch; CameraFaceServiceModel starts the add-face service flow. All three models
 * are built with this presenter's mHandler, and handleMessage turns their coded replies into
 * IFaceDetectView calls. Only code 3102 carries a bare String rather than a Result.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.os.Message
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.ipc.recognition.R
import com.tuya.smart.ipc.recognition.activity.FaceRecognitionAddFaceActivity
import com.tuya.smart.ipc.recognition.bean.FaceServiceStatueBean
import com.tuya.smart.ipc.recognition.view.IFaceDetectView
import java.util.Locale

class FaceDetectPresenter(
    private val context: Context,
    private val activity: Activity,
    private val view: IFaceDetectView,
    deviceId: String
) : BasePresenter() {

    private val cameraModel = CameraAiModel(context, mHandler, deviceId)
    private val addFaceModel = CameraFaceServiceModel(context, deviceId, mHandler)
    private val faceModel = FaceDataModel(context, deviceId, mHandler)

    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            100 -> {
                val result = msg.obj as Result<*>
                showFaceCount(result.obj as Int)
            }

            101 -> {
                val result = msg.obj as Result<*>
                view.showKnownFaces(result.obj as MutableList<FaceItem>)
            }

            102 -> {
                val result = msg.obj as Result<*>
                view.showServiceStatus(result.obj as FaceServiceStatueBean)
            }

            // Shows the success dialog and starts a DismissTimer, which closes it about 2000 ms
            // later; the 1000 ms ticks do nothing.
            105 -> {
                val dialog = AddFaceSuccessDialog(activity, R.style.face_detect_dialog)
                val timer = DismissTimer(2000, 1000, dialog)
                dialog.show()
                timer.start()
                view.onMergeSuccess()
            }

            106 -> {
                val result = msg.obj as Result<*>
                view.showRefreshedFaces(result.obj as MutableList<FaceItem>)
            }

            // Appends query parameters to the received URL and opens it as a scheme; deviceUuid
            // fills both instanceId and deviceId, and lang is the language code of the default
            // locale.
            3102 -> {
                val url = msg.obj as String
                val locale: Locale = Locale.getDefault()
                val sb = StringBuilder()
                sb.append(url)
                sb.append("?instanceId=").append(addFaceModel.deviceUuid)
                sb.append("&deviceId=").append(addFaceModel.deviceUuid)
                sb.append("&lang=").append(locale.language)
                sb.append("&serveType=ai_vision")
                sb.append("&homeId=").append(FamilyManager.getInstance().currentHomeId)
                SchemeNavigator.openScheme(ServiceLocator.getContext(), sb.toString())
            }
        }
        return super.handleMessage(msg)
    }

    fun openAddFace(activity: Activity) {
        val intent = Intent(activity, FaceRecognitionAddFaceActivity::class.java)
        // Request code 200 identifies this launch when its result comes back to the activity.
        ActivityNavigator.startActivityForResult(activity, intent, 200, 0, false)
    }

    private fun showFaceCount(count: Int) {
        view.showUnconfirmedCount(count)
    }

    /**
     * Both this and refreshFaces go through FaceDataModel.loadFaces: 0 comes back as 101 and
     * reaches showKnownFaces, while 1 comes back as 106 and reaches showRefreshedFaces.
     */
    fun loadFaces() {
        faceModel.loadFaces(0)
    }

    fun refreshFaces() {
        faceModel.loadFaces(1)
    }

    fun loadFaceCount() {
        faceModel.loadFaceCount()
    }

    fun getRecognitionState(): CameraAiModel.AiMode {
        return cameraModel.aiMode
    }

    fun loadServiceStatus() {
        faceModel.loadServiceStatus()
    }

    fun startAddFace() {
        addFaceModel.queryServiceStatus()
    }

    fun isDetecting(): Boolean {
        return cameraModel.isAiEnabled()
    }

    fun setDetecting(detecting: Boolean) {
        cameraModel.setAiEnabled(detecting)
    }

    /**
     * The view is updated at once with the unselected faces, without waiting for the delete reply;
     * a failed delete is only logged, so the view can show fewer faces than the server still has.
     */
    fun removeFaces(list: List<FaceItem>) {
        faceModel.deleteFaces(joinSelectedIds(list))
        val result = ArrayList<FaceItem>()
        list.forEach { item ->
            if (!item.isSelected) {
                result += item
            }
        }
        view.showRemainingFaces(result)
    }

    fun submitFaces(list: List<FaceItem>) {
        val faces = joinSelectedIds(list)
        faceModel.addFaces(faces)
    }

    /**
     * Only selected items are written, and length equals 1 while just '[' is present, so no
     * leading comma appears: selecting a and c out of a, b, c gives "[a,c]", and with nothing
     * selected "[]" is still sent.
     */
    private fun joinSelectedIds(list: List<FaceItem>): String {
        return buildString {
            append('[')
            list.forEach { item ->
                if (item.isSelected) {
                    if (length == 1) {
                        append(item.id)
                    } else {
                        append(',')
                        append(item.id)
                    }
                }
            }
            append(']')
        }
    }

    /**
     * Only onFinish acts, dismissing the dialog once millisInFuture has passed.
     */
    inner class DismissTimer(
        millisInFuture: Long,
        countDownInterval: Long,
        private val alertDialog: android.app.AlertDialog
    ) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
        }

        override fun onFinish() {
            alertDialog.dismiss()
        }
    }
}
