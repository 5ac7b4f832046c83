/*
 * Wraps a fixed Int value; clearing it does nothing.
 */
package unnamed

class IntValueHolder(override val value: Int) : ValueHolder {
    override fun clear() {
    }
}
