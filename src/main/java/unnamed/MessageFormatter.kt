package unnamed

/**
 * The text a screen shows for a message from its view model.
 */
object MessageFormatter {
    fun format(message: String?): String = message.orEmpty()
}
