/*
 * Forwards a message to the application object if it implements MessageListener; otherwise nothing
 * happens.
 */
package unnamed

import android.content.Context

object ApplicationNotifier {
    fun dispatch(context: Context, message: String) {
        val listener = context.applicationContext as? MessageListener
        listener?.onMessage(message)
    }

    interface MessageListener {
        fun onMessage(message: String)
    }
}
