package unnamed

/**
 * A home page banner. [jumpType] says what a tap does with [jumpContent]: 1 opens it in the app,
 * 2 outside it, 3 opens the sub-category with that id, 7 saves the file at that address.
 */
data class BannerEntity(
    val bannerId: String,
    val image: String,
    val jumpType: Int,
    val jumpContent: String,
) {
    val type: Int
        get() = jumpType

    val target: String
        get() = jumpContent
}

typealias Banner = BannerEntity
