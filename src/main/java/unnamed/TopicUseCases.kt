package unnamed

import java.io.File
import kotlin.coroutines.CoroutineContext

/**
 * Loads one topic from the server.
 */
class GetTopic(
    coroutineContext: CoroutineContext,
    private val repository: PaymentRepository
) : UseCase<Long, Result<TopicItem>>(coroutineContext) {

    override suspend fun load(params: Long?): Result<TopicItem> {
        return repository.fetchTopic(requireNotNull(params))
    }
}

/**
 * Downloads a topic work's image into the share cache file.
 */
class ShareRepository(
    coroutineContext: CoroutineContext,
    private val repository: PaymentRepository
) : UseCase<String, Result<File>>(coroutineContext) {

    override suspend fun load(params: String?): Result<File> {
        return repository.downloadFile(requireNotNull(params))
    }
}

typealias ClearTopicItemCache = ClearTopicItemCacheUseCase

/**
 * Maps newest-table rows to the items the topic detail list shows.
 */
class NewestEntityMapper : AbstractListMapper<TopicItemEntity2, TopicItemEntity>() {

    override fun mapItem(item: TopicItemEntity2): TopicItemEntity {
        return TopicItemEntity(
            item.topicWorksId.toLong(),
            item.image,
            item.nickname,
            item.headImg,
            item.likeNum,
            item.isLiked == 1,
            item.canDelete == 1
        )
    }
}

fun <T> TrendingTopicItem.map(mapper: AbstractListMapper<TrendingTopicItem, T>): T = mapper.mapItem(this)

fun <T> TopicItemEntity2.map(mapper: AbstractListMapper<TopicItemEntity2, T>): T = mapper.mapItem(this)

/** Chooses the list shown: 1 the trending works, 2 the newest. */
fun TopicDetailViewModel.setPage(sortType: Int) {
    page = sortType
}

val TopicDetailViewModel.trending
    get() = trendingSource

val TopicDetailViewModel.newest
    get() = newestSource
