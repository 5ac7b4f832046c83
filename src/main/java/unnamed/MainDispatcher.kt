@file:JvmName("MainDispatcher")

package unnamed

import kotlinx.coroutines.Dispatchers

/**
 * False unless the system property is set; while false, delays always go to DefaultExecutor.
 */
val useMainDelay = systemProp("kotlinx.coroutines.main.delay", false)

val mainDispatcher: Delay = createMainDispatcher()

fun createMainDispatcher(): Delay {
    if (!useMainDelay) return DefaultExecutor
    val main = Dispatchers.Main
    // Delays go to the main dispatcher only when it is present and supports them.
    return if (!main.isMissing() && main is Delay) {
        main
    } else DefaultExecutor
}
