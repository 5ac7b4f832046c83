/*
 * Updates the account nickname through the repository. On success, it passes a copy of the
 * selected item carrying the new user name to toggle, then clears the store.
 */
package unnamed

class UpdateNicknameUseCase(
    useCaseContext: UseCaseContext,
    val repository: AccountRepository,
    val profileManager: SelectionStore,
    val dispatcher: CoroutineDispatcherProvider,
) : UseCase<String, Result<Unit>>(useCaseContext) {
    override suspend fun create(params: String?): Result<Unit> {
        // Null params throw IllegalArgumentException before any repository call.
        val nickname = requireNotNull(params)
        dispatcher.ensureReady()
        return repository.updateNickname(nickname).also {
            if (it is Result.Success) {
                profileManager.getSelected()?.apply {
                    profileManager.toggle(copy(userName = nickname))
                }
                profileManager.clear()
            }
        }
    }
}
