package unnamed

/** Deletes the signed-in user's account and everything the device keeps of it. */
typealias DeleteAccountUseCase = DeleteAccount

/** The upload path and token for an avatar (type 1), a gallery work or a topic work. */
typealias UploadUseCase = UploadParamUseCase

/** Stores the uploaded avatar's address as the signed-in user's icon. */
typealias UpdateAvatarUseCase = com.mellarel.painterspace.domain.usecases.account.UpdateAvatar

/** Refreshes what the device keeps of the last user: palettes, avatars, coins, cached pictures, drawings. */
typealias LogoutUseCase = FetchFillDb

/** The drawings made on the device. */
typealias ProjectRepository = DrawRepository

suspend fun ProjectRepository.getAllProjects(): List<Drawing> = listDrawings()

suspend fun ProjectRepository.deleteProject(id: Long): Result<Unit> = deleteDrawing(id)

/**
 * Makes sure the signed-in user has an access token before their profile changes, as the other
 * account use cases do first.
 */
class AccessTokenUseCase(private val dispatcher: RequestDispatcher) : UseCase<Nothing?, Unit>(dispatcher) {
    override suspend fun run(params: Nothing?) {
        dispatcher()
    }
}
