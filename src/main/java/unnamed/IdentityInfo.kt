package unnamed

/**
 * A real-name record: the person's name and identity card number.
 */
data class IdentityInfo(
    val name: String,
    val id: String,
)
