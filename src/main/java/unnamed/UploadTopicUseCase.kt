/*
 * Uploads an image URL as work for a topic through the repository and returns that Result
 * unchanged.
 */
package unnamed

class UploadTopicUseCase(
    useCaseContext: UseCaseContext,
    val topicRepository: PaymentRepository,
    val dispatcher: CoroutineDispatcherProvider
) : UseCase<UploadTopicUseCase.Params, Result<Unit>>(useCaseContext) {

    override suspend fun create(params: Params?): Result<Unit> {
        // Null params throw IllegalArgumentException, and afterwards params is smart-cast to
        // non-null.
        requireNotNull(params)
        dispatcher.ensureReady()
        return topicRepository.uploadTopicWork(params.topicId, params.imageUrl)
    }

    data class Params(
        val topicId: Long,
        val imageUrl: String
    )
}
