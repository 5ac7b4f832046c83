/*
 * Sentinel head of a circular list that always reports itself connected. dumpList walks from next
 * back round to this head and prints only JobNode entries, and toString uses it when debugging is
 * on.
 */
package unnamed

internal class ListHead : LockFreeLinkedListHead(), ConnectionHolder {
    override val isConnected get() = true
    override val connection: ListHead get() = this

    /** Describes the job nodes of this list, for debugging. */
    fun dumpList(marker: String): String {
        var buffer = StringBuilder()
        buffer.append("List{$marker}[")
        var first = true
        var node = next as LockFreeLinkedListNode
        while (node != this) {
            if (node is JobNode) {
                // For example, two job nodes give List{Active}[a, b].
                if (first) first = false else buffer.append(", ")
                buffer.append(node)
            }
            node = node.nextNode
        }
        buffer.append("]")
        return buffer.toString()
    }

    override fun toString() = if (isDebugEnabled()) dumpList("Active") else super.toString()
}
