/*
 * Reports connection status and hands out the current connection as a ListHead.
 */
package unnamed

interface ConnectionHolder {
    fun isConnected(): Boolean
    fun getConnection(): ListHead
}
