/*
 * Base type for main-thread dispatchers: toString reports Dispatchers.Main or
 * Dispatchers.Main.immediate when the instance is one of those; otherwise it reports the class
 * name and identity hash.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

public abstract class MainCoroutineDispatcher : CoroutineDispatcher() {
    internal abstract val immediate: MainCoroutineDispatcher
    internal fun describeMain(): String? {
        val main = Dispatchers.Main
        if (this === main) {
            return "Dispatchers.Main"
        }
        // immediate may be unsupported, and that case counts as no match instead of making
        // toString fail.
        val mainImmediate = try {
            main.immediate
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === mainImmediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }
    override fun toString(): String = describeMain() ?: "${simpleNameOf(this)}@${identityHashHex(this)}"

    override fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        checkParallelism(parallelism)
        return this
    }
}
