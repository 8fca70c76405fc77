/*
 * Wraps a cloud video player for one device. Construction creates the player and its cloud device,
 * and reports the result of that setup to the shared handler as a coded message. Message removal
 * goes through the business object and is reported the same way, for a subclass or presenter to
 * handle. Subclasses reach the player and the media state and index through the protected
 * accessors. registerListener and unregisterListener attach and detach this object as the player's
 * P2P camera listener. onDestroy tears down the player and then the business object.
 */
package unnamed

import android.content.Context
import com.tuya.smart.android.common.utils.SafeHandler
import com.tuya.smart.android.mvp.model.BaseModel
import com.tuya.smart.android.network.Business
import com.tuya.smart.android.network.http.BusinessResponse
import com.tuya.smart.camera.camerasdk.typlayer.callback.OnP2PCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.ipccamerasdk.msgvideo.ITYCloudVideo
import com.tuya.smart.camera.ipccamerasdk.msgvideo.TYCloudVideoPlayer
import com.tuya.smart.ipc.messagecenter.model.IMediaPlayerModel

abstract class CloudVideoPlayerModel (context: Context?, devId: String, handler: SafeHandler?): BaseModel(context, handler), OnP2PCameraListener, IMediaPlayerModel {

    private var cloudVideo: ITYCloudVideo? = null
    private var mediaState: Int = 0
    private var mediaIndex: Int = 0
    private var businessModel: CameraMessageBusiness? = null
    private var devId: String? = null;



    /**
     * Kotlin runs property initializers in declaration order before this block, so the values set
     * here, including the player created by initCloudDevice, are not overwritten by the field
     * defaults above.
     */
    init {
        this.businessModel = CameraMessageBusiness()
        this.devId = devId
        initCloudDevice(devId)
    }


    protected fun getCloudVideo() = cloudVideo

    protected fun setMediaState(state: Int) {
        this.mediaState = state
    }

    protected fun getMediaState() = mediaState

    protected fun setMediaIndex(index: Int) {
        this.mediaIndex = index
    }

    /**
     * Each call replaces any existing player with a new one. On success the callback posts message
     * 10099 with arg1 0 and the returned data. On failure it posts 10099 with arg1 1 and the error
     * code, so the receiver must check arg1 before casting obj.
     */
    fun initCloudDevice(devId: String) {
        cloudVideo = TYCloudVideoPlayer()
        cloudVideo!!.createCloudDevice(ServiceLocator.getApplication().cacheDir.path, devId, object :
            OperationDelegateCallBack {
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(10099, 0, data))
            }

            override fun onFailure(sessionId: Int, requestId: Int, errorCode: Int) {
                mHandler.sendMessage(MessageFactory.obtainMessageWithArg1AndObj(10099, 1, errorCode))
            }

        })
    }

    /**
     * Does nothing while the player is null.
     */
    open fun registerListener() {
        if (cloudVideo != null) {
            cloudVideo!!.registorOnP2PCameraListener(this)
        }

    }

    open fun unregisterListener() {
        if (cloudVideo != null) {
            cloudVideo!!.removeOnDelegateP2PCameraListener()
        }

    }

    override fun onDestroy() {
        if (cloudVideo != null) {
            cloudVideo!!.deinitCloudVideo()
        }

        businessModel!!.onDestroy()

    }


    /**
     * The id string is passed through unchanged. Both callbacks post message 11005, with arg1 0
     * for success and 1 for failure, and neither passes on the returned Boolean or the error
     * message.
     */
    fun removeVideos(ids: String) {
        businessModel!!.removeMessages(ids, object : Business.ResultListener<Boolean> {
            override fun onFailure(
                businessResponse: BusinessResponse?,
                aBoolean: Boolean?,
                errorMsg: String?
            ) {
                mHandler.sendMessage(
                    MessageFactory.obtainMessageWithArg1(
                        11005,
                        1
                    )
                )
            }

            override fun onSuccess(
                businessResponse: BusinessResponse?,
                aBoolean: Boolean?,
                errorMsg: String?
            ) {
                mHandler.sendMessage(
                    MessageFactory.obtainMessageWithArg1(
                        11005,
                        0
                    )
                )
            }
        })

    }
}
