package unnamed

import kotlin.coroutines.CoroutineContext

/**
 * Loads the home page: banners, function cards and categories with their first pictures.
 */
class HomeRepository(
    dispatcher: CoroutineContext,
    private val repository: PictureRepository,
) : UseCase<Unit, Result<HomePage>>(dispatcher) {

    override suspend fun doWork(params: Unit?): Result<HomePage> = repository.loadHomePage()
}
