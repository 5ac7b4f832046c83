/*
 * Inline value class holding either a success value or a Failure wrapper. Every check reduces to
 * whether the stored value is a Failure.
 */
package unnamed

import java.io.Serializable

@JvmInline
value class Result<out T> @PublishedApi internal constructor(@PublishedApi internal val value: Any?) :
    Serializable {

    val isSuccess: Boolean
        get() = value !is Failure

    val isFailure: Boolean
        get() = value is Failure

    fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    companion object

    /**
     * Two Failures are equal when their exceptions are equal, and the hash follows the exception.
     */
    class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
