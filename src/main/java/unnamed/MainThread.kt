/*
 * Runs a block on the main thread: directly when already on the main looper, otherwise posted to
 * the shared handler so it runs later.
 */
package unnamed

import android.os.Handler
import android.os.Looper

object MainThread {
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The same as [mainHandler].
     */
    val handler: Handler
        get() = mainHandler

    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block.invoke()
        } else {
            mainHandler.post { block.invoke() }
        }
    }
}
