// The object graph's factories, in the style Dagger generates them: each creates its type from
// the providers it is given (see DaggerAppComponent). These serve MainActivity's graph, parked in
// DaggerAppComponent.2.java until MainViewModel's collaborators build.
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.paging.PagingConfig
import com.mellarel.painterspace.data.db.PainterSpaceDatabase
import retrofit2.Retrofit

/**
 * Needs no dependencies, so get() just constructs a fresh PictureMapper2 on every call; this
 * factory keeps no instance, and any sharing would have to come from a caching provider around it.
 */
class PictureMapperFactory() : InstanceProvider<PictureMapper2> {
    /**
     * A new mapper per call, so two callers never hold the same instance through this factory
     * alone.
     */
    override fun get(): PictureMapper2 = PictureMapper2()

    companion object {
        // @JvmStatic makes create a static method Java can call on the class itself; create only
        // stores providers and builds nothing until get() runs.
        @JvmStatic
        fun create(): PictureMapperFactory = PictureMapperFactory()
    }
}

/**
 * Holds the mapper's provider rather than a mapper, so each get() asks it for one at that moment
 * and passes it to a new CategoryConverter.
 */
class CategoryConverterFactory(private val pictureMapper: InstanceProvider<PictureMapper2>) : InstanceProvider<CategoryConverter> {
    override fun get(): CategoryConverter = CategoryConverter(pictureMapper.get())

    companion object {
        // create simply wraps the given provider; passing it a factory from
        // PictureMapperFactory.create chains the two.
        @JvmStatic
        fun create(pictureMapper: InstanceProvider<PictureMapper2>): CategoryConverterFactory = CategoryConverterFactory(pictureMapper)
    }
}

/**
 * Like the picture mapper factory, builds a new BannerDataMapper on every get() with nothing to
 * inject.
 */
class BannerMapperFactory() : InstanceProvider<BannerDataMapper> {
    override fun get(): BannerDataMapper = BannerDataMapper()

    companion object {
        @JvmStatic
        fun create(): BannerMapperFactory = BannerMapperFactory()
    }
}

/**
 * get() asks its providers in argument order, banner mapper first. Wired to the factories above,
 * one call creates four objects: a BannerDataMapper, a PictureMapper2, the CategoryConverter
 * wrapping it, and the HomePageInfoMapper.
 */
class HomeInfoMapperFactory(private val bannerMapper: InstanceProvider<BannerDataMapper>, private val categoryConverter: InstanceProvider<CategoryConverter>) : InstanceProvider<HomePageInfoMapper> {
    override fun get(): HomePageInfoMapper = HomePageInfoMapper(bannerMapper.get(), categoryConverter.get())

    companion object {
        @JvmStatic
        fun create(bannerMapper: InstanceProvider<BannerDataMapper>, categoryConverter: InstanceProvider<CategoryConverter>): HomeInfoMapperFactory = HomeInfoMapperFactory(bannerMapper, categoryConverter)
    }
}

/**
 * Returns PictureRepositoryImpl typed as PictureRepository. Arguments are positional, so get()
 * must keep the constructor's order: context, Retrofit, home page mapper, picture mapper.
 */
class PictureRepositoryFactory(private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>, private val homePageMapper: InstanceProvider<HomePageInfoMapper>, private val pictureMapper: InstanceProvider<PictureMapper2>) : InstanceProvider<PictureRepository> {
    /**
     * Each provider's get() runs at this call, left to right, before the repository constructor
     * does.
     */
    override fun get(): PictureRepository = PictureRepositoryImpl(context.get(), retrofit.get(), homePageMapper.get(), pictureMapper.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>, homePageMapper: InstanceProvider<HomePageInfoMapper>, pictureMapper: InstanceProvider<PictureMapper2>): PictureRepositoryFactory = PictureRepositoryFactory(context, retrofit, homePageMapper, pictureMapper)
    }
}

/**
 * get() yields a HomeRepository wrapping whatever PictureRepository the provider returns at that
 * call.
 */
