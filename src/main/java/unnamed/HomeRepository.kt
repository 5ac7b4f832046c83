package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Loads the home page.
 */
class HomeRepository(
    private val coroutineContext: CoroutineContext,
    private val repository: PictureRepository,
    private val dispatcher: RequestDispatcher,
) {
    suspend operator fun invoke(): Result<HomePage> = withContext(coroutineContext) {
        dispatcher()
        repository.loadHomePage()
    }
}
