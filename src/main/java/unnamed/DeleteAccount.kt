/*
 * Deletes the account remotely, then clears the local profile and avatar, resets the selection
 * store and removes every stored project and local picture before logging out. The remote deletion
 * result is returned whatever the local cleanup does.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

class DeleteAccount(
    ctx: CoroutineContext,
    private val accountRepo: AccountRepository,
    private val sessionRepo: SelectionStore,
    private val cleaner: ProfileDataSource,
    private val fileStore: CoroutineDispatcherProvider,
    private val projectRepo: ProjectRepository,
    private val draftRepo: PictureRepository2,
    private val logoutAction: LogoutUseCase
) : UseCase<Unit, Result<Unit>>(ctx) {
    override suspend fun create(params: Unit?): Result<Unit> {
        fileStore()

        // Local data is wiped even if this call fails; its outcome is only returned at the end.
        val outcome = accountRepo.deleteAccount()

        with(sessionRepo.also { cleaner.let { c -> c.clearProfile(); c.avatarUrl = null }; it.toggle(null); it.refresh() }) {
            projectRepo.getAllProjects().forEach { projectRepo.deleteProject(it.id) }
            draftRepo.getAllLocalPictures().forEach { draftRepo.deletePicture(it.pictureId) }
        }

        logoutAction()

        return outcome
    }
}