class LoadPicturesUseCaseFactory(private val repository: InstanceProvider<PictureRepository>) : InstanceProvider<HomeRepository> {
    override fun get(): HomeRepository = HomeRepository(repository.get())

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<PictureRepository>): LoadPicturesUseCaseFactory = LoadPicturesUseCaseFactory(repository)
    }
}

/**
 * Builds GetPicturesUseCase from a coroutine dispatcher and a PictureRepository, both fetched from
 * their providers on each get().
 */
class GetPicturesUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val repository: InstanceProvider<PictureRepository>) : InstanceProvider<GetPicturesUseCase> {
    override fun get(): GetPicturesUseCase = GetPicturesUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, repository: InstanceProvider<PictureRepository>): GetPicturesUseCaseFactory = GetPicturesUseCaseFactory(dispatcher, repository)
    }
}

/**
 * Returns PictureResourcesRepositoryImpl typed as PictureRepository2; the dispatcher comes first,
 * then context and Retrofit, matching that constructor.
 */
class PictureStoreFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>) : InstanceProvider<PictureRepository2> {
    override fun get(): PictureRepository2 = PictureResourcesRepositoryImpl(dispatcher.get(), context.get(), retrofit.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>): PictureStoreFactory = PictureStoreFactory(dispatcher, context, retrofit)
    }
}

/**
 * Builds ItemUseCase over PictureRepository2, so with the factory above one get() can also build a
 * new resources repository.
 */
class ObservePicturesUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val repository: InstanceProvider<PictureRepository2>) : InstanceProvider<ItemUseCase> {
    override fun get(): ItemUseCase = ItemUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, repository: InstanceProvider<PictureRepository2>): ObservePicturesUseCaseFactory = ObservePicturesUseCaseFactory(dispatcher, repository)
    }
}

/**
 * PaletteConverter needs nothing, so each get() makes a new one.
 */
class PaintingMapperFactory() : InstanceProvider<PaletteConverter> {
    override fun get(): PaletteConverter = PaletteConverter()

    companion object {
        @JvmStatic
        fun create(): PaintingMapperFactory = PaintingMapperFactory()
    }
}

/**
 * Each get() calls the database class's create with the context anew; this factory keeps no
 * database, so whether callers share one depends on create or on a caching provider around this
 * factory.
 */
class DatabaseFactory(private val context: InstanceProvider<Context>) : InstanceProvider<PainterSpaceDatabase> {
    /**
     * A failure inside create propagates out of get() unchanged; nothing here catches it.
     */
    override fun get(): PainterSpaceDatabase = PainterSpaceDatabase.create(context.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>): DatabaseFactory = DatabaseFactory(context)
    }
}

/**
 * Fetches a database from its provider and returns its avatarDecorationDao, typed as PaletteDao; a
 * DAO is only as shared as the database it came from.
 */
class PaintingDaoFactory(private val database: InstanceProvider<PainterSpaceDatabase>) : InstanceProvider<PaletteDao> {
    override fun get(): PaletteDao = database.get().avatarDecorationDao()

    companion object {
        @JvmStatic
        fun create(database: InstanceProvider<PainterSpaceDatabase>): PaintingDaoFactory = PaintingDaoFactory(database)
    }
}

/**
 * Builds PaletteRepositoryImpl from five providers in constructor order: context, Retrofit,
 * preferences, converter, DAO. All five types differ, so the compiler rejects any swap of two of
 * them.
 */
class PaintingRepositoryFactory(private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>, private val preferences: InstanceProvider<SharedPreferences>, private val converter: InstanceProvider<PaletteConverter>, private val dao: InstanceProvider<PaletteDao>) : InstanceProvider<PaletteRepository> {
    override fun get(): PaletteRepository = PaletteRepositoryImpl(context.get(), retrofit.get(), preferences.get(), converter.get(), dao.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>, preferences: InstanceProvider<SharedPreferences>, converter: InstanceProvider<PaletteConverter>, dao: InstanceProvider<PaletteDao>): PaintingRepositoryFactory = PaintingRepositoryFactory(context, retrofit, preferences, converter, dao)
    }
}

/**
 * Builds a new AvatarCategoryMapper per get(), with no inputs.
 */
class AvatarCategoryMapperFactory() : InstanceProvider<AvatarCategoryMapper> {
    override fun get(): AvatarCategoryMapper = AvatarCategoryMapper()

