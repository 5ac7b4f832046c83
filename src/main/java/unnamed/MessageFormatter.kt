package unnamed

/**
 * The text shown for a view model message.
 */
object MessageFormatter {
    fun format(message: String?): String = message.orEmpty()
}

fun formatMessage(message: String?): String = MessageFormatter.format(message)
