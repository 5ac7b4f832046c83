/*
 * Chooses the main dispatcher once, at object initialization, from the MainDispatcherFactory
 * implementations that the selected loader finds.
 */
package unnamed

import java.util.ServiceLoader

internal object MainDispatcherLoader {
    @JvmField
    val fastServiceLoader = systemProp("kotlinx.coroutines.fast.service.loader", true)

    @JvmField
    val dispatcher: MainCoroutineDispatcher = loadMainDispatcher()

    fun loadMainDispatcher(): MainCoroutineDispatcher {
        return try {
            val factories = if (fastServiceLoader) FastServiceLoader.loadMainDispatcherFactory()
                           else ServiceLoader.load(MainDispatcherFactory::class.java, MainDispatcherFactory::class.java.classLoader).iterator().asSequence().toList()
            // The highest-priority factory builds the dispatcher and gets the whole list; with no
            // factories, missingDispatcher() is used.
            factories.maxByOrNull { it.priority }?.createDispatcher(factories) ?: missingDispatcher()
        } catch (e: Throwable) {
            // Failures are handed to missingDispatcher instead of being thrown.
            missingDispatcher(e)
        }
    }
}