    companion object {
        @JvmStatic
        fun create(): AvatarCategoryMapperFactory = AvatarCategoryMapperFactory()
    }
}

/**
 * Same pattern for AvatarPresetMapper.
 */
class AvatarPresetMapperFactory() : InstanceProvider<AvatarPresetMapper> {
    override fun get(): AvatarPresetMapper = AvatarPresetMapper()

    companion object {
        @JvmStatic
        fun create(): AvatarPresetMapperFactory = AvatarPresetMapperFactory()
    }
}

/**
 * Returns a new AvatarDecorationCategoryMapper; the repository below takes it as its decoration
 * mapper.
 */
class AvatarFrameMapperFactory() : InstanceProvider<AvatarDecorationCategoryMapper> {
    override fun get(): AvatarDecorationCategoryMapper = AvatarDecorationCategoryMapper()

    companion object {
        @JvmStatic
        fun create(): AvatarFrameMapperFactory = AvatarFrameMapperFactory()
    }
}

/**
 * Sets only the page size; other PagingConfig fields keep Paging's defaults. With 20, the prefetch
 * distance is also 20 items and the first load asks for three pages, 60 items, before later loads
 * of 20 each.
 */
class PagingConfigFactory() : InstanceProvider<PagingConfig> {
    override fun get(): PagingConfig = PagingConfig(pageSize = 20)

    companion object {
        @JvmStatic
        fun create(): PagingConfigFactory = PagingConfigFactory()
    }
}

/**
 * Builds AvatarRepoImpl from eight providers, the paging config among them, and hands it the whole
 * database rather than one DAO. The order in get() matches create and the constructor position by
 * position.
 */
class AvatarRepositoryFactory(private val context: InstanceProvider<Context>, private val pagingConfig: InstanceProvider<PagingConfig>, private val database: InstanceProvider<PainterSpaceDatabase>, private val preferences: InstanceProvider<SharedPreferences>, private val retrofit: InstanceProvider<Retrofit>, private val categoryMapper: InstanceProvider<AvatarCategoryMapper>, private val presetsMapper: InstanceProvider<AvatarPresetMapper>, private val decorationMapper: InstanceProvider<AvatarDecorationCategoryMapper>) : InstanceProvider<AvatarRepo> {
    /**
     * If any of the eight provider calls throws, the ones before it have already run and their
     * objects are dropped.
     */
    override fun get(): AvatarRepo = AvatarRepoImpl(context.get(), pagingConfig.get(), database.get(), preferences.get(), retrofit.get(), categoryMapper.get(), presetsMapper.get(), decorationMapper.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, pagingConfig: InstanceProvider<PagingConfig>, database: InstanceProvider<PainterSpaceDatabase>, preferences: InstanceProvider<SharedPreferences>, retrofit: InstanceProvider<Retrofit>, categoryMapper: InstanceProvider<AvatarCategoryMapper>, presetsMapper: InstanceProvider<AvatarPresetMapper>, decorationMapper: InstanceProvider<AvatarDecorationCategoryMapper>): AvatarRepositoryFactory = AvatarRepositoryFactory(context, pagingConfig, database, preferences, retrofit, categoryMapper, presetsMapper, decorationMapper)
    }
}

/**
 * DailyBonusMapper needs nothing; each get() returns a new one.
 */
class RewardMapperFactory() : InstanceProvider<DailyBonusMapper> {
    override fun get(): DailyBonusMapper = DailyBonusMapper()

    companion object {
        @JvmStatic
        fun create(): RewardMapperFactory = RewardMapperFactory()
    }
}

/**
 * Builds PictureMapper, a different type from the PictureMapper2 made at the top of this file.
 */
class PointsHistoryMapperFactory() : InstanceProvider<PictureMapper> {
    override fun get(): PictureMapper = PictureMapper()

    companion object {
        @JvmStatic
        fun create(): PointsHistoryMapperFactory = PointsHistoryMapperFactory()
    }
}

/**
 * Returns a new PointsAvatarFrameMapper, passed to the points repository below as its avatar frame
 * mapper.
 */
