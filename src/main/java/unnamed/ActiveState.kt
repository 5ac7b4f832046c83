/*
 * Singleton session state whose string form is simply Active.
 */
package unnamed

object ActiveState : SessionState {
    override fun toString(): String = "Active"
}
