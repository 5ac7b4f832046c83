/*
 * Writes log lines to Android's Log at info or warning priority, but only when the shared level
 * threshold in the companion allows it. The threshold and the last tag and message are companion
 * fields, so all instances share them. Each public call builds its text with formatMessage and
 * then passes it to logInfo or logWarning, which check the threshold again before writing.
 */
package unnamed

import android.util.Log

class AppLogger(
    private val tag: String
) {

    companion object {

        /**
         * The threshold shared by all loggers. With the default 3, isLoggable(0), isLoggable(1)
         * and isLoggable(2) are all false, so verbose, info and warning write nothing.
         */
        var level = 3

        // Last logged message and its tag
        var lastTag: String? = null
        var lastMessage: String? = null

        fun create(tag: String): AppLogger {
            return AppLogger(tag)
        }
    }

    fun isLoggable(level: Int): Boolean {
        // A call's priority passes when it is at least the threshold. With level 1, info (1) and
        // warning (2) pass, but verbose (0) does not.
        return Companion.level <= level
    }

    fun verbose(vararg args: Any?) {
        // Formats at priority 0 but writes through logInfo, which needs priority 1 to pass. So
        // output appears only when the threshold is 0 or lower.
        logInfo(formatMessage(0, *args))
    }

    fun info(vararg args: Any?) {
        logInfo(formatMessage(1, *args))
    }

    fun warning(vararg args: Any?) {
        logWarning(formatMessage(2, *args))
    }

    fun formatMessage(level: Int, vararg args: Any?): String {
        return if (isLoggable(level)) {
            args.joinToString(" ")
        } else {
            ""
        }
    }

    fun logInfo(args: String) {
        if (isLoggable(1)) {
            Log.i(tag, args)
            // These are updated only after a line was actually written. Suppressed calls leave the
            // previous values.
            lastMessage = args;
            lastTag = tag;
        }
    }

    fun logWarning(message: String) {
        if (isLoggable(2)) {
            Log.w(tag, message)
            lastMessage = message;
            lastTag = tag;
        }
    }


}