class PointsTaskMapperFactory() : InstanceProvider<PointsAvatarFrameMapper> {
    override fun get(): PointsAvatarFrameMapper = PointsAvatarFrameMapper()

    companion object {
        @JvmStatic
        fun create(): PointsTaskMapperFactory = PointsTaskMapperFactory()
    }
}

/**
 * OptIn lets this class use declarations marked with ExperimentalPagingApi without passing that
 * opt-in requirement on to its callers. get() builds PointsRepoImpl from Retrofit, the database,
 * preferences and the three mappers above.
 */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
class PointsRepositoryFactory(private val retrofit: InstanceProvider<Retrofit>, private val database: InstanceProvider<PainterSpaceDatabase>, private val preferences: InstanceProvider<SharedPreferences>, private val dailyBonusMapper: InstanceProvider<DailyBonusMapper>, private val pictureMapper: InstanceProvider<PictureMapper>, private val avatarFrameMapper: InstanceProvider<PointsAvatarFrameMapper>) : InstanceProvider<PointsRepo> {
    override fun get(): PointsRepo = PointsRepoImpl(retrofit.get(), database.get(), preferences.get(), dailyBonusMapper.get(), pictureMapper.get(), avatarFrameMapper.get())

    companion object {
        @JvmStatic
        fun create(retrofit: InstanceProvider<Retrofit>, database: InstanceProvider<PainterSpaceDatabase>, preferences: InstanceProvider<SharedPreferences>, dailyBonusMapper: InstanceProvider<DailyBonusMapper>, pictureMapper: InstanceProvider<PictureMapper>, avatarFrameMapper: InstanceProvider<PointsAvatarFrameMapper>): PointsRepositoryFactory = PointsRepositoryFactory(retrofit, database, preferences, dailyBonusMapper, pictureMapper, avatarFrameMapper)
    }
}

/**
 * Builds a PictureCategoryCache over the database's pointsDao and returns it as an Indexer.
 */
class PictureApiFactory(private val database: InstanceProvider<PainterSpaceDatabase>) : InstanceProvider<Indexer> {
    override fun get(): Indexer = PictureCategoryCache(database.get().pointsDao())

    companion object {
        @JvmStatic
        fun create(database: InstanceProvider<PainterSpaceDatabase>): PictureApiFactory = PictureApiFactory(database)
    }
}

/**
 * Returns the database's avatarCategoryDao under the DrawPaletteDao type.
 */
class DrawingDaoFactory(private val database: InstanceProvider<PainterSpaceDatabase>) : InstanceProvider<DrawPaletteDao> {
    override fun get(): DrawPaletteDao = database.get().avatarCategoryDao()

    companion object {
        @JvmStatic
        fun create(database: InstanceProvider<PainterSpaceDatabase>): DrawingDaoFactory = DrawingDaoFactory(database)
    }
}

/**
 * Returns the database's avatarDao under the DrawBackgroundColorDao type.
 */
class DraftDaoFactory(private val database: InstanceProvider<PainterSpaceDatabase>) : InstanceProvider<DrawBackgroundColorDao> {
    override fun get(): DrawBackgroundColorDao = database.get().avatarDao()

    companion object {
        @JvmStatic
        fun create(database: InstanceProvider<PainterSpaceDatabase>): DraftDaoFactory = DraftDaoFactory(database)
    }
}

/**
 * Builds FetchFillDb from a dispatcher and five repositories. One get() asks each provider once,
 * so with factories like those above it can create a new palette, avatar and points repository,
 * plus the cache, at that moment.
 */
class LogoutUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val palettes: InstanceProvider<PaletteRepository>, private val avatars: InstanceProvider<AvatarRepo>, private val points: InstanceProvider<PointsRepo>, private val pictureCategories: InstanceProvider<Indexer>, private val drawing: InstanceProvider<DrawRepository>) : InstanceProvider<FetchFillDb> {
    override fun get(): FetchFillDb = FetchFillDb(dispatcher.get(), palettes.get(), avatars.get(), points.get(), pictureCategories.get(), drawing.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, palettes: InstanceProvider<PaletteRepository>, avatars: InstanceProvider<AvatarRepo>, points: InstanceProvider<PointsRepo>, pictureCategories: InstanceProvider<Indexer>, drawing: InstanceProvider<DrawRepository>): LogoutUseCaseFactory = LogoutUseCaseFactory(dispatcher, palettes, avatars, points, pictureCategories, drawing)
    }
}

