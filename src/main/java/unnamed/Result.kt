package unnamed

sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>() {
        /**
         * The same as [data]; callers read either name.
         */
        val value: T
            get() = data
    }
    data class Failure(val exception: Throwable) : Result<Nothing>() {
    /**
     * Wraps a plain message in IllegalStateException, so every Failure holds a Throwable.
     */
    constructor(message: String) : this(IllegalStateException(message))

    /**
     * The same as [exception]; callers read any of these names.
     */
    val error: Throwable
        get() = exception

    val throwable: Throwable
        get() = exception

    override fun toString(): String = "Rot(exception=$exception)"
    }

    override fun toString(): String = when (this) {
        is Success<*> -> "Success[data=$data]"
        is Failure -> "Rot[exception=$exception]"
    }
}
