/*
 * Each factory holds providers, not instances, and builds a fresh object on every get() call by
 * asking each provider at that moment, so nothing is cached here. The six smaller factories each
 * pair a dispatcher provider with either the palette repository or the picture repository.
 * PictureViewModelFactory then takes providers of those products plus a name-based loader and a
 * user lookup. create is a static pass-through to each constructor.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher

/*
 * The object graph's factories for the colouring screen's use cases and view model, in the style
 * of the other generated factories: get() builds the instance from the providers given to create.
 */

class GetPaintingsUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PaletteRepository>) : InstanceProvider<LoadPalettesUseCase> {
    /**
     * Asks both providers on every call, so each get() returns a new use case.
     */
    override fun get(): LoadPalettesUseCase = LoadPalettesUseCase(dispatcher.get(), repository.get())

    companion object {
        // @JvmStatic lets Java code call create on the class itself.
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PaletteRepository>): GetPaintingsUseCaseFactory = GetPaintingsUseCaseFactory(dispatcher, repository)
    }
}

class ItemInfoUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PaletteRepository>) : InstanceProvider<PaletteDataSource> {
    /**
     * Same shape as above with PaletteDataSource as product; the dispatcher comes first and the
     * repository second.
     */
    override fun get(): PaletteDataSource = PaletteDataSource(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PaletteRepository>): ItemInfoUseCaseFactory = ItemInfoUseCaseFactory(dispatcher, repository)
    }
}

class SavePaintingUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PaletteRepository>) : InstanceProvider<PaletteStore> {
    /**
     * Any scoping of the repository depends on the provider passed in; this factory adds none.
     */
    override fun get(): PaletteStore = PaletteStore(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PaletteRepository>): SavePaintingUseCaseFactory = SavePaintingUseCaseFactory(dispatcher, repository)
    }
}

class GetLocalPicturesUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PictureRepository2>) : InstanceProvider<LoadStringUseCase> {
    /**
     * Switches to the picture repository: this and the next two factories take PictureRepository2
     * providers.
     */
    override fun get(): LoadStringUseCase = LoadStringUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PictureRepository2>): GetLocalPicturesUseCaseFactory = GetLocalPicturesUseCaseFactory(dispatcher, repository)
    }
}

class SaveLocalPictureUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PictureRepository2>) : InstanceProvider<SaveLocalPictureUseCase> {
    /**
     * The dispatcher serves as the use case's CoroutineContext, because a CoroutineDispatcher is
     * itself a CoroutineContext.
     */
    override fun get(): SaveLocalPictureUseCase = SaveLocalPictureUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PictureRepository2>): SaveLocalPictureUseCaseFactory = SaveLocalPictureUseCaseFactory(dispatcher, repository)
    }
}

class DeleteLocalPictureUseCaseFactory(private val dispatcher: InstanceProvider<CoroutineDispatcher>, private val repository: InstanceProvider<PictureRepository2>) : InstanceProvider<DataSource> {
    /**
     * DataSource here is the use case that deletes a picture's colouring progress through
     * repository.deleteFile.
     */
    override fun get(): DataSource = DataSource(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PictureRepository2>): DeleteLocalPictureUseCaseFactory = DeleteLocalPictureUseCaseFactory(dispatcher, repository)
    }
}

/**
 * Takes providers rather than built use cases, so each view model gets its own fresh set when
 * get() runs.
 */
class PictureViewModelFactory(
    private val loadPalettes: InstanceProvider<LoadPalettesUseCase>,
    private val paletteSource: InstanceProvider<PaletteDataSource>,
    private val paletteStore: InstanceProvider<PaletteStore>,
    private val loadByName: InstanceProvider<LoadByNameUseCase>,
    private val loadPicture: InstanceProvider<LoadStringUseCase>,
    private val savePicture: InstanceProvider<SaveLocalPictureUseCase>,
    private val deletePicture: InstanceProvider<DataSource>,
    private val getUser: InstanceProvider<GetUser>,
) : InstanceProvider<PictureViewModel> {
    /**
     * Arguments are positional and must follow the PictureViewModel constructor order: palettes
     * first, then pictures, then the user lookup.
     */
    override fun get(): PictureViewModel = PictureViewModel(
        loadPalettes.get(), paletteSource.get(), paletteStore.get(), loadByName.get(), loadPicture.get(),
        savePicture.get(), deletePicture.get(), getUser.get()
    )

    companion object {
        // Static entry point that only forwards the eight providers to the constructor.
        @JvmStatic
        fun create(
            loadPalettes: InstanceProvider<LoadPalettesUseCase>,
            paletteSource: InstanceProvider<PaletteDataSource>,
            paletteStore: InstanceProvider<PaletteStore>,
            loadByName: InstanceProvider<LoadByNameUseCase>,
            loadPicture: InstanceProvider<LoadStringUseCase>,
            savePicture: InstanceProvider<SaveLocalPictureUseCase>,
            deletePicture: InstanceProvider<DataSource>,
            getUser: InstanceProvider<GetUser>,
        ): PictureViewModelFactory = PictureViewModelFactory(
            loadPalettes, paletteSource, paletteStore, loadByName, loadPicture, savePicture, deletePicture, getUser
        )
    }
}