/**
 * Builds LoadByNameUseCase over the same PictureRepository2 type as ItemUseCase; the two get
 * separate instances unless the provider shares one.
 */
class LoadByNameUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val repository: InstanceProvider<PictureRepository2>) : InstanceProvider<LoadByNameUseCase> {
    override fun get(): LoadByNameUseCase = LoadByNameUseCase(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, repository: InstanceProvider<PictureRepository2>): LoadByNameUseCaseFactory = LoadByNameUseCaseFactory(dispatcher, repository)
    }
}

/**
 * Builds PageInfoSource from a dispatcher and the launch page repository.
 */
class GetMessagesUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val repository: InstanceProvider<LaunchPageRepository>) : InstanceProvider<PageInfoSource> {
    override fun get(): PageInfoSource = PageInfoSource(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, repository: InstanceProvider<LaunchPageRepository>): GetMessagesUseCaseFactory = GetMessagesUseCaseFactory(dispatcher, repository)
    }
}

/**
 * Builds SaveLaunchPageInfoToLocal over the same launch page repository type as the factory above.
 */
class ReadMessagesUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val repository: InstanceProvider<LaunchPageRepository>) : InstanceProvider<SaveLaunchPageInfoToLocal> {
    override fun get(): SaveLaunchPageInfoToLocal = SaveLaunchPageInfoToLocal(dispatcher.get(), repository.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, repository: InstanceProvider<LaunchPageRepository>): ReadMessagesUseCaseFactory = ReadMessagesUseCaseFactory(dispatcher, repository)
    }
}

/**
 * Builds a new UserDataMapper, which the user store below takes.
 */
class UserMapperFactory() : InstanceProvider<UserDataMapper> {
    override fun get(): UserDataMapper = UserDataMapper()

    companion object {
        @JvmStatic
        fun create(): UserMapperFactory = UserMapperFactory()
    }
}

/**
 * Builds UserStore over the shared preferences and a user mapper, both fetched on each get().
 */
class UserStoreFactory(private val preferences: InstanceProvider<SharedPreferences>, private val mapper: InstanceProvider<UserDataMapper>) : InstanceProvider<UserStore> {
    override fun get(): UserStore = UserStore(preferences.get(), mapper.get())

    companion object {
        @JvmStatic
        fun create(preferences: InstanceProvider<SharedPreferences>, mapper: InstanceProvider<UserDataMapper>): UserStoreFactory = UserStoreFactory(preferences, mapper)
    }
}

/**
 * Returns PaymentRepositoryImpl as PaymentRepository2. Its payment mapper has the type Resources2,
 * which is what the payment mapper factory below builds, so the two are wired by type.
 */
class AccountRepositoryFactory(private val context: InstanceProvider<Context>, private val preferences: InstanceProvider<SharedPreferences>, private val retrofit: InstanceProvider<Retrofit>, private val paymentMapper: InstanceProvider<Resources2>, private val productMapper: InstanceProvider<ProductDataMapper>) : InstanceProvider<PaymentRepository2> {
    /**
     * Positional again: context, preferences, Retrofit, payment mapper, product mapper;
     * preferences sits second here, not third as in the palette repository factory.
     */
    override fun get(): PaymentRepository2 = PaymentRepositoryImpl(context.get(), preferences.get(), retrofit.get(), paymentMapper.get(), productMapper.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, preferences: InstanceProvider<SharedPreferences>, retrofit: InstanceProvider<Retrofit>, paymentMapper: InstanceProvider<Resources2>, productMapper: InstanceProvider<ProductDataMapper>): AccountRepositoryFactory = AccountRepositoryFactory(context, preferences, retrofit, paymentMapper, productMapper)
    }
}

/**
 * Builds a new Resources2 with no inputs; it serves as the payment mapper of the account
 * repository above.
 */
class PaymentMapperFactory() : InstanceProvider<Resources2> {
    override fun get(): Resources2 = Resources2()

