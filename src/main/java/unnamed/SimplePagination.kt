/*
 * Wires a cached list flow to a background loader and exposes them through a shared state flow, a
 * load trigger and an optional cache-clear trigger. The preference flag under preferenceKey
 * records whether loadNew last reported more data, and it counts as true when absent. Collecting
 * the flow first runs loader, and a load starts when loader returns false. Load runs are
 * serialised by a mutex. An atomic flag makes triggers that arrive during a run return at once.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

object SimplePagination {
    fun <Entity> createSimplePagination(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
        preference: SharedPreferences,
        preferenceKey: String,
        loader: suspend () -> Boolean,
        loadNew: suspend () -> Boolean,
        clearCache: (suspend () -> Unit)? = null,
        flow: Flow<List<Entity>>
    ): PaginationEntity<Entity> {
        val state = MutableStateFlow<PaginationEntity.State>(
            PaginationEntity.State.Loading
        )
        val lock = Mutex()
        // Set for the span of a load run, from before loader until after loadNew; both launched
        // jobs read it so they return early instead of queueing.
        val operating = AtomicBoolean(false)
        val doLoadNew: () -> Unit = {
            scope.launch(dispatcher) {
                if (operating.get()) {
                    return@launch
                }
                lock.lock()
                try {
                    // Checked again under the lock because another run may have finished while
                    // this one waited; a stored false means no more pages, so nothing loads.
                    if (operating.get() || !preference.getBoolean(preferenceKey, true)) {
                        return@launch
                    }
                    operating.compareAndSet(false, true)
                    // When loader returns false the run counts as a first load: the state goes to
                    // Idle, and a failure becomes Failed rather than Error.
                    val isFirstLoad = !loader()
                    state.value =
                        if (isFirstLoad) PaginationEntity.State.Idle else PaginationEntity.State.Refreshing
                    try {
                        val hasMore = loadNew()
                        preference.edit(commit = false) {
                            putBoolean(preferenceKey, hasMore)
                        }
                        state.value =
                            if (hasMore) PaginationEntity.State.Loading else PaginationEntity.State.Loaded
                    } catch (error: Throwable) {
                        state.value = if (isFirstLoad) {
                            PaginationEntity.State.Failed(error)
                        } else PaginationEntity.State.Error(error)
                    } finally {
                        operating.compareAndSet(true, false)
                    }
                } finally {
                    lock.unlock()
                }
            }
        }
        return PaginationEntity(
            flow.onStart {
                val hasMore = loader()
                state.value = when {
                    // The stored flag takes precedence over loader. With the flag false and loader
                    // false, the state is Loaded, and the doLoadNew below exits at its preference
                    // check.
                    !preference.getBoolean(preferenceKey, true) ->
                        PaginationEntity.State.Loaded
                    !hasMore ->
                        PaginationEntity.State.Idle
                    else ->
                        PaginationEntity.State.Refreshing
                }
                if (!hasMore) {
                    doLoadNew()
                }
            },
            state,
            doLoadNew,
            clearCache?.let {
                val doClearCache: () -> Unit = {
                    scope.launch(dispatcher) {
                        if (operating.get()) {
                            return@launch
                        }
                        state.value = PaginationEntity.State.Idle
                        it()
                        // Removing the key restores the default of true, so the following
                        // doLoadNew loads again.
                        preference.edit(commit = false) {
                            remove(preferenceKey)
                        }
                        doLoadNew()
                    }
                }
                doClearCache
            }
        )
    }
}
