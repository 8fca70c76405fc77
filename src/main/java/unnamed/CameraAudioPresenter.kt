/*
 * Plays one encrypted cloud audio clip for a device and mirrors the player's state onto a view.
 * The constructor builds a CloudAudioPlayer wired to this presenter's handler, so the player's
 * reports come back through handleMessage. handleMessage updates the playing and paused flags and
 * calls the view. startAudio reads those flags to choose between pause, resume and a fresh start.
 * The lifecycle hooks start and stop the model's listening, pause on onPause, and stop and then
 * destroy the model on onDestroy.
 */
package unnamed

import android.content.Context
import android.os.Message

import com.tuya.smart.ipc.messagecenter.model.ICameraAudioModel
import com.tuya.smart.ipc.messagecenter.view.ICameraAudioView

class CameraAudioPresenter(context: Context, devId: String, view: ICameraAudioView, url: String, encryptKey: String) : ContextPresenter(context) {
    private var audioModel: ICameraAudioModel? = null
    private var audioView: ICameraAudioView? = null
    private var audioUrl: String? = url
    private var encryptKey: String? = encryptKey
    /**
     * Both flags are set only from handler messages, never by the calls that request playback, so
     * they change only once the player reports back.
     */
    private var playing = false
    private var paused = false

    init {
        audioModel = CloudAudioPlayer(context, devId, mHandler)
        audioView = view
    }

    /**
     * Each branch keys off msg.what, and most also require msg.arg1 == 0; after the branch the
     * message is always passed on to the superclass.
     */
    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            // Replays the URL and key given to the constructor, and does nothing if either is
            // null.
            10099 -> if (audioUrl != null && encryptKey != null) {
                playAudio(audioUrl!!, encryptKey!!)
            }
            11002 -> if (msg.arg1 == 0) {
                playing = true
                paused = false
                audioView?.showPlaying()
            }
            // With arg1 == 0 the state becomes stopped; with any other arg1, paused is cleared but
            // playing is left as it was, and the view still shows playing.
            11001 -> if (msg.arg1 == 0) {
                playing = false
                paused = true
                audioView?.showStopped()
            } else {
                paused = false
                audioView?.showPlaying()
            }
            11003 -> if (msg.arg1 == 0) {
                playing = false
                paused = true
                audioView?.showStopped()
            }
            // Both outcomes mark the state as playing; only arg1 == 0 also starts progress
            // reporting.
            10104 -> {
                playing = true
                paused = false
                if (msg.arg1 == 0) {
                    audioModel?.startProgressReport()
                    audioView?.showPlaying()
                } else {
                    audioView?.showPlaying()
                }
            }
            11005 -> if (msg.arg1 == 0) {
                audioView?.finishActivity()
            }
            // The cast fails here only if obj is not a Map; its key and value types are not
            // checked.
            10100 -> {
                @Suppress("UNCHECKED_CAST")
                val data = msg.obj as Map<String, Long>
                audioView?.showProgress(data)
            }
        }
        return super.handleMessage(msg)
    }

    /**
     * A null path returns early through the elvis operator, so the model keeps its current source.
     */
    fun setSource(path: String?) {
        audioModel?.setSource(path ?: return)
    }

    /**
     * For example, the first call with both flags false plays the clip; after a 11002 message with
     * arg1 0 sets playing, the next call pauses instead.
     */
    fun startAudio(audioUrl: String, encryptKey: String) {
        if (playing) {
            pauseAudio()
        } else if (paused) {
            resumeAudio()
        } else {
            playAudio(audioUrl, encryptKey)
        }
    }

    /**
     * Seeks using the URL and key from the constructor, not the ones passed to startAudio;
     * progress goes to the model unchanged.
     */
    fun playAt(progress: Int) {
        if (audioUrl != null && encryptKey != null) {
            audioModel?.playAudioFrom(audioUrl!!, encryptKey!!, progress)
        }
    }

    fun playAudio(audioUrl: String, encryptKey: String) {
        audioModel?.playAudio(audioUrl, encryptKey)
    }

    fun pauseAudio() {
        audioModel?.pauseAudio()
    }

    fun resumeAudio() {
        audioModel?.resumeAudio()
    }

    fun releaseAudio() {
        audioModel?.stopAudio()
    }

    override fun onResume() {
        audioModel?.startListening()
    }

    /**
     * Listening stops before the pause request is sent.
     */
    override fun onPause() {
        audioModel?.stopListening()
        pauseAudio()
    }

    /**
     * super.onDestroy runs first, so the model is stopped and destroyed last.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseAudio()
        audioModel?.onDestroy()
    }
}
