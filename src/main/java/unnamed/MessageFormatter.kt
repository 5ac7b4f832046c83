package unnamed

/** The text shown for a view model message; see [MessageFormatter]. */
fun formatMessage(message: String?): CharSequence = MessageFormatter.format(message)
