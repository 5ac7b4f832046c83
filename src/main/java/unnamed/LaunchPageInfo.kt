package unnamed

/**
 * The page shown while the app starts: an image, and where a tap on it leads.
 */
data class LaunchPageInfo(
    val launchType: Int,
    val launchPageId: String,
    val image: String,
    val jumpType: Int,
    val jumpContent: String,
) {
    val type: Int
        get() = launchType
}

/**
 * The launch page the splash screen shows; null when none is saved.
 */
typealias RemoteConfig = LaunchPageInfo?
