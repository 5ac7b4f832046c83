package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * 清除话题条目缓存用例
 */
class ClearTopicItemCacheUseCase(
    coroutineContext: CoroutineContext,
    private val cacheRepository: PaymentRepository
) : UseCase<Unit, Unit>(coroutineContext) {
    /**
     * The parameter is ignored; the only work is one clearTopicWorks call on the repository.
     */
    override suspend fun run(param: Unit?) {
        cacheRepository.clearTopicWorks()
    }
}
