/*
 * Loads more data from a remote source when a paged list runs out of local items, and remembers in
 * SharedPreferences whether further loads are still worthwhile. request lets only one fetch start
 * at a time and runs onRequest and shouldRequest in a coroutine, then stores the shouldRequest
 * answer as the flag. afterFetchFinished runs whether or not a fetch actually happened. The
 * companion attaches the callback to a LivePagedListBuilder and returns a PagedEntity that carries
 * posted errors; the category variant adds a refresh that clears the stored flags before forcing a
 * fetch.
 */
package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class SimpleBoundaryCheck<T : Any>(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val preferences: SharedPreferences,
    name: String,
    private val onRequest: suspend () -> Unit,
    private val shouldRequest: suspend () -> Boolean,
    private val onError: suspend (Exception) -> Unit
) : PagedList.BoundaryCallback<T>() {
    /**
     * Set to true under the synchronized block and back to false at the end of the coroutine, so a
     * second call made while a fetch is running returns early.
     */
    private var fetching = false
    /**
     * Makes sure no two launched fetch bodies run at the same time, even if the fetching check
     * lets a new one start while the previous coroutine is finishing.
     */
    private val mutex = Mutex()

    // Preference flag telling whether more items may still be requested
    private val key = keyFor(name)

    fun request(fetchRequired: Boolean = false, afterFetchFinished: (() -> Unit)? = null) {
        synchronized(this) {
            // A key that was never written reads as true, so a new or cleared name always allows a
            // first fetch. A skipped request still calls afterFetchFinished, so waiting callers
            // are not left hanging.
            if (fetching || !preferences.getBoolean(key, true)) {
                afterFetchFinished?.invoke()
                return
            }

            fetching = true
            scope.launch(dispatcher) {
                mutex.lock()
                try {
                    try {
                        if (fetchRequired) onRequest()
                        val shouldFetch = shouldRequest()
                        // Whatever shouldRequest returns becomes the stored flag: false blocks
                        // every later request until the key is cleared.
                        preferences.edit { putBoolean(key, shouldFetch) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        onError(e)
                    }

                    // Reached both after success and after a caught exception, so a failed fetch
                    // does not block later requests.
                    fetching = false
                    afterFetchFinished?.invoke()
                } finally {
                    mutex.unlock()
                }
            }
        }
    }

    /**
     * Reaching the last loaded item only asks shouldRequest. onRequest is not run here.
     */
    override fun onItemAtEndLoaded(itemAtEnd: T) {
        request()
    }

    /**
     * An empty list forces onRequest before asking whether more is available.
     */
    override fun onZeroItemsLoaded() {
        request(true)
    }

    companion object {
        fun <E : Any, D : Any> buildPagedEntity(
            scope: CoroutineScope,
            context: CoroutineDispatcher,
            preferences: SharedPreferences,
            pageSize: Int,
            name: String,
            onRequest: suspend () -> Unit,
            shouldRequest: suspend () -> Boolean,
            onError: suspend (Throwable) -> Throwable,
            input: DataSource.Factory<Int, D>,
            extraSuffix: Long,
            transform: (D) -> E
        ): PagedEntity<E> {
            val errorObserver = MutableLiveData<Throwable>()
            // The flag key combines name and suffix. For example, name "feed" with suffix 7 gives
            // the key "boundary_feed_7". Each error is passed through the caller's onError, and
            // the result is posted for observers.
            val boundaryCheck = SimpleBoundaryCheck<E>(
                scope, context,
                preferences, "${name}_$extraSuffix",
                onRequest, shouldRequest,
                onError = { errorObserver.postValue(onError(it)) }
            )

            return PagedEntity(
                LivePagedListBuilder(
                    input.map(transform),
                    PagedList.Config.Builder()
                        .setPageSize(pageSize)
                        .setEnablePlaceholders(false)
                        .build()
                )
                    .setFetchExecutor(context.asExecutor())
                    .setBoundaryCallback(boundaryCheck)
                    .build(),
                error = errorObserver
            )
        }

        fun <E : Any, D : Any> buildCategoryPagedEntity(
            scope: CoroutineScope,
            context: CoroutineDispatcher,
            preferences: SharedPreferences,
            pageSize: Int,
            name: String,
            parentName: String? = null,
            onRequest: suspend () -> Unit,
            shouldRequest: suspend () -> Boolean,
            onError: suspend (Throwable) -> Throwable,
            input: DataSource.Factory<Int, D>,
            transform: (D) -> E
        ): PagedEntity<E> {
            val errorObserver = MutableLiveData<Throwable>()
            val boundaryCheck = SimpleBoundaryCheck<E>(
                scope, context,
                preferences, name,
                onRequest, shouldRequest,
                onError = { errorObserver.postValue(onError(it)) }
            )

            // Each assignment from refresh starts a new switchMap run that creates a fresh state
            // LiveData. This happens only while refreshState is observed.
            val forceRefreshTrigger = MutableLiveData<Unit>()
            val refreshEntity = forceRefreshTrigger.switchMap {
                val refreshState = MutableLiveData<PagedEntity.RefreshState>()
                refreshState.value = PagedEntity.RefreshState.Loading
                // The flag is cleared first so the request below passes the stored-flag check.
                clearKey(preferences, name)
                if (parentName != null) {
                    clearKeysWithPrefix(preferences, parentName)
                }

                // Runs onRequest even if the list already has items, and marks the refresh
                // Finished when the fetch ends or is skipped.
                boundaryCheck.request(true) {
                    refreshState.postValue(PagedEntity.RefreshState.Finished)
                }

                return@switchMap refreshState
            }

            return PagedEntity(
                LivePagedListBuilder(
                    input.map(transform),
                    PagedList.Config.Builder()
                        .setPageSize(pageSize)
                        .setEnablePlaceholders(false)
                        .build()
                )
                    .setFetchExecutor(context.asExecutor())
                    .setBoundaryCallback(boundaryCheck)
                    .build(),
                error = errorObserver,
                refresh = {
                    forceRefreshTrigger.value = Unit
                },
                refreshState = refreshEntity
            )
        }

        fun keyFor(name: String) = "boundary_$name"

        fun clearKey(preferences: SharedPreferences, name: String) {
            preferences.edit {
                remove(keyFor(name))
            }
        }

        fun clearKeysWithPrefix(preferences: SharedPreferences, name: String) {
            preferences.edit {
                val nameFilter = keyFor(name)
                // Removes every key that begins with the prefix. For "cat", this removes
                // "boundary_cat", "boundary_cat_3" and also "boundary_category".
                val keysToRemove = preferences.all.keys.filter { it.startsWith(nameFilter) }
                for (key in keysToRemove) {
                    remove(key)
                }
            }
        }
    }
}

/** The name AvatarRepoImpl gives the companion's paged-list builders. */
typealias PagedEntityHelper = SimpleBoundaryCheck.Companion
