package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Opens a remote picture for colouring: its project is made on the device.
 */
class ItemUseCase(
    private val coroutineContext: CoroutineContext,
    private val repository: PictureRepository2,
) {
    suspend operator fun invoke(picture: RemotePicture): Result<LocalPictureEntity> =
        withContext(coroutineContext) { repository.fetchRemotePicture(picture) }
}

/**
 * Completes a signed-in user stored without their profile: the profile is fetched and stored.
 */
class InitLocalUserUseCase(
    private val coroutineContext: CoroutineContext,
    private val repository: CommunityRepository,
    private val store: SelectionStore,
    private val dispatcher: RequestDispatcher,
) {
    private val mapper = UserDataMapper()

    suspend operator fun invoke(): Result<Unit> = withContext(coroutineContext) {
        dispatcher()
        when (val result = repository.fetchUser()) {
            is Result.Success -> {
                store.toggle(mapper.mapItem(result.data))
                Result.Success(Unit)
            }
            is Result.Failure -> result
        }
    }
}

/**
 * Loads what the app needs once the user is known: their coins and avatar frame.
 */
class InitialDataUseCase(private val refreshUserPreferences: RefreshUserPreferences) {
    class Params

    suspend operator fun invoke(params: Params): Result<Unit> = refreshUserPreferences()
}

/**
 * The launch page saved on the device.
 */
class PageInfoSource(
    private val coroutineContext: CoroutineContext,
    private val repository: LaunchPageRepository,
) {
    suspend operator fun invoke(): LaunchPageInfo? = withContext(coroutineContext) { repository.getCurrentTopic() }
}

/**
 * Fetches the server's launch page and saves it for the next start.
 */
class SaveLaunchPageInfoToLocal(
    private val coroutineContext: CoroutineContext,
    private val repository: LaunchPageRepository,
) {
    suspend operator fun invoke(): Result<LaunchPageInfo> = withContext(coroutineContext) {
        repository.getTopics().also { if (it is Result.Success) repository.updateTopic(it.data) }
    }
}
