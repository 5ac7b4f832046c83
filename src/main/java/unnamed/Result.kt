package unnamed

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>() {
        val value: T
            get() = data
    }
    data class Failure(val exception: Throwable) : Result<Nothing>() {
    /**
     * Wraps a plain message in IllegalStateException, so every Failure holds a Throwable.
     */
    constructor(message: String) : this(IllegalStateException(message))

    override fun toString(): String = "Rot(exception=$exception)"
    }

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Failure -> "Rot[exception=$exception]"
    }
}
