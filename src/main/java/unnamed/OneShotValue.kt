/*
 * Wraps a value that take returns only once and null after that, while peek always returns it.
 */
package unnamed

open class OneShotValue<T>(private val value: T) {

    private var consumed = false

    fun take(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            value
        }
    }

    fun peek(): T {
        return value
    }
}
