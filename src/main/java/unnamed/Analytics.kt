package unnamed

import android.content.Context
import com.umeng.analytics.MobclickAgent

/**
 * Usage events, sent to Umeng: Analytics.event(id).send(label).
 */
object Analytics {
    private var context: Context? = null

    /** Keeps the application context the events are sent with. */
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun event(eventId: String) = Event(eventId)

    class Event(private val eventId: String) {
        /** Sends the event with [label]; before init there is nowhere to send it. */
        fun send(label: String) {
            context?.let { MobclickAgent.onEvent(it, eventId, label) }
        }
    }
}
