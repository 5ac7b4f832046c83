package unnamed

/** The value of a success, under the name most callers use. */
val <T> Result.Success<T>.value: T
    get() = data

/** The cause of a failure, under the name some callers use. */
val Result.Failure.error: Throwable
    get() = exception
