/*
 * Constant switches: every query method returns isDebug, so all of them follow that one value.
 */
package unnamed

/**
 * Switches for debugging; all off in this build.
 */
object DebugConfig {
    /**
     * The renamed getter avoids a JVM signature clash with the isDebug() method below.
     */
    @get:JvmName("isDebugFlag")
    val isDebug: Boolean = false

    val isTestMode: Boolean = false

    fun isDebug(): Boolean = isDebug

    fun isDebugBuild(): Boolean = isDebug

    fun isDebugMenuEnabled(): Boolean = isDebug

    fun isSkipAds(): Boolean = isDebug

    fun skipSplash(): Boolean = isDebug

    fun forceRefresh(): Boolean = isDebug
}
