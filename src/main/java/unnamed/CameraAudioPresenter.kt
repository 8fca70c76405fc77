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
    private var playing = false
    private var paused = false

    init {
        audioModel = CloudAudioPlayer(context, devId, mHandler)
        audioView = view
    }

    override fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            10099 -> if (audioUrl != null && encryptKey != null) {
                playAudio(audioUrl!!, encryptKey!!)
            }
            11002 -> if (msg.arg1 == 0) {
                paused = false
                audioView?.b()
            }
            11001 -> if (msg.arg1 == 0) {
                playing = false
                paused = true
                audioView?.a()
            } else {
                paused = false
                audioView?.b()
            }
            11003 -> if (msg.arg1 == 0) {
                playing = false
                paused = true
                audioView?.a()
            }
            10104 -> {
                playing = true
                paused = false
                if (msg.arg1 == 0) {
                    audioModel?.h()
                    audioView?.b()
                } else {
                    audioView?.b()
                }
            }
            11005 -> if (msg.arg1 == 0) {
                audioView?.finishActivity()
            }
            10100 -> {
                @Suppress("UNCHECKED_CAST")
                val data = msg.obj as Map<String, Long>
                audioView?.a(data)
            }
        }
        return super.handleMessage(msg)
    }

    fun setSource(path: String?) {
        audioModel?.b(path ?: return)
    }

    fun startAudio(audioUrl: String, encryptKey: String) {
        if (playing) {
            playAudio(audioUrl, encryptKey)
        } else if (paused) {
            resumeAudio()
        } else {
            pauseAudio()
        }
    }

    fun playAt(progress: Int) {
        if (audioUrl != null && encryptKey != null) {
            audioModel?.a(audioUrl!!, encryptKey!!, progress)
        }
    }

    fun playAudio(audioUrl: String, encryptKey: String) {
        audioModel?.a(audioUrl, encryptKey)
    }

    fun pauseAudio() {
        audioModel?.f()
    }

    fun resumeAudio() {
        audioModel?.e()
    }

    fun releaseAudio() {
        audioModel?.g()
    }

    override fun onResume() {
        audioModel?.c()
    }

    override fun onPause() {
        audioModel?.d()
        resumeAudio()
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseAudio()
        audioModel?.onDestroy()
    }
}
