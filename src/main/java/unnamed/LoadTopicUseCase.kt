package unnamed

class LoadTopicUseCase(private val repository: PaymentRepository) :
    UseCase<LoadTopicUseCase.Params, PagedEntity<TopicItemEntity>>() {
    data class Params(
        val coroutineScope: CoroutineScopeLike,
        val topicId: Long,
        val sortType: Int
    )

    override fun runSync(params: Params?): PagedEntity<TopicItemEntity> {
        /**
         * Null params throw IllegalArgumentException; otherwise all three fields go straight to
         * observeTopicWorks.
         */
        requireNotNull(params)
        return repository.observeTopicWorks(params.coroutineScope, params.topicId, params.sortType)
    }
}
