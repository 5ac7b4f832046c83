package unnamed

import java.io.File

/**
 * Each operation except clearTopicWorks reports failure as a Result value. clearTopicWorks returns
 * nothing, so callers get no outcome from it.
 */
interface PaymentRepository {
    fun observeTopicWorks(
        coroutineScope: CoroutineScopeLike,
        topicId: Long,
        sortType: Int,
    ): PagedEntity<TopicItemEntity>

    fun observeTopics(
        coroutineScope: CoroutineScopeLike,
    ): PagedEntity<TopicItem>

    suspend fun fetchTopic(topicId: Long): Result<TopicItem>

    suspend fun likeTopicWork(id: Long): Result<Unit>

    suspend fun unlikeTopicWork(id: Long): Result<Unit>

    suspend fun deleteTopicWork(id: Long): Result<Unit>

    suspend fun clearTopicWorks()

    suspend fun downloadFile(url: String): Result<File>

    suspend fun uploadTopicWork(topicId: Long, imageUrl: String): Result<Unit>
}
