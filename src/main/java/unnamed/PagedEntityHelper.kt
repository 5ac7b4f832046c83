package unnamed

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Builds the paged lists the repositories show from a local table: the table pages the list, and
 * when the list reaches its end the next page is requested from the server and stored, as long as
 * the flag under the list's key says the server has more.
 */
object PagedEntityHelper {

    fun clearHasMore(preferences: SharedPreferences, type: String) {
        preferences.edit { remove(type) }
    }

    /** Clears the flags of every id of a list paged per id (keys "<type>_<id>"). */
    fun clearHasMoreWithIds(preferences: SharedPreferences, type: String) {
        val keys = preferences.all.keys.filter { it.startsWith("${type}_") }
        preferences.edit { keys.forEach { remove(it) } }
    }

    @Suppress("UNUSED_PARAMETER")
    fun <D : Any, T : Any> buildCategoryPagedEntity(
        scope: CoroutineScopeLike,
        pagingConfig: PagingConfig,
        preferences: SharedPreferences,
        pageSize: Int,
        type: String,
        deleteLocal: suspend () -> Unit,
        requestRemote: suspend () -> Boolean,
        getLastId: (Int) -> Int,
        pagingSource: DataSource.Factory<Int, D>,
        mapper: (D) -> T,
    ): PagedEntity<T> = build(
        scope, pagingConfig, preferences, pageSize, type, deleteLocal, requestRemote, pagingSource, mapper
    )

    @Suppress("UNUSED_PARAMETER")
    fun <D : Any, T : Any> buildPagedEntity(
        scope: CoroutineScopeLike,
        pagingConfig: PagingConfig,
        preferences: SharedPreferences,
        pageSize: Int,
        type: String,
        deleteLocal: suspend () -> Unit,
        requestRemote: suspend () -> Boolean,
        getLastId: (Int) -> Int,
        pagingSource: DataSource.Factory<Int, D>,
        subjectId: Long,
        mapper: (D) -> T,
    ): PagedEntity<T> = build(
        scope, pagingConfig, preferences, pageSize, "${type}_$subjectId", deleteLocal, requestRemote,
        pagingSource, mapper
    )

    private fun <D : Any, T : Any> build(
        scope: CoroutineScopeLike,
        pagingConfig: PagingConfig,
        preferences: SharedPreferences,
        pageSize: Int,
        key: String,
        deleteLocal: suspend () -> Unit,
        requestRemote: suspend () -> Boolean,
        pagingSource: DataSource.Factory<Int, D>,
        mapper: (D) -> T,
    ): PagedEntity<T> {
        val error = MutableLiveData<Throwable>()
        val refreshState = MutableLiveData<PagedEntity.RefreshState>()
        var job: Job? = null
        fun load(refresh: Boolean) {
            if (job?.isActive == true || (!refresh && !preferences.getBoolean(key, true))) return
            job = scope.launch {
                try {
                    if (refresh) deleteLocal()
                    val hasMore = requestRemote()
                    preferences.edit { putBoolean(key, hasMore) }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    error.postValue(e)
                } finally {
                    if (refresh) refreshState.postValue(PagedEntity.RefreshState.Finished)
                }
            }
        }
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setPrefetchDistance(pagingConfig.prefetchDistance)
            .setEnablePlaceholders(pagingConfig.enablePlaceholders)
            .build()
        val pagedList = LivePagedListBuilder(pagingSource.map(mapper), config)
            .setBoundaryCallback(object : PagedList.BoundaryCallback<T>() {
                override fun onZeroItemsLoaded() = load(false)
                override fun onItemAtEndLoaded(itemAtEnd: T) = load(false)
            })
            .build()
        return PagedEntity(
            pagedList = pagedList,
            error = error,
            refresh = {
                refreshState.value = PagedEntity.RefreshState.Loading
                load(true)
            },
            refreshState = refreshState,
        )
    }
}
