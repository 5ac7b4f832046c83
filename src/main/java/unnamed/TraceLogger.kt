/*
 * Formats task and queue log lines and durations for TaskRunner's logger.
 */
package unnamed

fun logMessage(task: Task, queue: TaskQueue, message: String) {
    writeLog(task, queue, message)
}

/**
 * l is in nanoseconds and is rounded half away from zero to s, ms or µs, then padded to six
 * characters: 1_500_000 gives "  2 ms".
 */
fun formatDuration(l: Long): String {
    val s = when {
        l <= -999_500_000L -> ((l - 500_000_000) / 1_000_000_000).toString() + " s "
        l <= -999_500L -> ((l - 500_000) / 1_000_000).toString() + " ms"
        l <= 0L -> ((l - 500) / 1_000).toString() + " \u00b5s"

        l >= 999_500_000L -> ((l + 500_000_000) / 1_000_000_000).toString() + " s "
        l >= 999_500L -> ((l + 500_000) / 1_000_000).toString() + " ms"
        else -> ((l + 500) / 1_000).toString() + " \u00b5s"
    }
    return "%6s".format(s)
}

/**
 * The message is padded on the right to 22 characters so task names line up.
 */
fun writeLog(task: Task, queue: TaskQueue, message: String) {
    TaskRunner.logger.fine(
        "${queue.name} ${"%-22s".format(message)}: ${task.name}"
    )
}
