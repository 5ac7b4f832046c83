package unnamed

/**
 * An error whose message is meant for the user and is shown as it is.
 */
open class DisplayableException(message: String) : Exception(message)
