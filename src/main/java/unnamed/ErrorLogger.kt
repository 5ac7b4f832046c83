package unnamed

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's log: errors and named events go to every planted [Tree] (crash reporting and
 * analytics).
 */
object ErrorLogger {

    /**
     * Receives every error and event; the tag of an event is its name.
     */
    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String, throwable: Throwable?)
    }

    /**
     * A named event; [log], [tag] and [position] each send it with the given value.
     */
    class Event(private val name: String) {
        fun log(value: String?) = dispatch(Log.INFO, name, value.orEmpty(), null)

        fun tag(value: String?) = log(value)

        fun position(value: String?) = log(value)
    }

    private val trees = CopyOnWriteArrayList<Tree>()

    fun plant(tree: Tree) {
        trees.add(tree)
    }

    fun tag(name: String): Event = Event(name)

    fun event(name: String): Event = Event(name)

    fun log(throwable: Throwable) =
        dispatch(Log.ERROR, null, throwable.message.orEmpty(), throwable)

    fun logError(throwable: Throwable) = log(throwable)

    fun logException(throwable: Throwable) = log(throwable)

    fun report(throwable: Throwable) = log(throwable)

    private fun dispatch(priority: Int, tag: String?, message: String, throwable: Throwable?) {
        trees.forEach { it.log(priority, tag, message, throwable) }
    }
}
