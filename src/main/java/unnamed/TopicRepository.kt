/*
 * Suspend operations to fetch, update and read the current topic.
 */
package unnamed

interface TopicRepository {
    suspend fun getTopics(): Result<Topic>
    suspend fun updateTopic(topic: Topic)
    suspend fun getCurrentTopic(): Topic
}
