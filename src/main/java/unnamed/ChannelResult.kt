/*
 * Wraps a channel operation's outcome in a single holder, which is either the raw success value or
 * a Failed marker; Closed is a Failed that also carries an optional cause, so every check here is
 * a type test on the holder.
 */
package unnamed

public inline class ChannelResult<out T> @PublishedApi internal constructor(
    @PublishedApi
    internal val holder: Any?
) {
    public open class Failed {

        override fun toString(): String = "Failed"
    }

    public class Closed(@JvmField public val cause: Throwable?) : Failed() {
        override fun equals(other: Any?): Boolean =
            other is Closed && cause == other.cause

        /**
         * For a null cause, Kotlin's nullable hashCode returns 0.
         */
        override fun hashCode(): Int = cause.hashCode()

        override fun toString(): String = "Closed($cause)"
    }

    public companion object {
        /**
         * A single shared Failed instance backs every failure() result, so plain failures compare
         * equal.
         */
        private val failed: Failed = Failed()

        public fun <E : Any?> success(value: E) =
            ChannelResult<E>(value)

        public fun <E : Any?> failure(): ChannelResult<E> = ChannelResult(failed)

        public fun <E : Any?> closed(cause: Throwable?): ChannelResult<E> =
            ChannelResult(Closed(cause))
    }

    /**
     * Closed extends Failed, so a closed result also reports isSuccess as false.
     */
    public val isSuccess: Boolean
        get() = holder !is Failed

    public val isClosed: Boolean
        get() = holder is Closed

    public fun exceptionOrNull(): Throwable? =
        (holder as? Closed)?.cause

    @Suppress("UNCHECKED_CAST")
    public fun getOrThrow(): T {
        // A Closed result with a cause rethrows that cause; a plain failure or Closed(null) falls
        // through to error, which throws IllegalStateException.
        if (holder is Failed) {
            if (holder is Closed) holder.cause?.let { throw it }
            error("Trying to call 'getOrThrow' on a failed channel result: $holder")
        }
        return holder as T
    }

    override fun toString(): String =
        when (holder) {
            is Closed -> holder.toString()
            else -> "Value($holder)"
        }
}
