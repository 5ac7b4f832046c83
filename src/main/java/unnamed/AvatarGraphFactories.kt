// The object graph's factories for the avatar list and the avatar editor, in the style Dagger
// generates them: each creates its type from the providers it is given (see DaggerAppComponent).
package unnamed

class GetAvatarCategoriesUseCaseFactory(private val repository: InstanceProvider<AvatarRepo>) : InstanceProvider<AvatarCategoryStateFactory> {
    override fun get(): AvatarCategoryStateFactory = AvatarCategoryStateFactory(repository.get())

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<AvatarRepo>): GetAvatarCategoriesUseCaseFactory = GetAvatarCategoriesUseCaseFactory(repository)
    }
}

class AvatarListViewModelFactory(private val categories: InstanceProvider<AvatarCategoryStateFactory>) : InstanceProvider<StateViewModel> {
    override fun get(): StateViewModel = StateViewModel(categories.get())

    companion object {
        @JvmStatic
        fun create(categories: InstanceProvider<AvatarCategoryStateFactory>): AvatarListViewModelFactory = AvatarListViewModelFactory(categories)
    }
}

class GetAvatarsUseCaseFactory(private val repository: InstanceProvider<AvatarRepo>) : InstanceProvider<DetailUseCase> {
    override fun get(): DetailUseCase = DetailUseCase(repository.get())

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<AvatarRepo>): GetAvatarsUseCaseFactory = GetAvatarsUseCaseFactory(repository)
    }
}

class GetAvatarFramesUseCaseFactory(private val repository: InstanceProvider<AvatarRepo>) : InstanceProvider<PagingUseCase> {
    override fun get(): PagingUseCase = PagingUseCase(repository.get())

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<AvatarRepo>): GetAvatarFramesUseCaseFactory = GetAvatarFramesUseCaseFactory(repository)
    }
}

class SetAvatarUseCaseFactory(private val repository: InstanceProvider<AvatarRepo>) : InstanceProvider<AvatarStore> {
    override fun get(): AvatarStore = AvatarStore(repository.get())

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<AvatarRepo>): SetAvatarUseCaseFactory = SetAvatarUseCaseFactory(repository)
    }
}

class AvatarViewModelFactory(
    private val getUser: InstanceProvider<GetUser>,
    private val presets: InstanceProvider<DetailUseCase>,
    private val categories: InstanceProvider<PagingUseCase>,
    private val images: InstanceProvider<AvatarStore>,
) : InstanceProvider<AvatarViewModel> {
    override fun get(): AvatarViewModel = AvatarViewModel(getUser.get(), presets.get(), categories.get(), images.get())

    companion object {
        @JvmStatic
        fun create(
            getUser: InstanceProvider<GetUser>,
            presets: InstanceProvider<DetailUseCase>,
            categories: InstanceProvider<PagingUseCase>,
            images: InstanceProvider<AvatarStore>,
        ): AvatarViewModelFactory = AvatarViewModelFactory(getUser, presets, categories, images)
    }
}