    companion object {
        @JvmStatic
        fun create(): PaymentMapperFactory = PaymentMapperFactory()
    }
}

/**
 * Builds a new ProductDataMapper for the account repository's product mapper.
 */
class ProductMapperFactory() : InstanceProvider<ProductDataMapper> {
    override fun get(): ProductDataMapper = ProductDataMapper()

    companion object {
        @JvmStatic
        fun create(): ProductMapperFactory = ProductMapperFactory()
    }
}

/**
 * Builds GetUser from a dispatcher, the selection store, the payment repository and the request
 * dispatcher, in that order.
 */
class GetUserInfoUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val store: InstanceProvider<SelectionStore>, private val payments: InstanceProvider<PaymentRepository2>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<GetUser> {
    /**
     * Each get() asks every provider, so the selection store and request dispatcher are fetched
     * anew per GetUser.
     */
    override fun get(): GetUser = GetUser(dispatcher.get(), store.get(), payments.get(), requestDispatcher.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, store: InstanceProvider<SelectionStore>, payments: InstanceProvider<PaymentRepository2>, requestDispatcher: InstanceProvider<RequestDispatcher>): GetUserInfoUseCaseFactory = GetUserInfoUseCaseFactory(dispatcher, store, payments, requestDispatcher)
    }
}

/**
 * Builds DataLoadUseCase from only a dispatcher and the selection store.
 */
class GetCurrentUserUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val store: InstanceProvider<SelectionStore>) : InstanceProvider<DataLoadUseCase> {
    override fun get(): DataLoadUseCase = DataLoadUseCase(dispatcher.get(), store.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, store: InstanceProvider<SelectionStore>): GetCurrentUserUseCaseFactory = GetCurrentUserUseCaseFactory(dispatcher, store)
    }
}

/**
 * CommunityRepository is built directly, not behind an interface, from context, Retrofit and
 * preferences.
 */
class CommunityRepositoryFactory(private val context: InstanceProvider<Context>, private val retrofit: InstanceProvider<Retrofit>, private val preferences: InstanceProvider<SharedPreferences>) : InstanceProvider<CommunityRepository> {
    override fun get(): CommunityRepository = CommunityRepository(context.get(), retrofit.get(), preferences.get())

    companion object {
        @JvmStatic
        fun create(context: InstanceProvider<Context>, retrofit: InstanceProvider<Retrofit>, preferences: InstanceProvider<SharedPreferences>): CommunityRepositoryFactory = CommunityRepositoryFactory(context, retrofit, preferences)
    }
}

/**
 * Builds InitLocalUserUseCase from a dispatcher, the community repository, the selection store and
 * the request dispatcher.
 */
class LikePictureUseCaseFactory(private val dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, private val repository: InstanceProvider<CommunityRepository>, private val store: InstanceProvider<SelectionStore>, private val requestDispatcher: InstanceProvider<RequestDispatcher>) : InstanceProvider<InitLocalUserUseCase> {
    override fun get(): InitLocalUserUseCase = InitLocalUserUseCase(dispatcher.get(), repository.get(), store.get(), requestDispatcher.get())

    companion object {
        @JvmStatic
        fun create(dispatcher: InstanceProvider<kotlinx.coroutines.CoroutineDispatcher>, repository: InstanceProvider<CommunityRepository>, store: InstanceProvider<SelectionStore>, requestDispatcher: InstanceProvider<RequestDispatcher>): LikePictureUseCaseFactory = LikePictureUseCaseFactory(dispatcher, repository, store, requestDispatcher)
    }
}

/**
 * Builds InitialDataUseCase from one RefreshUserPreferences and no dispatcher.
 */
class StudioPicturesUseCaseFactory(private val refreshUserPreferences: InstanceProvider<RefreshUserPreferences>) : InstanceProvider<InitialDataUseCase> {
    override fun get(): InitialDataUseCase = InitialDataUseCase(refreshUserPreferences.get())

    companion object {
        @JvmStatic
        fun create(refreshUserPreferences: InstanceProvider<RefreshUserPreferences>): StudioPicturesUseCaseFactory = StudioPicturesUseCaseFactory(refreshUserPreferences)
    }
}

