/*
 * Acts as a PagedList boundary callback that fetches topic works page by page, 40 at a time, and
 * stores them through the DAO. An empty list triggers a first load through the init calls;
 * reaching the end appends only while the last page was full. The loading flag keeps one request
 * at a time, and sort types 2 and 1 select the newest or trending store calls.
 */
package unnamed

import androidx.paging.PagedList
import kotlinx.coroutines.launch

/**
 * TopicItems list end boundary check
 */
class TopicItemBoundaryCheck(
    private val scope: CoroutineScopeLike,
    private val service: DrawService.TopicService,
    private val creationId: Long,
    private val sortType: Int,
    private val repository: TopicItemDao,
    private val onError: (Exception) -> Unit
) : PagedList.BoundaryCallback<TopicItemEntity>() {

    private var page = 1
    private var loading = false
    private var endReached = true

    override fun onItemAtEndLoaded(itemAtEnd: TopicItemEntity) {
        if (endReached) {
            loadTopics()
        }
    }

    fun loadTopics(initial: Boolean = false) {
        if (loading) return
        loading = true

        scope.launch(DispatcherSource.background) {
            try {
                val list =
                    service.getTopicWorks(creationId.toString(), sortType, page, 40)
                        .execute()
                        .body()!!
                // A full page of 40 keeps endReached true so the next end-of-list event fetches
                // again; for example, 25 items sets it false and stops further appends.
                endReached = list.size >= 40
                when (sortType) {
                    2 -> {
                        if (initial) {
                            repository.initNewest(
                                list.mapPrimary()
                            )
                        } else {
                            repository.insertNewest(
                                list.mapPrimary()
                            )
                        }
                    }
                    1 -> {
                        if (initial) {
                            repository.initTrending(
                                list.mapSecondary()
                            )
                        } else {
                            repository.insertTrending(
                                list.mapSecondary()
                            )
                        }
                    }
                }
                // The page advances only after a successful store, so a failed request retries the
                // same page.
                page++
            } catch (e: Exception) {
                e.printStackTrace()
                onError(e)
            }
            loading = false
        }
    }

    override fun onZeroItemsLoaded() {
        loadTopics(true)
    }
}
