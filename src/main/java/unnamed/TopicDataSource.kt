/*
 * Loads topic items from a remote API page by page, using page numbers as keys. The first load
 * asks for page 1 and offers 2 as the next key, and each later load asks for its key and offers
 * key + 1. Both run on the IO dispatcher within the supplied scope and map the response body
 * through ListMapping with the mapper.
 */
package unnamed

import androidx.paging.PageKeyedDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopicDataSource(
    private val scope: CoroutineScope,
    private val api: TopicApi,
    private val mapper: TopicMapper,
    private val errorHandler: (Exception) -> Unit
) : PageKeyedDataSource<Int, TopicItem>() {

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, TopicItem>) {
        scope.launch(Dispatchers.IO) {
            try {
                val resp = api.getTopics(params.key, params.requestedLoadSize).execute()
                callback.onResult(ListMapping.mapList(resp.body(), mapper), params.key + 1)
            } catch (e: Exception) {
                e.printStackTrace()
                // On failure the callback gets no result; the exception goes only to the log and
                // to errorHandler.
                errorHandler(e)
            }
        }
    }

    /**
     * The initial load gives null as the previous key, so the paging library has no earlier page
     * to request here.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, TopicItem>) {
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, TopicItem>) {
        scope.launch(Dispatchers.IO) {
            try {
                val resp = api.getTopics(1, params.requestedLoadSize).execute()
                callback.onResult(ListMapping.mapList(resp.body(), mapper), null, 2)
            } catch (e: Exception) {
                e.printStackTrace()
                errorHandler(e)
            }
        }
    }
}
