package unnamed

import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean

/**
 * Classifies a camera message by the kind of attachment it carries.
 */
object CameraMessageClassifier {

    /**
     * Checks run in this order, so a message with both videos and pictures yields 100; 103 means
     * no attachments at all.
     */
    fun classify(bean: CameraMessageBean): Int = when {
        !bean.attachVideos.isNullOrEmpty() -> 100
        !bean.attachAudios.isNullOrEmpty() -> 101
        !bean.attachPics.isNullOrEmpty()   -> 102
        else -> 103
    }
}
