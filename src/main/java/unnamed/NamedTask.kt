/*
 * Scheduled task that runs the given action once per runTask call and then returns -1.
 */
package unnamed

class NamedTask(
    val taskName: String,
    val isRepeatable: Boolean,
    val action: () -> Unit
) : ScheduledTask(taskName, isRepeatable) {

    override fun runTask(): Long {
        action()
        return -1
    }

}
