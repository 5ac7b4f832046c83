/*
 * Wraps a ListHead as a ConnectionHolder that always reports itself as not connected. When
 * debugging is enabled, it prints the list labelled "New".
 */
package unnamed

class ResourceWrapper(
    private val delegate: ListHead
) : ConnectionHolder {

    override fun getConnection(): ListHead {
        return delegate
    }

    override fun isConnected(): Boolean {
        return false
    }

    override fun toString(): String {
        return if (isDebugEnabled())
            getConnection().dumpList("New")
        else
            super.toString()
    }

}
