// The object graph's factories for the profile screen, in the style Dagger generates them: each
// creates its type from the providers it is given (see DaggerAppComponent).
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/** Named as the graph names it; it makes the nickname use case. */
class FollowUserUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<AccountRepository>, private val store: InstanceProvider<SelectionStore>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<UpdateNicknameUseCase> {
    /**
     * Each get() calls every provider's get(), so each call builds a new use case. Whether the
     * dependencies are shared depends on the providers passed in.
     */
    override fun get(): UpdateNicknameUseCase = UpdateNicknameUseCase(dispatcher.get(), repository.get(), store.get(), requestDispatcher.get())

    companion object {
        // JvmStatic lets Java graph code call create as a static method on the class.
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<AccountRepository>, store: InstanceProvider<SelectionStore>, requestDispatcher: InstanceProvider<RequestDispatcher>): FollowUserUseCaseFactory = FollowUserUseCaseFactory(dispatcher, repository, store, requestDispatcher)
    }
}

/**
 * Builds the delete-account use case from eight providers. The parameter names stand as declared;
 * for example, tokenRepository supplies a ProfileDataSource.
 */
class DeleteAccountUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<AccountRepository>, private val store: InstanceProvider<SelectionStore>, private val tokenRepository: InstanceProvider<ProfileDataSource>, private val requestDispatcher: InstanceProvider<RequestDispatcher>, private val drawings: InstanceProvider<ProjectRepository>, private val pictures: InstanceProvider<PictureRepository2>, private val logout: InstanceProvider<LogoutUseCase>) : InstanceProvider<DeleteAccountUseCase> {
    /**
     * The arguments go to DeleteAccount in the same order as the providers. The logout provider is
     * resolved on each get(), like the others.
     */
    override fun get(): DeleteAccountUseCase = DeleteAccount(dispatcher.get(), repository.get(), store.get(), tokenRepository.get(), requestDispatcher.get(), drawings.get(), pictures.get(), logout.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<AccountRepository>, store: InstanceProvider<SelectionStore>, tokenRepository: InstanceProvider<ProfileDataSource>, requestDispatcher: InstanceProvider<RequestDispatcher>, drawings: InstanceProvider<ProjectRepository>, pictures: InstanceProvider<PictureRepository2>, logout: InstanceProvider<LogoutUseCase>): DeleteAccountUseCaseFactory = DeleteAccountUseCaseFactory(dispatcher, repository, store, tokenRepository, requestDispatcher, drawings, pictures, logout)
    }
}

/** Named as the graph names it; it makes the upload token use case. */
class GetTaskRewardUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<NetworkDataSource>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<UploadUseCase> {
    /**
     * This returns an UploadParamUseCase, which is the type UploadUseCase names. The class name
     * does not describe what it builds.
     */
    override fun get(): UploadUseCase = UploadParamUseCase(dispatcher.get(), repository.get(), requestDispatcher.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<NetworkDataSource>, requestDispatcher: InstanceProvider<RequestDispatcher>): GetTaskRewardUseCaseFactory = GetTaskRewardUseCaseFactory(dispatcher, repository, requestDispatcher)
    }
}

/** Named as the graph names it; it makes the avatar use case. */
class UpdateProfileUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val store: InstanceProvider<SelectionStore>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<UpdateAvatarUseCase> {
    /**
     * AccessTokenUseCase is built here and not taken from a provider. Each avatar use case
     * therefore gets its own instance around the dispatcher resolved on this call.
     */
    override fun get(): UpdateAvatarUseCase = UpdateAvatarUseCase(dispatcher.get(), store.get(), AccessTokenUseCase(requestDispatcher.get()))

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, store: InstanceProvider<SelectionStore>, requestDispatcher: InstanceProvider<RequestDispatcher>): UpdateProfileUseCaseFactory = UpdateProfileUseCaseFactory(dispatcher, store, requestDispatcher)
    }
}

class ProfileViewModelFactory(private val nickname: InstanceProvider<UpdateNicknameUseCase>, private val deleteAccount: InstanceProvider<DeleteAccountUseCase>, private val upload: InstanceProvider<UploadUseCase>, private val avatar: InstanceProvider<UpdateAvatarUseCase>) : InstanceProvider<ProfileViewModel> {
    /**
     * Each get() resolves all four use case providers, so every view model receives the instances
     * those providers hand out at that moment.
     */
    override fun get(): ProfileViewModel = ProfileViewModel(nickname.get(), deleteAccount.get(), upload.get(), avatar.get())

    companion object {
        // The parameter order (nickname, delete account, upload, avatar) matches
        // ProfileViewModel's constructor.
        @JvmStatic
        fun create(nickname: InstanceProvider<UpdateNicknameUseCase>, deleteAccount: InstanceProvider<DeleteAccountUseCase>, upload: InstanceProvider<UploadUseCase>, avatar: InstanceProvider<UpdateAvatarUseCase>): ProfileViewModelFactory = ProfileViewModelFactory(nickname, deleteAccount, upload, avatar)
    }
}
