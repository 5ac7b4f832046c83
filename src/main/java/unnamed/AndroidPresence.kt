@file:JvmName("AndroidPresence")

package unnamed

/**
 * Whether the Android framework classes are present at runtime.
 */
internal val isAndroid: Boolean = kotlin.runCatching { Class.forName("android.os.Build") }.isSuccess
