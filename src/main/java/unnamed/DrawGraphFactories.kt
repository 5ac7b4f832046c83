// The object graph's factories for the creation hub, the draw screens and the studio, in the
// style Dagger generates them: each creates its type from the providers it is given (see
// DaggerAppComponent).
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineDispatcher
import retrofit2.Retrofit

/**
 * Holds providers, not instances, so nothing is resolved until get; each get builds a new
 * DrawRepositoryImpl from whatever the seven providers return at that moment.
 */
class DrawingRepositoryFactory(
    private val context: InstanceProvider<Context>,
    private val retrofit: InstanceProvider<Retrofit>,
    private val paletteDao: InstanceProvider<DrawPaletteDao>,
    private val paletteMapper: InstanceProvider<PaletteMapper>,
    private val backgroundColorDao: InstanceProvider<DrawBackgroundColorDao>,
    private val backgroundColorMapper: InstanceProvider<DrawBackgroundColorMapper>,
    private val preferences: InstanceProvider<SharedPreferences>
) : InstanceProvider<DrawRepository> {
    override fun get(): DrawRepository = DrawRepositoryImpl(
        context.get(), retrofit.get(), paletteDao.get(), paletteMapper.get(), backgroundColorDao.get(),
        backgroundColorMapper.get(), preferences.get()
    )

    companion object {
        // JvmStatic lets Java code call DrawingRepositoryFactory.create without going through
        // Companion; every create below is marked the same way.
        @JvmStatic
        fun create(
            context: InstanceProvider<Context>,
            retrofit: InstanceProvider<Retrofit>,
            paletteDao: InstanceProvider<DrawPaletteDao>,
            paletteMapper: InstanceProvider<PaletteMapper>,
            backgroundColorDao: InstanceProvider<DrawBackgroundColorDao>,
            backgroundColorMapper: InstanceProvider<DrawBackgroundColorMapper>,
            preferences: InstanceProvider<SharedPreferences>
        ): DrawingRepositoryFactory = DrawingRepositoryFactory(
            context, retrofit, paletteDao, paletteMapper, backgroundColorDao, backgroundColorMapper, preferences
        )
    }
}

/**
 * Stateless: each get returns a fresh PaletteMapper, so callers never share one.
 */
class DrawingMapperFactory : InstanceProvider<PaletteMapper> {
    override fun get(): PaletteMapper = PaletteMapper()

    companion object {
        @JvmStatic
        fun create(): DrawingMapperFactory = DrawingMapperFactory()
    }
}

/**
 * Stateless like the palette mapper factory: each get makes a new DrawBackgroundColorMapper.
 */
class DraftMapperFactory : InstanceProvider<DrawBackgroundColorMapper> {
    override fun get(): DrawBackgroundColorMapper = DrawBackgroundColorMapper()

    companion object {
        @JvmStatic
        fun create(): DraftMapperFactory = DraftMapperFactory()
    }
}

/**
 * Each get resolves the dispatcher and repository anew and wraps them in a new SaveBitmapUseCase.
 */
class SaveDrawingUseCaseFactory(
    private val io: InstanceProvider<CoroutineDispatcher>,
    private val repository: InstanceProvider<DrawRepository>
) : InstanceProvider<SaveBitmapUseCase> {
    override fun get(): SaveBitmapUseCase = SaveBitmapUseCase(io.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<DrawRepository>) =
            SaveDrawingUseCaseFactory(io, repository)
    }
}

/**
 * The read side of the palette slots: the same dispatcher and PaletteRepository providers as the
 * write side below, but it yields a PaletteDataSource, built anew per get.
 */
class PaletteSlotsFactory(
    private val io: InstanceProvider<CoroutineDispatcher>,
    private val repository: InstanceProvider<PaletteRepository>
) : InstanceProvider<PaletteDataSource> {
    override fun get(): PaletteDataSource = PaletteDataSource(io.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PaletteRepository>) =
            PaletteSlotsFactory(io, repository)
    }
}

/**
 * The write side of the palette slots: it yields a PaletteStore from the same two providers as the
 * read side.
 */
class SavePaletteSlotsFactory(
    private val io: InstanceProvider<CoroutineDispatcher>,
    private val repository: InstanceProvider<PaletteRepository>
) : InstanceProvider<PaletteStore> {
    override fun get(): PaletteStore = PaletteStore(io.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, repository: InstanceProvider<PaletteRepository>) =
            SavePaletteSlotsFactory(io, repository)
    }
}

