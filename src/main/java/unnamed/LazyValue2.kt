/*
 * Computes a value on first access and caches it, dropping the initializer afterwards.
 */
package unnamed

import java.io.Serializable

class LazyValue2<out T>(initializer: () -> T) : LazyValue<T>, Serializable {
    var initializer: (() -> @UnsafeVariance T)? = initializer
    var _value: Any? = UNINITIALIZED_VALUE
    override val value: T
        get() {
            // Comparing against a sentinel rather than null lets a null result be cached like any
            // other value.
            if (_value === UNINITIALIZED_VALUE) {
                _value = initializer!!()
                initializer = null
            }
            @Suppress("UNCHECKED_CAST")
            return _value as T
        }

    fun hasValue(): Boolean = _value !== UNINITIALIZED_VALUE

    override fun toString(): String = if (hasValue()) value.toString() else "Lazy value not initialized yet."

}
