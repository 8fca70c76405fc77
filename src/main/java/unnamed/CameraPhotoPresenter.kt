/*
 * Deletes photo messages through a MessageDeleteModel that reports to this presenter's handler,
 * and closes the view when message 11005 arrives with arg1 equal to 0.
 */
package unnamed

import android.content.Context
import android.os.Message

import com.tuya.smart.android.mvp.presenter.BasePresenter
import com.tuya.smart.ipc.messagecenter.view.ICameraPhotoView

class CameraPhotoPresenter(context: Context, view: ICameraPhotoView) : BasePresenter(context) {
    private var photoModel: MessageDeleteModel? = null
    private var photoView: ICameraPhotoView? = null

    init {
        photoModel = MessageDeleteModel(context, mHandler)
        photoView = view
    }

    /**
     * The ids string is passed to the model as one value without being split or checked.
     */
    fun deletePhotos(ids: String) {
        photoModel?.deleteMessages(ids)
    }

    /**
     * The model is destroyed before the base presenter is torn down.
     */
    override fun onDestroy() {
        photoModel?.onDestroy()
        super.onDestroy()
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            11005 -> if (msg.arg1 == 0) {
                photoView?.finishActivity()
            }
        }
        return super.handleMessage(msg)
    }
}
