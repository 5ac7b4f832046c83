/*
 * Declares named marker symbols and a saturating millisecond-to-nanosecond conversion.
 */
package unnamed

internal val CLOSED_EMPTY = Symbol("CLOSED_EMPTY")

/**
 * 表示任务已被移除的符号.
 */
internal val removedTaskSentinel = Symbol("REMOVED_TASK")

private const val MS_TO_NS = 1_000_000L

/** 将毫秒数转换为纳秒数, 溢出时返回 [Long.MAX_VALUE]. */
internal fun Long.millisToNanos(): Long {
    // Zero and negative inputs give 0. For example, 5 gives 5_000_000, and any value from
    // Long.MAX_VALUE / 1_000_000 up gives Long.MAX_VALUE.
    return if (this > 0) {
        if (this >= Long.MAX_VALUE / MS_TO_NS) Long.MAX_VALUE
        else this * MS_TO_NS
    } else {
        0L
    }
}
