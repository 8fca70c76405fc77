/*
 * Runs an action on the main thread: directly when already on it, otherwise posted to a lazily
 * created main-looper handler.
 */
package unnamed

import android.os.Handler
import android.os.Looper

private val mHandler by lazy {
    Handler(Looper.getMainLooper())
}

object MainThreadUtils {
@JvmStatic
fun runOnMainThread(action: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        action()
    } else {
        mHandler.post(action)
    }
}
}
