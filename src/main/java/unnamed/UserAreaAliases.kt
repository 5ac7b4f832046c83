package unnamed

/** The result of a server call: [Result.Success] or [Result.Failure]. */
typealias ApiResult<T> = Result<T>

/**
 * Sends [value] to the observers of this event; called on the main thread.
 */
fun <T> LiveEvent<T>.send(value: T) {
    this.value = value
}

/** The identity card number of the record. */
val IdentityInfo.idNumber: String
    get() = id


/** The real-name screen's name for [ShareRouter]. */
typealias AppNavigator = ShareRouter
