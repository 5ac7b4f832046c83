/*
 * Pages Photo items for one gallery category, keyed by page number. Each load runs a blocking
 * Retrofit execute on the IO dispatcher inside the given scope and maps the body with the mapper.
 * loadInitial requests page 1 and hands page 2 on as the next key. loadAfter then walks forward
 * one page at a time. No previous key is given, so no earlier pages are loaded. Failures go to
 * onError, and the paging callback is not called for them.
 */
package unnamed

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GalleryDataSource(
    private val scope: CoroutineScope, private val categoryId: Int,
    private val repository: GalleryRepository.GalleryService,
    private val mapper: GalleryMapper,
    private val onError: (Exception) -> Unit
) : PageKeyedDataSource<Int, Photo>() {

    /**
     * Only loadInitial reads and fills this set, so loadAfter results pass through without this
     * check.
     */
    private val seenIds = mutableSetOf<Long>()

    override fun loadInitial(
        params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Photo>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val photos = repository
                    .getGalleryWorks(categoryId, 1, params.requestedLoadSize)
                    .execute().body().mapEntity(mapper)
                    .filter { it.id !in seenIds }
                seenIds += photos.map { it.id }
                // A null previous key marks the start of the list; 2 is the page that the first
                // loadAfter will request.
                callback.onResult(photos, null, 2)
            } catch (e: Exception) {
                e.printStackTrace()
                // The callback is skipped here, so that load returns no result to the paging
                // system.
                onError(e)
            }
        }
    }

    override fun loadAfter(
        params: LoadParams<Int>, callback: LoadCallback<Int, Photo>
    ) {
        scope.launch(Dispatchers.IO) {
            try {
                val photos = repository
                    .getGalleryWorks(categoryId, params.key, params.requestedLoadSize)
                    .execute().body().mapEntity(mapper)
                // For example, a request for page 3 passes 4 as the next key.
                callback.onResult(photos, params.key + 1)
            } catch (e: Exception) {
                e.printStackTrace()
                onError(e)
            }
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>, callback: LoadCallback<Int, Photo>
    ) {
    }
}
