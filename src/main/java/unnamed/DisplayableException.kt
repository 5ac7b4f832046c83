package unnamed

/**
 * An error whose message is meant for the user as it is.
 */
open class DisplayableException(message: String) : Exception(message)
