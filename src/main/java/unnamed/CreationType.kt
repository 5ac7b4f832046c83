package unnamed

/**
 * A module of the creation hub (endpoint draw/module): jumpType tells what a tap opens, and
 * jumpContent is its target (a path or link) where the type needs one.
 */
data class CreationType(
    val id: String,
    val name: String,
    val preview: String,
    val jumpType: Int,
    val jumpContent: String
) {
    /** The preview image shown in the hub. */
    val url: String
        get() = preview

    val key: String
        get() = id

    val type: Int
        get() = jumpType

    val path: String
        get() = jumpContent
}
