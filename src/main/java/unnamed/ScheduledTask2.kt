/*
 * Task wrapping a Runnable; run reports to its queue through afterTask even when the block throws.
 */
package unnamed

internal class ScheduledTask2(
    @JvmField val block: Runnable,
    time: Long,
    queue: TaskContext
) : Task(time, queue) {
    override fun run() {
        try {
            block.run()
        } finally {
            queue.afterTask()
        }
    }
    override fun toString(): String = "Task[${simpleNameOf(block)}@${identityHashHex(block)}, $submissionTime, $queue]"
}
