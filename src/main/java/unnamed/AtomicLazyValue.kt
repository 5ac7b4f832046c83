/*
 * Holds a value computed on first read. Several threads may each run the initializer, but only the
 * first to store its result through a compare-and-set on the volatile field t wins. After that,
 * every read takes the fast path.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

@Suppress("UNCHECKED_CAST")
class AtomicLazyValue<out T>(initializer: (() -> T)?) : LazyValue<T>, Serializable {
    @Volatile
    private var initializer: (() -> T)? = initializer

    // The updater below looks this field up by its name.
    @Volatile
    private var t: Any? = UninitializedValue

    // A final field, so the instance is safely published to other threads.
    private val publicationGuard: Any = UninitializedValue

    override val value: T
        get() {
            val current = t
            // Any value other than the sentinel, including null, counts as already computed.
            if (current !== UninitializedValue) return current as T

            val initializer = initializer
            if (initializer != null) {
                val value = initializer()
                // A thread that loses the race drops its own result and returns the winner's
                // value, read from t. Only the winner clears the initializer.
                if (VALUE_UPDATER.compareAndSet(this, UninitializedValue, value)) {
                    this.initializer = null
                    return value
                }
            }
            return t as T
        }

    val isInitialized: Boolean get() = t !== UninitializedValue

    override fun toString(): String = if (isInitialized) value.toString() else "Lazy value not initialized yet."

    companion object {
        private val VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(AtomicLazyValue::class.java, Any::class.java, "t")
    }
}