/**
 * Builds MainViewModel from thirteen providers. localStore and settingsStore share the type
 * PictureRepository, so swapping them in get() or create would still compile; only their position
 * decides which constructor slot each fills. Each get() calls all thirteen, so a new view model
 * pulls a fresh object from every factory that caches nothing.
 */
class HomeViewModelFactory(private val repository: InstanceProvider<HomeRepository>, private val getPictures: InstanceProvider<GetPicturesUseCase>, private val localStore: InstanceProvider<PictureRepository>, private val settingsStore: InstanceProvider<PictureRepository>, private val itemUseCase: InstanceProvider<ItemUseCase>, private val fetchFillDb: InstanceProvider<FetchFillDb>, private val loadByName: InstanceProvider<LoadByNameUseCase>, private val pageInfoSource: InstanceProvider<PageInfoSource>, private val saveLaunchPageInfo: InstanceProvider<SaveLaunchPageInfoToLocal>, private val getUser: InstanceProvider<GetUser>, private val localUser: InstanceProvider<DataLoadUseCase>, private val initLocalUser: InstanceProvider<InitLocalUserUseCase>, private val initialData: InstanceProvider<InitialDataUseCase>) : InstanceProvider<MainViewModel> {
    /**
     * Arguments run left to right, so a provider that throws stops the ones after it from being
     * asked.
     */
    override fun get(): MainViewModel = MainViewModel(repository.get(), getPictures.get(), localStore.get(), settingsStore.get(), itemUseCase.get(), fetchFillDb.get(), loadByName.get(), pageInfoSource.get(), saveLaunchPageInfo.get(), getUser.get(), localUser.get(), initLocalUser.get(), initialData.get())

    companion object {
        @JvmStatic
        fun create(repository: InstanceProvider<HomeRepository>, getPictures: InstanceProvider<GetPicturesUseCase>, localStore: InstanceProvider<PictureRepository>, settingsStore: InstanceProvider<PictureRepository>, itemUseCase: InstanceProvider<ItemUseCase>, fetchFillDb: InstanceProvider<FetchFillDb>, loadByName: InstanceProvider<LoadByNameUseCase>, pageInfoSource: InstanceProvider<PageInfoSource>, saveLaunchPageInfo: InstanceProvider<SaveLaunchPageInfoToLocal>, getUser: InstanceProvider<GetUser>, localUser: InstanceProvider<DataLoadUseCase>, initLocalUser: InstanceProvider<InitLocalUserUseCase>, initialData: InstanceProvider<InitialDataUseCase>): HomeViewModelFactory = HomeViewModelFactory(repository, getPictures, localStore, settingsStore, itemUseCase, fetchFillDb, loadByName, pageInfoSource, saveLaunchPageInfo, getUser, localUser, initLocalUser, initialData)
    }
}

/**
 * Builds a new RewardedAdCache from the context on every get().
 */
class RewardedAdCacheFactory(private val context: InstanceProvider<Context>) : InstanceProvider<RewardedAdCache> {
    override fun get(): RewardedAdCache = RewardedAdCache(context.get())

    companion object {
        // @JvmStatic again exposes create as a static Java method; like the others, it only stores
        // its context provider.
        @JvmStatic
        fun create(context: InstanceProvider<Context>): RewardedAdCacheFactory = RewardedAdCacheFactory(context)
    }
}

/**
 * Pairs a logged-in check with the UserState constructor reference into a UserStateHolder.
 */
class UserStateHolderFactory(private val preferences: InstanceProvider<SharedPreferences>) : InstanceProvider<UserStateHolder<UserState>> {
    override fun get(): UserStateHolder<UserState> {
        // One TokenStore is made per get() over the preferences and captured by the lambda below.
        val tokens = TokenStore(preferences.get())
        // The lambda reads authToken at each call rather than once here; it answers true only
        // while that value is non-null.
        return UserStateHolder({ tokens.authToken != null }, ::UserState)
    }

    companion object {
        @JvmStatic
        fun create(preferences: InstanceProvider<SharedPreferences>): UserStateHolderFactory = UserStateHolderFactory(preferences)
    }
}
