/*
 * A use case whose doWork ignores its Unit parameter and returns the repository's category load
 * result unchanged.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * 加载列表的用例
 */
class FetchItemsUseCase(
    context: CoroutineContext,
    private val repository: MediaRepository
) : UseCase<Unit, Result<List<ImageCategoryEntity>>>(context) {

    override suspend fun doWork(params: Unit?): Result<List<ImageCategoryEntity>> {
        return repository.loadCategories()
    }
}
