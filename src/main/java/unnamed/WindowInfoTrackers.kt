/*
 * Wraps WindowInfoTracker companion calls as JVM static methods, so Java callers can get a
 * tracker, swap the decorator used to build trackers, or restore the default.
 */
package unnamed

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.window.layout.WindowInfoTracker
import androidx.window.layout.WindowInfoTrackerDecorator

/**
 * Static access to the [WindowInfoTracker] companion functions.
 */
object WindowInfoTrackers {
    /**
     * Returns the [WindowInfoTracker] for the given [context].
     */
    @JvmStatic
    fun getOrCreateTracker(context: Context): WindowInfoTracker {
        return WindowInfoTracker.Companion.getOrCreate(
            context
        )
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun overrideDecorator(decorator: WindowInfoTrackerDecorator) {
        WindowInfoTracker.Companion.overrideDecorator(decorator)
    }

    @JvmStatic
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun reset() {
        // Undoes overrideDecorator, so trackers obtained afterwards use the default decorator
        // again.
        WindowInfoTracker.Companion.reset()
    }
}
