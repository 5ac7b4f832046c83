package unnamed

import kotlin.coroutines.CoroutineContext

class DeleteTopicItem(
    coroutineContext: CoroutineContext,
    private val topicRepository: PaymentRepository,
    private val requestUseCase: CoroutineDispatcherProvider
) : UseCase<Long, Result<Unit>>(coroutineContext) {

    override suspend fun execute(parameters: Long?): UseCaseResult<Unit> {
        // A null id throws IllegalArgumentException before any other call is made.
        val delIndex = requireNotNull(parameters)
        // This call completes before deleteTopicWork starts, since both run in sequence.
        requestUseCase.invokeAndGet()
        return topicRepository.deleteTopicWork(delIndex)
    }


}
