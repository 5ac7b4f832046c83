/*
 * Describes a named, prioritized plugin that builds a MainCoroutineDispatcher from a list of
 * plugins, which may fail with reflection exceptions.
 */
package unnamed

import java.lang.reflect.InvocationTargetException

interface Plugin {
    val name: String

    val priority: Int

    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun instantiate(configurations: List<Plugin>): MainCoroutineDispatcher
}