class DrawViewModelFactory(
    private val repository: InstanceProvider<DrawRepository>,
    private val saveDrawing: InstanceProvider<SaveBitmapUseCase>,
    private val paletteSlots: InstanceProvider<PaletteDataSource>
) : InstanceProvider<DrawViewModel> {
    override fun get(): DrawViewModel {
        // The local shadows the property, but in its own initializer the name still means the
        // provider. Resolving it once keeps all five repository-backed parts of the view model on
        // one DrawRepository; a separate get() for each could return different instances if the
        // provider is not scoped.
        val repository = repository.get()
        // GetItemIdsUseCase wraps the palette slot source, not the repository, while the save use
        // case comes from its own provider.
        return DrawViewModel(
            CreationRepository(repository), saveDrawing.get(), GetItemIdsUseCase(paletteSlots.get()),
            DefaultPaletteUseCase(repository), CreationUpdater(repository), PaletteResultSource(repository),
            ToolListSource(repository)
        )
    }

    companion object {
        @JvmStatic
        fun create(
            repository: InstanceProvider<DrawRepository>,
            saveDrawing: InstanceProvider<SaveBitmapUseCase>,
            paletteSlots: InstanceProvider<PaletteDataSource>
        ) = DrawViewModelFactory(repository, saveDrawing, paletteSlots)
    }
}

class DrawPaletteViewModelFactory(
    private val paletteSlots: InstanceProvider<PaletteDataSource>,
    private val savePaletteSlots: InstanceProvider<PaletteStore>,
    private val repository: InstanceProvider<DrawRepository>,
    private val user: InstanceProvider<UserDataSource>
) : InstanceProvider<DrawPaletteViewModel> {
    /**
     * Here the repository feeds only PaletteResultSource; the slot source, the slot store and the
     * user source are passed through as resolved.
     */
    override fun get(): DrawPaletteViewModel = DrawPaletteViewModel(
        paletteSlots.get(), savePaletteSlots.get(), PaletteResultSource(repository.get()), user.get()
    )

    companion object {
        @JvmStatic
        fun create(
            paletteSlots: InstanceProvider<PaletteDataSource>,
            savePaletteSlots: InstanceProvider<PaletteStore>,
            repository: InstanceProvider<DrawRepository>,
            user: InstanceProvider<UserDataSource>
        ) = DrawPaletteViewModelFactory(paletteSlots, savePaletteSlots, repository, user)
    }
}

class StudioViewModelFactory(private val repository: InstanceProvider<DrawRepository>) : InstanceProvider<StudioViewModel> {
    override fun get(): StudioViewModel {
        val repository = repository.get()
        // One repository fills both of the first two parameters and is also wrapped by
        // DrawUseCase, so every part of StudioViewModel acts on the same object.
        return StudioViewModel(repository, repository, DrawUseCase(repository))
    }

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<DrawRepository>) = StudioViewModelFactory(repository)
    }
}

/**
 * Each get builds a new NetworkRepository from the context, the Retrofit instance and the two
 * mappers current at that moment.
 */
class NetworkRepositoryFactory(
    private val context: InstanceProvider<Context>,
    private val retrofit: InstanceProvider<Retrofit>,
    private val listMapper: InstanceProvider<CreationTypeMapper>,
    private val detailMapper: InstanceProvider<UploadParamMapper>
) : InstanceProvider<NetworkRepository> {
    override fun get(): NetworkRepository =
        NetworkRepository(context.get(), retrofit.get(), listMapper.get(), detailMapper.get())

    companion object {
        @JvmStatic
        fun create(
            context: InstanceProvider<Context>,
            retrofit: InstanceProvider<Retrofit>,
            listMapper: InstanceProvider<CreationTypeMapper>,
            detailMapper: InstanceProvider<UploadParamMapper>
        ) = NetworkRepositoryFactory(context, retrofit, listMapper, detailMapper)
    }
}

/**
 * Stateless: each get returns a new CreationTypeMapper.
 */
class CreationTypeMapperFactory : InstanceProvider<CreationTypeMapper> {
    override fun get(): CreationTypeMapper = CreationTypeMapper()

    companion object {
        @JvmStatic
        fun create(): CreationTypeMapperFactory = CreationTypeMapperFactory()
    }
}

/**
 * Stateless: each get returns a new UploadParamMapper.
 */
class UploadParamMapperFactory : InstanceProvider<UploadParamMapper> {
    override fun get(): UploadParamMapper = UploadParamMapper()

    companion object {
        @JvmStatic
        fun create(): UploadParamMapperFactory = UploadParamMapperFactory()
    }
}

class CreationViewModelFactory(
    private val io: InstanceProvider<CoroutineDispatcher>,
    private val network: InstanceProvider<NetworkRepository>
) : InstanceProvider<CreationViewModel> {
    /**
     * GetCreationTypesUseCase is built inline from the dispatcher and the network repository, so
     * each view model gets its own use case.
     */
    override fun get(): CreationViewModel = CreationViewModel(GetCreationTypesUseCase(io.get(), network.get()))

    companion object {
        @JvmStatic
        fun create(io: InstanceProvider<CoroutineDispatcher>, network: InstanceProvider<NetworkRepository>) =
            CreationViewModelFactory(io, network)
    }
}
