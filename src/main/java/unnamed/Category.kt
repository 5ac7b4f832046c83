package unnamed

/**
 * A picture category as a tab shows it.
 */
data class Category(
    val id: String,
    val name: String,
)
