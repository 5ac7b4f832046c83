/*
 * Bundles a paged list stream with an error stream, plus an optional refresh callback and a
 * refresh state that is Loading or Finished.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.paging.PagedList

data class PagedEntity<T : Any>(
    val pagedList: LiveData<PagedList<T>>,
    val error: LiveData<Throwable>,
    val refresh: (() -> Unit)? = null,
    val refreshState: LiveData<RefreshState>? = null
) {
    sealed class RefreshState {
        object Loading : RefreshState()
        object Finished : RefreshState()
    }
}
