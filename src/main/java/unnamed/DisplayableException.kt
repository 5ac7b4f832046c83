package unnamed

/**
 * An error whose message is written for the user and is shown as it is.
 */
class DisplayableException(message: String) : Exception(message)
